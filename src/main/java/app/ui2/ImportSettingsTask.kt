/*
 * Reads and applies settings as suspend helpers that report through Compose state.
 * saveMarkSettings drains a channel of transforms and does a read-modify-write against the
 * repository for each one. The first ImportSettingsTask reads a file off the main thread and sets
 * either importReady or importError. The second runs an import action while loading is set. Every
 * helper rethrows CancellationException.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.MarkSettingsEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.withContext

// Applies each queued change to the stored mark settings; a failed save is reported and the next change still runs.
suspend fun saveMarkSettings(
    steps: ReceiveChannel<(MarkSettingsEntity) -> MarkSettingsEntity>,
    repository: ClassCheckRepository,
    context: Context
) {
    // The loop ends only when the channel closes, and transforms run one at a time.
    for (transform in steps) {
        try {
            // Reading inside the loop lets each transform build on the previous save.
            val current = repository.ensureMarkSettings()
            repository.saveMarkSettings(transform(current))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Toast.makeText(context, "设置未保存：${error.message}", Toast.LENGTH_LONG).show()
        }
    }
}

suspend fun ImportSettingsTask(
    context: Context,
    uri: Uri,
    configInput: MutableState<String>,
    importReady: MutableState<Boolean>,
    importError: MutableState<String>,
    importing: MutableState<Boolean>
) {
    try {
        configInput.value = withContext(Dispatchers.IO) {
            context.readImportFile(uri)
        }
        // This is reached only after a successful read, so a failure leaves importReady unchanged.
        importReady.value = true
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        importError.value = "读取失败：${error.message ?: "文件格式不正确"}"
    } finally {
        // The finally block clears the flag after success, failure or cancellation.
        importing.value = false
    }
}

suspend fun ImportSettingsTask(
    action: suspend (String, String) -> Unit,
    loading: MutableState<Boolean>,
    title: String,
    content: String,
    onImported: () -> Unit
) {
    loading.value = true
    try {
        // runCatching also catches cancellation, so it is rethrown by hand below. Other failures
        // are only logged, and onImported is skipped.
        runCatching { action(title, content) }
            .onSuccess { onImported() }
            .onFailure { error ->
                if (error is CancellationException) throw error
                Log.w("ImportSettingsTask", "导入失败：${error.message}", error)
            }
    } finally {
        loading.value = false
    }
}
