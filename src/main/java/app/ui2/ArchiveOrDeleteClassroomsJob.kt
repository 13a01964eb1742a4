/*
 * Runs a bulk delete or, when delete is false, a bulk archive of the selected classroom ids
 * through the repository, as a suspend call on a CoroutineScope. On success it shows a short toast
 * with the count and clears resultState, unitState and matchIds. Any other exception becomes a
 * message in messageState. countState is set to false on every exit, including cancellation.
 */
package app.ui2

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import cloud.renrira.classcheck.data.ClassCheckRepository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ArchiveOrDeleteClassroomsJob(
    private val delete : Boolean,
    private val repository: ClassCheckRepository,
    private val classIds: Set<String>,
    private val context: Context,
    private val resultState: MutableState<Set<String>>,
    private val unitState: MutableState<Boolean>,
    private val matchIds: MutableState<String?>,
    private val messageState: MutableState<String?>,
    private val countState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val count = if (delete) repository.deleteClassrooms(classIds) else repository.archiveClassrooms(classIds)
            // A count that differs from the number of ids, such as 2 when 3 were selected, counts
            // as a failure and is handled by the generic catch below.
            if (count != classIds.size) {
                throw IllegalStateException("实际处理数量与所选不一致")
            }
            if (delete) {
                Toast.makeText(context, "已删除 "+count+" 个班级", Toast.LENGTH_SHORT).show()
                resultState.value = emptySet()
                unitState.value = false
                matchIds.value = null
            } else {
                Toast.makeText(context, "已归档 "+count+" 个班级", Toast.LENGTH_SHORT).show()
                resultState.value = emptySet()
                unitState.value = false
                matchIds.value = null
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of being shown as a
            // failure message.
            throw e
        } catch (e: Exception) {
            messageState.value =
                (if (delete) "删除" else "归档") + "失败，" + "未更改所选班级：" + (e.message ?: "请重试")
        } finally {
            countState.value = false
        }
    }
}
