/*
 * Archives the classroom when variant is 0 and deletes it for any other value, both through the
 * repository. Success clears the dialog state and shows a short toast; a non-cancellation failure
 * writes a prefixed message to the error state. The busy flag is set false in every outcome,
 * cancellation included.
 */
package app.ui2

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import java.util.concurrent.CancellationException

private class ClassroomActionCoroutine(
    private val variant: Int,
    private val repository: ClassCheckRepository,
    private val classroom: ClassroomEntity,
    private val context: Context,
    private val dialogState: MutableState<ClassroomEntity?>,
    private val errorState: MutableState<String?>,
    private val busyState: MutableState<Boolean>
) {
    suspend fun run(): Unit = when (variant) {
        0 -> try {
            // The data layer's archive compacts the classroom's records before disabling it.
            repository.archiveClassrooms(listOf(classroom.id))
            // This line runs only if the archive call returned, so a failed archive leaves the
            // dialog open.
            dialogState.value = null
            Toast.makeText(context, "班级已归档", Toast.LENGTH_SHORT).show()
        } catch (error: CancellationException) {
            // This catch comes before the generic one, so cancellation is rethrown instead of
            // shown as an error, and the coroutine still stops.
            throw error
        } catch (error: Exception) {
            // When the exception has no message, a retry prompt follows the prefix.
            errorState.value = "归档失败：${error.message ?: "请重试"}"
        } finally {
            busyState.value = false
        }
        else -> try {
            repository.deleteClassroom(classroom.id)
            dialogState.value = null
            Toast.makeText(context, "班级已删除", Toast.LENGTH_SHORT).show()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            errorState.value = "删除失败：${error.message ?: "请重试"}"
        } finally {
            busyState.value = false
        }
    }
}
