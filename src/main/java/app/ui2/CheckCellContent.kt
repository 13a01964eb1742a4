/*
 * Draws one student cell in a check grid inside a box whose size limits it reads. The label lines
 * sit in the middle. A faint tilted check mark appears when the cell is selected. Two count badges
 * run along the top, and flag and note icons sit in the bottom-end corner. Most sizes are scaled
 * from the box's width, height or smallest side and clamped, so small and large cells stay in
 * proportion. cellSpacing turns the box size into the label's margins.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds everything one cell needs to draw, and is called with the scope of the BoxWithConstraints
 * it fills. compact and large pick the marker sizes, with compact taking priority when both are
 * set. density and maxSize are only passed on to the badges.
 */
class CheckCellContent(
    val kind: LabelMode,
    val number: Int,
    val label: String,
    val selected: Boolean,
    val compact: Boolean,
    val large: Boolean,
    val flagged: Boolean,
    val reported: Boolean,
    val fontSize: Float,
    val firstValue: Int,
    val secondValue: Int,
    val maxSize: Float,
    val density: Density
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Works in plain dp values from the constraints. For example, a 60×40 cell gives a side
        // margin of 3.6, a top of 8 and a bottom of 4.
        val spacing = cellSpacing(scope.maxWidth.value, scope.maxHeight.value)
        // NUMBER_NAME stacks the number above the label as two centered lines. The other modes
        // give a single line.
        val lines = when (kind) {
            LabelMode.NUMBER -> listOf(number.toString())
            LabelMode.NUMBER_NAME -> listOf(number.toString(), label)
            LabelMode.NAME -> listOf(label)
        }
        // Shared with the badges below. Turning off font padding lets the bold text sit tight in
        // small cells.
        val labelStyle = TextStyle(
            fontWeight = FontWeight.Bold,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = spacing.horizontal.dp)
                .padding(
                    top = spacing.top.dp,
                    bottom = spacing.bottom.dp,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each line is kept to one unwrapped line and hidden from accessibility services. Its
            // line height is 1.08 × fontSize, so 20sp gives 21.6sp.
            lines.forEach { line ->
                Text(
                    text = line,
                    modifier = Modifier.clearAndSetSemantics { },
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    maxLines = 1,
                    style = labelStyle.copy(fontSize = fontSize.sp, lineHeight = (fontSize * 1.08f).sp),
                )
            }
        }
        // The smallest side in dp drives the check mark, the badges and the marker icons.
        val smallestSide = minOf(scope.maxWidth, scope.maxHeight).value
        // The check mark's side is 85% of the smallest side, so 40 gives 34dp. Box alignment needs
        // the scope, which is why align is called inside with(scope).
        if (selected) {
            // Faint tilted check mark behind the label
            Icon(
                imageVector = Icons.Rounded.Check,
                contentDescription = null,
                modifier = with(scope) { Modifier.align(Alignment.Center) }
                    .size((smallestSide * 0.85f).dp)
                    .rotate(-12f),
                tint = appTeal().copy(alpha = 0.18f),
            )
        }
        val markerHeight = when {
            compact -> 10f
            large -> 15f
            else -> 20f
        }
        // The badge padding base is the smaller of markerHeight and half of (4dp plus each side).
        // For a default cell of 30×50 this is min(20, 17, 27) = 17, which gives 6.8dp horizontal
        // and 3.4dp vertical padding.
        val markerIconSide = minOf(markerHeight.dp, minOf((4.dp + scope.maxWidth) / 2f, (4.dp + scope.maxHeight) / 2f)).value
        // Two count labels along the top edge, the second one aligned to the end
        Row(
            modifier = with(scope) { Modifier.align(Alignment.TopCenter) }
                .fillMaxWidth()
                .padding(
                    horizontal = (markerIconSide * 0.4f).dp,
                    vertical = (markerIconSide * 0.2f).dp,
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Each count gets half the row. The first (diamonds) hugs the start edge, and the
            // second (stars) hugs the end.
            listOf(firstValue to false, secondValue to true).forEach { (value, starred) ->
                BoxWithConstraints(
                    modifier = Modifier.weight(1f),
                    contentAlignment = if (starred) Alignment.TopEnd else Alignment.TopStart,
                ) {
                    // Each badge gets its own constraints: half the row's width, minus the
                    // padding.
                    CountBadgeContent(value, maxSize, starred, smallestSide, density, labelStyle)
                }
            }
        }
        val hasMarkers = flagged || reported
        // The corner row is built only when at least one marker is set.
        if (hasMarkers) {
            // The icon side is 24% of the smallest side, clamped to 8–14dp, or 7–12dp when
            // compact. A 40dp side gives 9.6dp, and an 80dp side is capped at 14dp.
            val iconSize = (0.24f * smallestSide).dp.coerceIn(
                if (compact) 7.dp else 8.dp,
                if (compact) 12.dp else 14.dp,
            )
            // Flag and note markers in the bottom-end corner
            Row(
                modifier = with(scope) { Modifier.align(Alignment.BottomEnd) }
                    .padding(
                        end = (smallestSide * 0.012f).dp,
                        bottom = (smallestSide * 0.012f).dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(if (compact) 2.dp else 3.dp),
            ) {
                // The flag comes before the note. The spacing between them shows only when both
                // are present.
                if (flagged) {
                    Icon(
                        imageVector = Icons.Rounded.Flag,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = appMutedText(),
                    )
                }
                if (reported) {
                    Icon(
                        imageVector = Icons.Rounded.Description,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = appMutedText(),
                    )
                }
            }
        }
    }
}

/**
 * The part of a cell left for the label: a small side margin, room for the count badges along the
 * top and for the flag and note markers along the bottom, each growing with the cell up to a cap.
 */
fun cellSpacing(width: Float, height: Float): CellSize = CellSize(
    (width * 0.06f).coerceIn(1f, 6f),
    (height * 0.2f).coerceIn(2f, 16f),
    (height * 0.1f).coerceIn(1f, 10f),
)
