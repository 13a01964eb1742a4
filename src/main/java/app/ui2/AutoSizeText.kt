/*
 * Draws one line of centred, black-weight text at the largest whole-dp font size, stepping down
 * from 13.dp, whose measured layout fits the enclosing BoxWithConstraints bounds. The instance is
 * invoked with that scope. It measures each candidate size with a remembered text measurer and
 * then draws Text at the chosen size.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class AutoSizeText(
    val text: String,
    val color: Color
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        val measurer = rememberTextMeasurer()
        val baseStyle = LocalTextStyle.current
        // Largest size from 13.dp down to 1.dp whose layout fits the constraints; 1.dp is always taken.
        val fittedSize = (13 downTo 1)
            .map { with(density) { it.dp.toSp() } }
            .first { size ->
                val layout = measurer.measure(
                    text = text,
                    style = baseStyle.copy(
                        fontSize = size,
                        fontWeight = FontWeight.Black,
                        lineHeight = size * 1.2f
                    )
                )
                // `&&` binds tighter than `||`, so the 1.dp size is accepted even when it still
                // overflows. This keeps `first` from throwing when the text is too long for every
                // size.
                layout.size.width <= scope.constraints.maxWidth &&
                    layout.size.height <= scope.constraints.maxHeight ||
                    size == with(density) { 1.dp.toSp() }
            }
        // Weight and the 1.2 line-height factor here must match the measured style, or the size
        // check would be made against a different layout than the one drawn.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            fontSize = fittedSize,
            fontWeight = FontWeight.Black,
            textAlign = TextAlign.Center,
            lineHeight = fittedSize * 1.2f,
            maxLines = 1,
            softWrap = false
        )
    }
}
