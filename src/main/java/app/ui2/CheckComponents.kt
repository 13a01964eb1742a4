/*
 * Shared pieces for a check grid: a per-thread date formatter for record timestamps, theme-backed
 * colour and icon lookups for CheckMode and ButtonStyle2 values, a student cell wrapper, a
 * font-size search and a toolbar button. The toolbar button resolves its icon, title and tint
 * through those lookups, and explicit imageVector and text arguments take precedence over them.
 * uniformCheckTextSize returns one size that fits every given label group in the same box.
 */
package app.ui2

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.CheckCircleOutline
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemedTextComposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SimpleDateFormat keeps mutable parsing state and is not thread-safe, so each thread lazily gets
 * its own instance on its first get(). The pattern has month, day and 24-hour time but no year.
 */
val dateFormatter = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("M月d日 HH:mm", Locale.CHINA)
}

fun formatRecordDate(time: Long): String {
    // get() cannot yield null here because initialValue always supplies a formatter. The time is
    // epoch milliseconds, rendered in the JVM default time zone.
    return dateFormatter.get()!!.format(Date(time))
}

/**
 * Read from a composition local, so the colour follows whichever tones the enclosing theme
 * provides.
 */
@Composable
fun pointExcellentColor(): Color = ThemedTextComposable.LocalPointTones.current.excellent

@Composable
fun appMarkColor(): Color {
    return ThemedTextComposable.LocalPointTones.current.mark
}

/**
 * The when is exhaustive over CheckMode, so adding a mode fails to compile until it gets a colour
 * here.
 */
@Composable
fun modeColor(mode: CheckMode): Color = when (mode) {
    CheckMode.Completion -> appTeal()
    CheckMode.Excellent -> pointExcellentColor()
    CheckMode.Flower -> appFlower()
}

/**
 * All, Incomplete and Completed share teal; only Flag, Excellent and Diamond get their own tones,
 * matching the icons below.
 */
@Composable
fun visibilityFilterColor(filter: ButtonStyle2): Color = when (filter) {
    ButtonStyle2.All -> appTeal()
    ButtonStyle2.Incomplete -> appTeal()
    ButtonStyle2.Flag -> appMarkColor()
    ButtonStyle2.Excellent -> pointExcellentColor()
    ButtonStyle2.Diamond -> appFlower()
    ButtonStyle2.Completed -> appTeal()
}

@Composable
fun visibilityFilterIcon(filter: ButtonStyle2): ImageVector = when (filter) {
    ButtonStyle2.All -> Icons.Rounded.Visibility
    ButtonStyle2.Incomplete -> Icons.Rounded.CheckCircleOutline
    ButtonStyle2.Flag -> Icons.Rounded.Flag
    ButtonStyle2.Excellent -> Icons.Rounded.Star
    ButtonStyle2.Diamond -> Icons.Rounded.Diamond
    ButtonStyle2.Completed -> Icons.Rounded.CheckCircle
}

@Composable
fun BlossomIcon(modifier: Modifier, color: Color?) {
    // A null colour falls back to the flower tone.
    Icon(Icons.Rounded.Diamond, "钻石", modifier, color ?: appFlower())
}

