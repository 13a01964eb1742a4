/*
 * Draws an optional horizontal line across the bottom of the draw area, and does nothing when
 * enabled is false; as a (DrawScope) -> Unit it can be used as a drawing lambda.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

class BottomLineDrawer(
    private val color: Color,
    private val enabled: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        if (enabled) {
            with(scope) {
                // The line is inset 8dp from each side and sits 1dp above the bottom, so the
                // centered 2dp stroke covers the last 2dp of height.
                val start = Offset(8.dp.toPx(), size.height - 1.dp.toPx())
                val end = Offset(size.width - 8.dp.toPx(), size.height - 1.dp.toPx())
                drawLine(
                    color = color,
                    start = start,
                    end = end,
                    strokeWidth = 2.dp.toPx(),
                )
            }
        }
    }
}
