/*
 * Adds a student to a classroom from the values held in Compose form states, then either resets
 * the form or reports the error. It implements a suspend function that takes a coroutine scope, so
 * a caller launches it instead of calling the repository directly.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import kotlinx.coroutines.CoroutineScope

class AddStudentCoroutine(
    private val errorState: MutableState<String?>,
    private val repository: ClassCheckRepository,
    private val entity: ClassroomEntity,
    private val classId: Int,
    private val nameState: MutableState<String>,
    private val warmState: MutableState<Boolean>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val remarkState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val saveFlagState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Clearing the error first means a retry that succeeds leaves no stale message.
        errorState.value = null
        val result = runCatching {
            val id = entity.id
            val name = nameState.value.trim()
            // The switch is stored as one of two fixed strings, so false gives "cool".
            val temperature = if (warmState.value) "warm" else "cool"
            val phone = phoneState.value.trim()
            val email = emailState.value.trim()
            val remark = remarkState.value.trim()
            repository.addStudent(id, classId, name, temperature, phone, email, remark)
        }
        // On success the text fields, the switch and the unsaved flag are reset so the form starts
        // empty again.
        result.onSuccess {
            addressState.value = ""
            nameState.value = ""
            phoneState.value = ""
            emailState.value = ""
            remarkState.value = ""
            warmState.value = false
            saveFlagState.value = false
        }
        // A failure keeps the typed values for a retry, and a null exception message falls back to
        // a fixed text.
        result.exceptionOrNull()?.let { error ->
            errorState.value = error.message ?: "保存失败，请稍后重试"
        }
    }
}
