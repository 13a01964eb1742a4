/*
 * Draws one toolbar cell: a tinted icon in a circular backdrop, an optional numeric badge at its
 * top-right corner, and a one-line bold label below it, all sized from the width the caller's
 * BoxWithConstraints allows. Callers build a ToolbarButton and invoke it with that scope. The
 * width sets both the label font size and the icon area width. After the column, the caller's
 * content lambda is emitted in the same scope.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The compact flag shrinks every fixed size: icon 24 vs 28 dp, circle 26 vs 30 dp, icon area
 * height 28 vs 34 dp, and label font cap 12 vs 13 sp.
 */
private class ToolbarButton(
    private val compact: Boolean,
    private val content: @Composable () -> Unit,
    private val label: String,
    private val color: Color,
    private val highlighted: Boolean,
    private val badgeCount: Int?,
    private val icon: ImageVector
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val cellWidth = scope.maxWidth.value
        // Leaves a 2 dp margin on each side, clamped to at least 1 so a very narrow cell (3 dp,
        // giving -1) still passes a positive width to the text sizing.
        val usableWidth = kotlin.math.max(1f, cellWidth - 4f)

        // Label size is measured against a fixed reference text, then capped per size mode
        var size = uniformCheckTextSize(
            listOf(listOf("\u663e\u793a\u5168\u90e8")),
            usableWidth.dp,
            18.dp
        )
        // The cap applies whatever size was measured, so wide cells never get labels larger than
        // 12 or 13 sp.
        if (compact) size = kotlin.math.min(size, 12f)
        else size = kotlin.math.min(size, 13f)

        // Uses the same margin rule, capped at 44: a 60 dp cell gives min(56, 44) = 44 dp, and a
        // 30 dp cell gives 26 dp.
        val buttonWidth: Float = kotlin.math.max(1f, cellWidth - 4f).coerceAtMost(44f)

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .width(buttonWidth.dp)
                    .height(if (compact) 28.dp else 34.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Aligned to the bottom, so the 2 or 4 dp left above the circle in the icon area
                // let the badge overlap its top edge. Highlighting only adds a 14% alpha wash of
                // the tint color; otherwise the circle is transparent.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(if (compact) 26.dp else 30.dp)
                        .clip(CircleShape)
                        .background(
                            if (highlighted) color.copy(alpha = 0.14f)
                            else Color.Transparent
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(if (compact) 24.dp else 28.dp),
                        tint = color
                    )
                }

                // Zero or negative counts hide the badge, just as null does.
                if (badgeCount != null && badgeCount > 0) {
                    val cornerText = badgeCount.toString()
                    // The badge text is sized against the icon area minus 8 dp (44 gives 36 dp),
                    // then capped at 10 sp on the next line.
                    val cornerFont = uniformCheckTextSize(
                        listOf(listOf(cornerText)),
                        kotlin.math.max(1f, buttonWidth - 8f).dp,
                        12.dp
                    )
                    val cornerSize = kotlin.math.min(cornerFont, 10f)

                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clip(RoundedCornerShape(50))
                            .background(color)
                            .padding(horizontal = 3.dp, vertical = 1.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Surface-colored text sits on the tint background. A line height of 1.08
                        // × size (10 sp gives 10.8 sp) with font padding off keeps the pill tight.
                        Text(
                            text = cornerText,
                            color = MaterialTheme.colorScheme.surface,
                            textAlign = TextAlign.Center,
                            softWrap = false,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = cornerSize.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = (cornerSize * 1.08f).sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                }
            }

            Spacer(Modifier.height(2.dp))

            // The label stays on one line at the size computed above and is ellipsized when it
            // overflows.
            Text(
                text = label,
                color = color,
                fontSize = size.sp,
                fontWeight = FontWeight.Bold,
                softWrap = false,
                maxLines = 1,
                lineHeight = (size * 1.08f).sp,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }

        // Emitted after the column, into whatever layout the caller invoked this in, so its
        // placement depends on that parent.
        content()
    }
}
