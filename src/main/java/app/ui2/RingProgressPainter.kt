/*
 * Draws a ring progress indicator into a draw scope: a full track circle, then a progress arc in
 * its own color over it. Both arcs start at the top, use a 14 dp stroke and fill the scope's size.
 * For example, 25 percent sweeps 90 degrees clockwise.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

class RingProgressPainter(private val trackColor: Color, private val progressColor: Color, private val percent: Int) : (DrawScope) -> Unit {

  override fun invoke(drawScope: DrawScope) {
    val strokePx = with(drawScope) { 14.dp.toPx() }
    val stroke = Stroke(width = strokePx)
    // Starting at -90 degrees puts the start at twelve o'clock.
    drawScope.drawArc(color = trackColor, startAngle = -90f, sweepAngle = 360f, useCenter = false, style = stroke)
    // 3.6 degrees per percent of a full circle.
    val sweep = percent * 3.6f
    val stroke2 = Stroke(width = strokePx)
    drawScope.drawArc(color = progressColor, startAngle = -90f, sweepAngle = sweep, useCenter = false, style = stroke2)
  }
}
