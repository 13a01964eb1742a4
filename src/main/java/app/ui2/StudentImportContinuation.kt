/*
 * Runs a student import as a suspend step. It raises loadingState, applies the preview through the
 * repository, and reads the result pair as the created-and-updated count and the skipped count.
 * The summary from buildImportSummary is either toasted, with the input, selection and dialog
 * reset, or left in messageState. A failure writes an error message instead. Because runCatching
 * catches the failure, loadingState is lowered afterwards in both cases.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.StudentImportPreview
import cloud.renrira.classcheck.data.applyStudentImport
import kotlinx.coroutines.CoroutineScope

// Applies a student import preview and reports the outcome through the given states.
class StudentImportContinuation(
    private val variant: Int,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val repository: ClassCheckRepository,
    private val preview: StudentImportPreview,
    private val overwrite: Boolean,
    private val context: Context,
    private val inputText: MutableState<String>,
    private val selectedItem: MutableState<Any?>,
    private val dialogOpen: MutableState<Boolean>,
    private val messageState: MutableState<String>,
) {
    suspend fun invokeSuspend() {
                                loadingState.value = true
                                runCatching {
                                    repository.applyStudentImport(
                                        preview,
                                        overwrite,
                                    )
                                }.onSuccess { result ->
                                    val createdAndUpdated = result.first
                                    val skipped = result.second
                                    val resultMessage = buildImportSummary(preview, createdAndUpdated, skipped)
                                    // When both counts are zero, the summary goes to messageState
                                    // and the dialog stays open with its input intact. For
                                    // example, a result of (0, 0) keeps the dialog, while (3, 0)
                                    // closes it.
                                    if (createdAndUpdated <= 0 && skipped <= 0) {
                                        messageState.value = resultMessage
                                    } else {
                                        Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
                                        inputText.value = ""
                                        selectedItem.value = null
                                        dialogOpen.value = false
                                    }
                                }.onFailure {
                                    // If the exception has no message, a generic prompt to check
                                    // the input is shown instead.
                                    messageState.value = "导入失败：${it.message ?: "请检查输入内容"}"
                                }
                                loadingState.value = false
    }
}
