/*
 * Picks a button label with a fixed priority: the pending check first, then deleting, then the
 * default. Kind decides whether pending is read through ClassManagementScreen.readSelectedFlag or
 * isReviewShown.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// kind 0: confirm button of the class management dialog; otherwise the redemption button.
class ButtonLabelSlot(
    private val deleting: Boolean,
    private val pending: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    operator fun RowScope.invoke() = when (kind) {
        0 -> {
            val label = when {
                ClassManagementScreen.readSelectedFlag(pending) -> "处理中…"
                deleting -> "删除"
                else -> "归档"
            }
            // Colour depends only on deleting, so the busy label keeps the delete or archive
            // colour.
            val color = if (deleting) appFlower() else appBrandBlue()
            Text(label, color = color)
        }
        else -> {
            val isReviewing = isReviewShown(pending)
            val text = when {
                isReviewing -> "兑奖中…"
                deleting -> "确认兑奖"
                else -> "核对兑奖"
            }
            Text(text)
        }
    }
}
