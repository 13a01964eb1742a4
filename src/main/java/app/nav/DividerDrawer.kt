package app.nav

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Draws a 1dp line over the content: along the end edge when [horizontal], otherwise across
 * the top edge, or the bottom edge when [fromEnd], shifted by [inset].
 */
fun Modifier.dividerLine(horizontal: Boolean, color: Color, fromEnd: Boolean, inset: Dp): Modifier =
    drawWithContent {
        // Content is drawn first so the line sits on top of it.
        drawContent()
        val strokePx = 1.dp.toPx()
        if (horizontal) {
            // Centring the stroke half a stroke in from the edge keeps it inside the bounds. At
            // width 100px with a 2px stroke, x is 99 and the line covers 98 to 100. In RTL the end
            // edge is the left.
            val x = if (layoutDirection == LayoutDirection.Ltr) size.width - strokePx / 2 else strokePx / 2
            drawLine(
                color = color,
                start = Offset(x, 0f),
                end = Offset(x, size.height),
                strokeWidth = strokePx,
            )
        } else {
            // A positive inset moves the line inward from whichever edge it sits on.
            val y = if (fromEnd) size.height - strokePx / 2 - inset.toPx() else strokePx / 2 + inset.toPx()
            drawLine(
                color = color,
                start = Offset(0f, y),
                end = Offset(size.width, y),
                strokeWidth = strokePx,
            )
        }
    }
