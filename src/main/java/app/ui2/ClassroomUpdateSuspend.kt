package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity

class ClassroomUpdateSuspend(
    private val repository: ClassCheckRepository,
    private val target: Any,
    private val kind: Int,
) : suspend (String, String) -> Unit {

    /**
     * Kind 0 takes a plain ClassroomEntity, and any other kind takes a MutableState holding one.
     */
    override suspend fun invoke(name: String, description: String) {
        when (kind) {
            0 -> {
                val classroom = target as ClassroomEntity
                repository.updateClassroom(classroom.id, name, description)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<ClassroomEntity>
                repository.updateClassroom(state.value.id, name, description)
                // This runs only if the repository call returns, so a failed update leaves the
                // state unchanged; the description is the school year.
                state.value = state.value.copy(name = name, schoolYear = description)
            }
        }
    }
}
