/*
 * Loads avatar images from content or file URIs off the main thread, turns them upright from their
 * EXIF orientation and keeps them in a shared cache keyed by the URI string. While loading or
 * after a failure, a tinted icon is shown instead. The bitmap helpers rotate, flatten and
 * downscale images, and deleteAvatarFile removes a replaced avatar file.
 */
@file:JvmName("AvatarImages")

package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.School
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Shared by every ClassroomAvatar call and holds bitmaps already rotated, so a cache hit skips
 * decoding and EXIF work.
 */
@JvmField
val bitmapCache = BitmapLruCache(4096)

@Composable
fun ClassroomAvatar(localUri: String?, modifier: Modifier) {
    val context = LocalContext.current
    // Keyed on localUri, so a new URI restarts the load; the value stays null, showing the
    // placeholder, until decoding ends.
    val bitmap by produceState<Bitmap?>(initialValue = null, localUri) {
        value = withContext(Dispatchers.IO) {
            if (localUri.isNullOrBlank()) return@withContext null
            // Any exception from opening, decoding or reading EXIF becomes null, so a bad URI only
            // shows the placeholder.
            runCatching {
                bitmapCache.get(localUri)?.let { return@withContext it }
                val uri = Uri.parse(localUri)
                // A lambda because two separate streams are opened. Non-content URIs are treated
                // as file paths and give null when the file is missing.
                val openInput = {
                    if (uri.scheme == "content") {
                        context.contentResolver.openInputStream(uri)
                    } else {
                        uri.path?.let(::File)?.takeIf { it.exists() }?.inputStream()
                    }
                }
                // The decoding stream is consumed, so EXIF data is read from a fresh one
                openInput()?.use { BitmapFactory.decodeStream(it) }
                    ?.let { decoded -> rotateByExif(decoded, openInput()) }
                    ?.also { rotated -> bitmapCache.put(localUri, rotated) }
            }.getOrNull()
        }
    }
    bitmap?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = "班级头像",
            modifier = modifier.roundedClip(18.dp),
            contentScale = ContentScale.Crop
        )
    } ?: Box(
        modifier = modifier.roundedClip(18.dp)
            .background(appBrandBlue().copy(alpha = 0.14f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Rounded.Groups,
            contentDescription = "班级头像",
            tint = appBrandBlue(),
            modifier = Modifier.fillMaxSize(0.62f)
        )
    }
}

@Composable
fun TeacherAvatar(localUri: String?, iconName: String, modifier: Modifier) {
    // Any non-null URI is delegated, so if it fails to load, the placeholder is ClassroomAvatar's
    // group icon, not one chosen by iconName.
    if (localUri != null) {
        ClassroomAvatar(localUri = localUri, modifier = modifier)
        return
    }
    val iconNameText = iconName
    // Any other name, including an empty one, shows the account icon.
    val imageVector = when (iconNameText) {
        "school" -> Icons.Rounded.School
        "info" -> Icons.Rounded.Info
        "star" -> Icons.Rounded.Star
        else -> Icons.Rounded.AccountCircle
    }
    Box(
        modifier = modifier.roundedClip(18.dp)
            .background(appBrandBlue().copy(alpha = 0.14f)),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = "教师头像",
            tint = appBrandBlue(),
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp)
        )
    }
}

/**
 * Closes the stream once read, and a null stream counts as normal orientation. Unlisted
 * orientations return the same instance; otherwise a filtered, transformed copy is made. An
 * IOException from ExifInterface is absorbed by ClassroomAvatar's runCatching.
 */
@Throws(IOException::class)
fun rotateByExif(bitmap: Bitmap, input: InputStream?): Bitmap {
    val orientation = input
        ?.use { stream -> ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) }
        ?: ExifInterface.ORIENTATION_NORMAL
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.setScale(1f, -1f)
        // A quarter turn followed by a horizontal mirror, because postScale applies after the
        // rotation.
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f); matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90f); matrix.postScale(-1f, 1f)
        }
        else -> return bitmap
    }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Fills a same-sized ARGB_8888 bitmap with a fixed colour and draws the source over it, so
 * transparent pixels take that colour.
 */
fun flattenOnBackground(bitmap: Bitmap): Bitmap {
    val target = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
    Canvas(target).apply {
        drawColor(0xFFF3F7F6.toInt())
        drawBitmap(bitmap, 0f, 0f, null)
    }
    return target
}

fun scaleToMax(bitmap: Bitmap, maxSide: Int): Bitmap {
    val longSide = maxOf(bitmap.width, bitmap.height)
    // Returns the same instance when no side exceeds maxSide.
    if (longSide <= maxSide) return bitmap
    // For example, 4000x3000 with maxSide 1024 gives a ratio of 0.256 and a size of 1024x768. A
    // height of 2 would truncate to 0, hence the floor of 1.
    val ratio = maxSide.toFloat() / longSide.toFloat()
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt().coerceAtLeast(1), (bitmap.height * ratio).toInt().coerceAtLeast(1), true)
}

// Deletes the old avatar only when it lies directly in the app's avatars directory and is being replaced
fun deleteAvatarFile(context: android.content.Context, oldUri: String?, newUri: String?) {
    // canonicalFile resolves ".." and links first, so only a file directly inside filesDir/avatars
    // qualifies. Any resolving failure gives null, and nothing is deleted.
    val oldFile = runCatching {
        oldUri
            ?.let { Uri.parse(it).path?.let(::File) }
            ?.canonicalFile
            ?.takeIf { file -> file.parentFile == java.io.File(context.filesDir, "avatars").canonicalFile }
    }.getOrNull()
    // Equal URI strings mean the avatar was kept.
    if (oldFile != null && oldUri != newUri) {
        oldFile.delete()
    }
}
