/*
 * Draws one of two text labels chosen by kind, and isAll picks the wording within each. Kind 0 is
 * a smaller header in the secondary text color. Any other kind is a button label in the regular
 * surface text color.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// kind 0: records list header; otherwise: select-all button label
class SelectionLabelContent(val isAll: Boolean, val kind: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> Text(
                if (isAll) "已删除班级的历史快照 · 只读" else "已归档记录 · 全部班级",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            else -> Text(
                if (isAll) "取消全选" else "全选可兑奖学生",
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