@Composable
fun StudentCheckCell(
    number: Int,
    studentName: String,
    labelMode: LabelMode,
    compact: Boolean,
    medium: Boolean,
    completed: Boolean,
    excellent: Boolean,
    starCount: Int,
    flowerCount: Int,
    hasNote: Boolean,
    hasFlag: Boolean,
    fontSize: Float,
    pulseScale: Float,
    modifier: Modifier,
) {
    val density = LocalDensity.current
    // BoxWithConstraints lets the cell content read the padded cell's maxWidth and maxHeight.
    BoxWithConstraints(
        modifier = modifier.padding(2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // CheckCellContent returns a lambda that is invoked with this box scope. Its arguments are
        // positional and in a different order from this function's parameters, so the order must
        // match that function's declaration.
        CheckCellContent(labelMode, number, studentName, completed, compact, medium, hasFlag, hasNote, fontSize, flowerCount, starCount, pulseScale, density)(this)
    }
}

@Composable
fun uniformCheckTextSize(
    labelGroups: List<List<String>>,
    maxWidth: Dp,
    maxHeight: Dp,
): Float {
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Keyed on labels, box size, density and font scale, so the measuring search reruns only when
    // one of them changes.
    return remember(labelGroups, maxWidth, maxHeight, density.density, density.fontScale, textMeasurer) {
        // Negative constraints clamp to zero; then no size fits and the search returns 1f.
        val widthPx = with(density) { maxWidth.toPx().coerceAtLeast(0f) }
        val heightPx = with(density) { maxHeight.toPx().coerceAtLeast(0f) }
        // Whether every label fits into the available space at the given font size
        val fits: (Float) -> Boolean = { size ->
            labelGroups.all { label ->
                val layout = textMeasurer.measure(label.joinToString("\n"), TextStyle(fontSize = size.sp))
                // Each group is joined with newlines and measured as one multi-line block in sp,
                // so the user's font scale is included.
                layout.size.width <= widthPx && layout.size.height <= heightPx
            }
        }
        // Binary search for the largest font size that still fits
        var low = 1f
        // Search range is 1 to 64 sp. Neither bound is ever tested, so the result stays below 64
        // even in a huge box, and is exactly 1 when nothing fits.
        var high = 64f
        // Ten halvings shrink the interval to 63/1024, about 0.06 sp. For example, if labels fit
        // up to 30 sp: mid 32.5 fails (high = 32.5), 16.75 fits (low = 16.75), 24.625 fits, 28.56
        // fits, 30.53 fails, and so on, converging just under 30.
        repeat(10) {
            val mid = (low + high) / 2f
            // This relies on fit being monotonic: if a size fits, every smaller size fits too.
            if (fits(mid)) low = mid else high = mid
        }
        low
    }
}

@Composable
fun RowScope.CheckGridToolbarButton(
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    mode: CheckMode?,
    selected: Boolean,
    clickable: Boolean = true,
    longClickable: Boolean = clickable,
    count: Int? = null,
    isVisibilityButton: Boolean = false,
    filter: ButtonStyle2 = ButtonStyle2.All,
    compact: Boolean,
    imageVector: ImageVector? = null,
    text: String? = null,
    content: @Composable () -> Unit = {},
) {
    // Icon precedence: explicit imageVector, then the visibility filter, then undo when mode is
    // null, else the mode's icon.
    val icon = imageVector ?: when {
        isVisibilityButton -> visibilityFilterIcon(filter)
        mode == null -> Icons.AutoMirrored.Rounded.Undo
        else -> when (mode) {
            CheckMode.Completion -> Icons.Rounded.CheckCircle
            CheckMode.Excellent -> Icons.Rounded.Star
            CheckMode.Flower -> Icons.Rounded.Diamond
        }
    }
    val title = text ?: when {
        isVisibilityButton -> if (filter == ButtonStyle2.All) "未完成" else "显示全部"
        mode == null -> "撤销"
        else -> mode.label
    }
    // Order matters: an unselected visibility button with a null mode still falls into the teal
    // branch when it is interactive.
    val tint = when {
        isVisibilityButton && selected -> visibilityFilterColor(filter)
        mode != null && selected -> modeColor(mode)
        mode == null && (clickable || longClickable) -> appTeal()
        else -> appMutedText()
    }

    // weight(1f) splits the row equally among buttons. Merged semantics make the whole button
    // announce as a single node.
    BoxWithConstraints(
        modifier = Modifier.weight(1f).height(if (compact) 54.dp else 62.dp).roundedClip(14.dp)
            .semantics(mergeDescendants = true) {
                // The count is appended to the spoken title whenever it is given, even if only the
                // icon is shown.
                contentDescription =
                    if (count != null) "$title $count" else title
            }.then(if (clickable || (longClickable && onLongClick != null)) Modifier
                .combinedClickable(
                    role = Role.Button,
                    onLongClick = onLongClick?.takeIf { longClickable },
                    onClick = { if (clickable) onClick() },
                ) else Modifier
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The compact variant picks its layout from the measured button width.
        if (compact) {
            // Narrow buttons show only the icon or the count
            if (maxWidth < 78.dp) {
                // Below 78dp only one element is shown: the bold count when selected and given,
                // otherwise the 24dp icon. The title is dropped.
                Box(Modifier, Alignment.Center) {
                    if (count != null && selected) {
                        Text(
                            "$count",
                            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                            color = tint,
                            maxLines = 1,
                        )
                    } else {
                        Icon(icon, null, Modifier.size(24.dp), tint)
                    }
                }
            } else {
                // A wider compact button puts a smaller 18dp icon beside the title on one line.
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 6.dp),
                    Arrangement.Center,
                    Alignment.CenterVertically
                ) {
                    Icon(
                        icon,
                        null,
                        Modifier.size(18.dp),
                        tint
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        title,
                        color = tint,
                        style = MaterialTheme.typography.labelMedium,
                        maxLines = 1
                    )
                }
            }
        } else {
            // In the tall layout the count replaces the icon only while selected; the title is
            // always shown beneath it.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (count != null && selected) {
                    Text(
                        "$count",
                        style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                        color = tint,
                        maxLines = 1
                    )
                } else {
                    Icon(icon, null, Modifier.size(24.dp), tint)
                }
                Spacer(Modifier.height(2.dp))
                Text(
                    title,
                    color = tint,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1
                )
            }
        }
        // Extra content is composed last inside the centred box, so it is drawn over the button's
        // own layout.
        content()
    }
}
