/*
 * Draws an icon with a label when invoked from a composable, in one of three layouts chosen by
 * kind. Kind 0 is a padded row, and kind 1 is a full-width row 24 dp high whose label takes the
 * remaining width. Any other kind shows only the icon and uses the text as its content
 * description. The secondary constructor always produces that icon-only form.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MetricContentLambda(
    val icon: ImageVector,
    val tint: Color,
    val text: String,
    val kind: Int,
) {
    /**
     * The Long argument is dropped and kind is fixed at 2, which falls to the else branch, so text
     * becomes the icon's description rather than visible text.
     */
    constructor(icon: ImageVector, text: String, ignored: Long, tint: Color) : this(icon, tint, text, 2)

    @Composable
    operator fun invoke() {
        // 0: compact record metric, 1: student grid metric, otherwise: icon button content
        when (kind) {
            0 -> {
                Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(3.dp)) {
                    // The icon gets no content description; only the text beside it is exposed.
                    Icon(icon, null, Modifier.size(15.dp), tint)
                    Text(text = text, color = tint, fontSize = 14.sp, fontWeight = FontWeight.Black, maxLines = 1)
                }
            }
            1 -> {
                Row(Modifier.fillMaxWidth().height(24.dp).padding(horizontal = 2.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    Icon(icon, null, Modifier.size(12.dp), tint)
                    Spacer(Modifier.width(1.dp))
                    // The weighted box gets the width left after the 12 dp icon and 1 dp spacer,
                    // so the label is bounded by that space.
                    BoxWithConstraints(Modifier.weight(1f)) { MetricLabelLambda(text, tint)() }
                }
            }
            else -> Box(contentAlignment = Alignment.Center) { Icon(icon, text, tint = tint) }
        }
    }
}
