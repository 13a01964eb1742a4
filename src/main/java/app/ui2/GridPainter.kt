/*
 * Paints a chart background and two data series into a DrawScope: faint horizontal grid lines, one
 * per axis tick, then the left and bottom axis lines, then the stars and diamonds series via
 * drawTrendLine. The plot area runs from 12.dp in from each side horizontally and `inset` in from
 * the top and bottom. Because it is a (DrawScope) -> Unit, an instance can be passed wherever a
 * draw lambda is expected.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class GridPainter(
    val inset: Dp,
    val values: RewardTrendAxis,
    val lineColor: Color,
    val labelColor: Color,
    val accentColor: Color,
    val points: List<RewardTrendPoint>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val leftInset = 12.dp.toPx()
            val right = scope.size.width - 12.dp.toPx()
            val top = inset.toPx()
            val bottom = scope.size.height - inset.toPx()
            values.ticksTopDown.forEachIndexed { index, _ ->
                val y = top + (bottom - top) * index / (values.ticksTopDown.size - 1)
                scope.drawLine(
                    lineColor.copy(alpha = 0.16f),
                    Offset(leftInset, y),
                    Offset(right, y),
                    strokeWidth = 1.dp.toPx()
                )
            }
            // The vertical axis uses alpha 0.45 rather than the grid's 0.16, so it reads darker
            // than the tick lines.
            scope.drawLine(
                lineColor.copy(alpha = 0.45f),
                Offset(leftInset, top),
                Offset(leftInset, bottom),
                strokeWidth = 1.dp.toPx()
            )
            // The bottom axis lies on the same y as the last grid line and paints over it.
            scope.drawLine(
                lineColor.copy(alpha = 0.45f),
                Offset(leftInset, bottom),
                Offset(right, bottom),
                strokeWidth = 1.dp.toPx()
            )
            // The accentColor line for earnedDiamonds is drawn second, so it paints over the
            // earnedStars line where they cross.
            drawTrendLine(points, scope, leftInset, right, bottom, top, values, { it.earnedStars }, labelColor)
            // Both series get the same bounds and the same `values`, so stars and diamonds are
            // scaled against one shared axis.
            drawTrendLine(points, scope, leftInset, right, bottom, top, values, { it.earnedDiamonds }, accentColor)
        }
    }
}
