/*
 * Loads and stores avatar images through the content resolver; the constructor's variant picks the
 * operation. Variants 0 and 1 take a string URI and either decode a downsampled bitmap, kept in
 * bitmapCache by path, or copy the raw bytes; both log failures and return null. Any other variant
 * decodes a Uri, passes it through rotateByExif, scaleToMax and flattenOnBackground, and writes a
 * JPEG under filesDir/avatars, returning its file URI string.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

internal class AvatarLoader(
    private val variant: Int,
    private val scope: CoroutineScope,
    private val source: Any?,
    private val context: Context,
) {
    // 0: decode a downsampled bitmap, 1: read the raw bytes, 2: store a compressed JPEG copy
    suspend fun run(): Any? {
        return when (variant) {
            // The source is cast for each variant, so a value of the wrong type throws
            // ClassCastException from run itself instead of being logged.
            0 -> loadClassroomAvatar(source as String)
            1 -> loadTeacherAvatar(source as String?)
            else -> saveAvatar(source as Uri)
        }
    }

    private fun loadClassroomAvatar(filePath: String): Bitmap? {
        // A cache hit skips both stream reads.
        bitmapCache[filePath]?.let { return it }
        return runCatching {
            val bounds =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
            // With inJustDecodeBounds only the size is read; if the stream cannot be opened or
            // decoded, the dimensions stay non-positive and null is returned.
            context.contentResolver.openInputStream(Uri.parse(filePath))?.use { input ->
                BitmapFactory.decodeStream(input, null, bounds)
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null

            // Largest power-of-two sample size that keeps the longer side at 512 px or more
            var sampleSize = 1
            var width = bounds.outWidth
            var height = bounds.outHeight
            // Example: 3000×2000 halves to 1500×1000 (size 2), then to 750×500 (size 4); 375 is
            // below 512, so decoding uses size 4 and gives about 750×500.
            while (max(width / 2, height / 2) >= 512) {
                sampleSize *= 2
                width /= 2
                height /= 2
            }
            val options =
                BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                }
            // A second stream is opened because the bounds pass consumed the first one.
            context.contentResolver.openInputStream(Uri.parse(filePath))?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }?.also { bitmap ->
                bitmapCache.put(filePath, bitmap)
            }
        }.onFailure {
            Log.w("ClassroomAvatar", "加载头像失败", it)
        }.getOrNull()
    }

    private fun loadTeacherAvatar(uriString: String?): ByteArray? {
        if (uriString == null) return null
        return runCatching {
            val input = context.contentResolver.openInputStream(Uri.parse(uriString)) ?: return@runCatching null
            input.use { source ->
                val output = ByteArrayOutputStream(max(8 * 1024, source.available()))
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = source.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                }
                output.toByteArray()
            }
        }.onFailure {
            Log.w("ClassroomAvatar", "读取头像失败", it)
        }.getOrNull()
    }

    private suspend fun saveAvatar(uri: Uri): String? {
        var tempFile: File? = null
        try {
            // Cancellation is checked between the costly stages, so a cancelled job stops before
            // it decodes, encodes or writes more.
            scope.coroutineContext.ensureActive()
            val resolver = context.contentResolver
            val bounds =
                BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
            resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, bounds)
            }
            val originalWidth = bounds.outWidth
            val originalHeight = bounds.outHeight
            if (originalWidth <= 0) return null
            if (originalHeight <= 0) return null

            var sampleSize = 1
            var width = originalWidth
            var height = originalHeight
            while (max(width / 2, height / 2) >= 512) {
                sampleSize *= 2
                width /= 2
                height /= 2
            }
            val options =
                BitmapFactory.Options().apply {
                    inSampleSize = sampleSize
                    inPreferredConfig = Bitmap.Config.ARGB_8888
                }
            val decoded = resolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            } ?: return null
            scope.coroutineContext.ensureActive()
            val rotated = rotateByExif(decoded, resolver.openInputStream(uri))
            // rotateByExif gets its own fresh stream; when it returns a different bitmap, the
            // unrotated one is freed.
            if (rotated !== decoded) decoded.recycle()

            val directory = File(context.filesDir, "avatars").apply { mkdirs() }
            // tempFile is set here so that both catch blocks can delete the partial file.
            val temporary = File.createTempFile(".avatar-", ".tmp", directory).also { tempFile = it }
            var finalFile: File? = null
            // Try smaller sizes and lower qualities until the JPEG fits in 200 KiB
            for (maxSize in intArrayOf(512, 448, 384, 320, 256, 192)) {
                if (finalFile != null) break
                scope.coroutineContext.ensureActive()
                val resized = scaleToMax(rotated, maxSize)
                val normalized = flattenOnBackground(resized)
                if (resized !== rotated) resized.recycle()

                for (quality in intArrayOf(85, 75, 65, 55, 45, 35)) {
                    scope.coroutineContext.ensureActive()
                    temporary.outputStream().use { output ->
                        check(normalized.compress(Bitmap.CompressFormat.JPEG, quality, output))
                    }
                    // An oversized result is overwritten by the next, lower quality.
                    if (temporary.length() > 200L * 1024) {
                        continue
                    }
                    finalFile = File(directory, "avatar-" + UUID.randomUUID() + ".jpg")
                    val target = checkNotNull(finalFile)
                    // A failed rename or a JPEG that does not decode back throws
                    // IllegalStateException, which the generic catch logs before returning null.
                    check(temporary.renameTo(target))
                    val verification = BitmapFactory.decodeFile(target.absolutePath)
                    verification?.recycle()
                    check(verification != null)
                    break
                }
                normalized.recycle()
            }
            rotated.recycle()
            // After a successful rename the temporary no longer exists, so this deletes it only
            // when no attempt fitted.
            tempFile?.takeIf { it.exists() }?.delete()
            return finalFile?.let { Uri.fromFile(it).toString() }
        } catch (error: CancellationException) {
            tempFile?.delete()
            // Cancellation is caught before Throwable so that it is rethrown rather than logged
            // and turned into null.
            throw CancellationException()
        } catch (error: Throwable) {
            tempFile?.delete()
            Log.w("ClassroomAvatar", "头像处理失败", error)
            return null
        }
    }
}
