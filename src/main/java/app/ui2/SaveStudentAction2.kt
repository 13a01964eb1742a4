/*
 * Saves a student's edited profile as a suspend function object. It validates the number text and
 * asks the repository whether that number is free in the current classroom. It then either adds a
 * new student or updates the existing one, and calls onSaved. The Compose states it holds act as
 * outputs too: isSaving is true for the whole call and errorMessage receives any validation or
 * save failure, so the editor can show progress and errors while staying open.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/**
 * Implementing the suspend function type lets an instance be passed directly wherever a suspend
 * block taking a CoroutineScope is expected.
 */
internal class SaveStudentAction2(
    private val repository: ClassCheckRepository,
    private val student: StudentEntity,
    private val isSaving: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val numberText: MutableState<String>,
    private val classroomState: State<ClassroomEntity?>,
    private val nameState: MutableState<String>,
    private val warmState: MutableState<Boolean>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val onSaved: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        isSaving.value = true
        // Clearing the old error first means any message shown after this call comes from this
        // attempt.
        errorMessage.value = null
        try {
            // Empty or non-numeric text gives null, so error throws; "0" or "-3" parse but fail
            // require. Both exceptions reach the generic catch, so the shown message is the
            // save-failure prefix followed by this validation text.
            val nextNumber = numberText.value.toIntOrNull() ?: error("学号必须是正整数")
            require(nextNumber > 0) { "学号必须是正整数" }
            // The non-null assertion assumes a classroom is loaded; if none is, the
            // NullPointerException is caught below too, and the fallback text is used when it has
            // no message.
            val classroomId = classroomState.value!!.id
            // Passing the student's own id leaves that student out of the check, so saving an edit
            // without changing the number is not reported as a duplicate.
            val available = repository.studentNumberAvailable(
                classroomId = classroomId,
                number = nextNumber,
                excludeStudentId = student.id
            )
            if (!available) {
                errorMessage.value = "学号 $nextNumber 已存在，请修改后再保存"
                // The editor stays open because onSaved is not called, which lets the user
                // correct the number.
                return
            }
            // A blank id means the student has not been stored yet.
            val isNew = student.id.isBlank()
            // Every text field is trimmed before storage, so leading and trailing spaces are
            // dropped.
            val name = nameState.value.trim()
            // The switch is stored as one of two tone strings, "warm" when true and "cool" when
            // false.
            val tone = if (warmState.value) "warm" else "cool"
            val phone = phoneState.value.trim()
            val email = emailState.value.trim()
            val notes = noteState.value.trim()
            if (isNew) {
                repository.addStudent(
                    classroomId = classroomState.value!!.id,
                    number = nextNumber,
                    name = name,
                    tone = tone,
                    phone = phone,
                    email = email,
                    notes = notes
                )
            } else {
                repository.updateStudentProfile(
                    studentId = student.id,
                    number = nextNumber,
                    name = name,
                    tone = tone,
                    phone = phone,
                    email = email,
                    notes = notes
                )
            }
            onSaved()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            errorMessage.value = "保存失败：${error.message ?: "请稍后重试"}"
        } finally {
            // This runs on success, on the early return for a taken number, on failure and on
            // cancellation alike, so the saving flag does not stay true.
            isSaving.value = false
        }
    }
}
