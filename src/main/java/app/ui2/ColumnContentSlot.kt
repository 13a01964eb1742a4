/*
 * Renders dialog or title content by casting an untyped payload according to kind. Callers must
 * pass a MutableState for kind 0 and a String otherwise. A payload of the wrong class throws at
 * the cast during composition.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment

// kind 0: body of the archive/delete dialog (payload is the error message state);
// otherwise the note editor title (payload is the current note).
class ColumnContentSlot(
    private val kind: Int,
    private val deleting: Boolean,
    private val payload: Any,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() = when (kind) {
        0 -> {
            val busyState = payload as MutableState<String?>
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = if (deleting) {
                        "删除后所选班级和学生资料将无法恢复；已有记录会保留为历史快照，但不再关联到班级。"
                    } else {
                        "归档后所选班级不能恢复，逐任务学生明细将汇总清理；按日统计、可用奖励和老师心情保留。确定继续吗？"
                    },
                )
                // The message line appears only while the state holds a non-null value. Reading
                // value here makes this content recompose when the message changes.
                busyState.value?.let { message ->
                    Text(message, color = appFlower())
                }
            }
        }
        else -> {
            val icon = payload as String
            // Deleting outranks the note, so deleting=true always shows 查看备注. Otherwise a blank
            // note, including one that is whitespace only, gives 添加备注.
            Text(if (deleting) "查看备注" else if (icon.isBlank()) "添加备注" else "查看／编辑备注")
        }
    }
}
