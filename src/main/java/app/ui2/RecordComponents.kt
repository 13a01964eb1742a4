/*
 * Builds compact record-list visuals: pill-shaped metric chips, a tinted status badge and a
 * tappable record row. Each piece derives its translucent background from one passed colour by
 * lowering alpha, so a single tint drives the whole look. RecordRow owns only its expanded flag
 * and passes it, with the summary and callbacks, to ScreenContentLambda for the row contents.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.RecordSummary

@Composable
fun CompactRecordMetric(icon: ImageVector, value: String, tint: Color) {
    // A 999dp corner radius exceeds any chip height, so the shape renders as a full pill.
    Surface(shape = RoundedCornerShape(999.dp), color = tint.copy(alpha = 0.13f)) {
        Row(
            Modifier.padding(horizontal = 9.dp, vertical = 6.dp),
            Arrangement.spacedBy(4.dp),
            Alignment.CenterVertically,
        ) {
            // A null content description leaves the icon unannounced to accessibility services;
            // only the value text is read.
            Icon(icon, null, tint = tint, modifier = Modifier.size(14.dp))
            Text(value, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.Bold, maxLines = 1)
        }
    }
}

@Composable
fun CompactRecordStatus(value: String, color: Color) {
    Surface(shape = RoundedCornerShape(10.dp), color = color.copy(alpha = 0.12f)) {
        // CompactRecordStatusContent is constructed and then invoked, so its content is composed
        // inside this Surface.
        CompactRecordStatusContent(value, color)()
    }
}

@Composable
fun RecordRow(
    summary: RecordSummary?,
    color: Color,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onNotes: () -> Unit,
) {
    // Remembered per row in composition, so the flag survives recomposition but resets when the
    // row leaves composition.
    val expanded = remember { mutableStateOf(false) }
    val rowShape = RoundedCornerShape(18.dp)
    // Clip comes first, so the gradient, the left bar and the click ripple all stay within the
    // rounded shape.
    Surface(
        modifier = Modifier
            .clip(rowShape)
            .background(Brush.linearGradient(listOf(color.copy(alpha = 0.16f), color.copy(alpha = 0.26f))))
            // A full-height 4dp bar in the row colour along the left edge.
            .drawBehind { drawRect(color = color.copy(alpha = 0.86f), size = Size(4.dp.toPx(), size.height)) }
            .clickable(onClick = onOpen),
        shape = rowShape,
        color = Color.Transparent,
        border = BorderStroke(1.dp, color.copy(alpha = 0.26f)),
    ) {
        ScreenContentLambda(summary, expanded, onNotes, onEdit, onDelete, 3)()
    }
}
