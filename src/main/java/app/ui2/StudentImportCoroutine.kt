/*
 * Runs a student import for a classroom in two stages: a preview from the repository, then an
 * apply step only when the preview reports no conflicts. A conflicting preview is stored in
 * previewState and conflictDialogState is raised, so applying it is left to whoever watches that
 * dialog. The two entry points share the same flow and differ only in where the classroom id comes
 * from and which state receives messages. isLoadingState is set at the start and cleared at the
 * end of either call.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentImportPreview
import cloud.renrira.classcheck.data.applyStudentImport

/**
 * importText is fixed at construction, so each instance previews the same text; isLoadingState and
 * loadingState are separate states, and loadingState is only cleared after a non-empty import.
 */
internal class StudentImportCoroutine(
    private val isLoadingState: MutableState<Boolean>,
    private val repository: cloud.renrira.classcheck.data.ClassCheckRepository,
    private val importText: String,
    private val previewState: MutableState<StudentImportPreview?>,
    private val conflictDialogState: MutableState<Boolean>,
    private val appContext: Context,
    private val inputState: MutableState<String>,
    private val loadingState: MutableState<Boolean>
) {
    suspend fun importFromEntity(
        entity: ClassroomEntity,
        errorState: MutableState<String?>
    ) {
        isLoadingState.value = true
        // A preview failure skips the apply branch entirely and is reported by the exceptionOrNull
        // check below.
        val previewResult = runCatching { repository.previewStudentImport(entity.id, importText) }
        previewResult.onSuccess { preview ->
            if (preview.conflicts.isNotEmpty()) {
                previewState.value = preview
                conflictDialogState.value = true
            } else {
                val applyResult = runCatching { repository.applyStudentImport(preview, false) }
                applyResult.onSuccess { (inserted, skipped) ->
                    val summary = buildImportSummary(preview, inserted, skipped)
                    // A result of 0 inserted and 0 skipped shows the summary as an error and keeps
                    // the input text, so the user can correct it.
                    if (inserted > 0 || skipped > 0) {
                        Toast.makeText(appContext, summary, Toast.LENGTH_SHORT).show()
                        inputState.value = ""
                        loadingState.value = false
                    } else {
                        errorState.value = summary
                    }
                }.onFailure { error ->
                    errorState.value = "导入失败：" + (error.message ?: "请检查输入内容")
                }
            }
        }
        // runCatching keeps a failed preview from skipping the isLoadingState reset.
        previewResult.exceptionOrNull()?.let { throwable ->
            errorState.value = "导入失败：" + (throwable.message ?: "请检查输入内容")
        }
        isLoadingState.value = false
    }

    /**
     * The id is read from selected.value when the call starts.
     */
    suspend fun importFromSelection(
        selected: State<ClassroomEntity>,
        messageState: MutableState<String?>
    ) {
        isLoadingState.value = true
        val previewResult = runCatching { repository.previewStudentImport(selected.value.id, importText) }
        previewResult.onSuccess { preview ->
            if (preview.conflicts.isNotEmpty()) {
                previewState.value = preview
                conflictDialogState.value = true
            } else {
                val applyResult = runCatching { repository.applyStudentImport(preview, false) }
                applyResult.onSuccess { (inserted, skipped) ->
                    val summary = buildImportSummary(preview, inserted, skipped)
                    if (inserted > 0 || skipped > 0) {
                        Toast.makeText(appContext, summary, Toast.LENGTH_SHORT).show()
                        inputState.value = ""
                        loadingState.value = false
                    } else {
                        messageState.value = summary
                    }
                }.onFailure { error ->
                    messageState.value = "导入失败：" + (error.message ?: "请检查输入内容")
                }
            }
        }
        previewResult.exceptionOrNull()?.let { throwable ->
            messageState.value = "导入失败：" + (throwable.message ?: "请检查输入内容")
        }
        isLoadingState.value = false
    }
}
