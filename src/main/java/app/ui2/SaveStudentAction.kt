package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.StudentEntity
import java.util.concurrent.CancellationException

/**
 * Saves student edits to the database.
 *
 * @param repository the data layer
 * @param student the student being edited (used for id lookup)
 * @param number number passed to the update query
 * @param errorState mutable error message shown in UI
 * @param nameInput current text field values
 * @param gradeInput
 * @param classNoInput
 * @param noteInput
 * @param savingState cleared after a successful save
 */
class SaveStudentAction(
    private val repository: ClassCheckRepository,
    private val student: StudentEntity,
    private val number: Int,
    private val errorState: MutableState<String?>,
    private val nameInput: MutableState<String>,
    private val gradeInput: MutableState<String>,
    private val classNoInput: MutableState<String>,
    private val noteInput: MutableState<String>,
    private val savingState: MutableState<StudentEntity?>,
) {
    /** Attempt the save.  Catches non-cancellation exceptions and
     *  surfaces a human-readable [errorState] message. */
    suspend fun save() {
        // Clears any earlier message, so a retry does not show a stale error.
        errorState.value = null
        try {
            // Every field is trimmed, so surrounding spaces are never stored; a blank field is
            // saved as an empty string.
            repository.updateStudent(
                student.id,
                number,
                nameInput.value.trim(),
                gradeInput.value.trim(),
                classNoInput.value.trim(),
                noteInput.value.trim(),
            )
            // Reached only when the update returns, so a failed save keeps the editing state.
            savingState.value = null
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            errorState.value = error.message ?: "保存失败，请重试"
        }
    }
}
