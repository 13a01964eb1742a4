/*
 * Draws a count badge inside a constrained box. Nothing is drawn when the count is zero or
 * negative, a count of one shows only the icon, and larger counts show the icon followed by the
 * number. The icon and the number share one tint, chosen by the starred flag. The number's font
 * size comes from the box's maximum width minus the icon width.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun BoxWithConstraintsScope.CountBadgeContent(
    count: Int,
    scale: Float,
    starred: Boolean,
    sizeFactor: Float,
    fontScaling: Density,
    textStyle: TextStyle
) {
    // Read once from the box constraints; both the icon cap and the text width budget below depend
    // on it.
    val maxWidth = this.maxWidth
    if (count > 0) {
        // Scaling in a graphics layer enlarges the drawing without changing the measured layout,
        // so neighbours do not move.
        Row(
            modifier = Modifier.graphicsLayer {
                this.scaleX = scale
                this.scaleY = scale
            },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            val color = (if (starred) pointExcellentColor() else appFlower())
            // Icon follows the cell size within 7..22 dp, but never takes more than 55% of the width
            val iconSize = minOf((0.28f * sizeFactor).dp.coerceIn(7.dp, 22.dp), maxWidth * 0.55f)
            Icon(
                imageVector = if (starred) Icons.Rounded.Star else Icons.Rounded.Diamond,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = color
            )
            if (count > 1) {
                // Shrink the number so that all its digits fit next to the icon, but keep at least 1 sp
                val maxFontSize = (sizeFactor * 0.2f / fontScaling.fontScale).coerceIn(5f, 11f)
                val availableWidth = maxWidth - iconSize
                // Each digit is budgeted at 0.75 of the font size in width, so a two-digit count
                // gives 1.5.
                val digitsWidth = count.toString().length * 0.75f
                // Example: sizeFactor 40, fontScale 1 and maxWidth 20 dp give maxFontSize 8 and
                // iconSize min(11.2, 11) = 11 dp, leaving 9 dp; count 12 then gives 9 / 1.5 = 6
                // sp.
                val fontSize =
                    minOf(maxFontSize, availableWidth.value / (fontScaling.fontScale * digitsWidth))
                        .coerceAtLeast(1f)
                // Semantics are cleared and the icon has no description, so the badge exposes no
                // accessibility text.
                Text(
                    text = count.toString(),
                    modifier = Modifier.clearAndSetSemantics { },
                    color = color,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle.copy(fontSize = fontSize.sp, lineHeight = fontSize.sp)
                )
            }
        }
    }
}
