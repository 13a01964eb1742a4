/*
 * Renders a tab label in one of two styles chosen by kind, and selected controls how much emphasis
 * it gets. Kind 0 shows plain text, bold when selected and semibold otherwise. Every other kind
 * stacks the text over a 20dp underline, 6dp apart, and both change color with selection.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.TabLabelContent(
    kind: Int,
    label: String,
    selected: Boolean,
) {
    // Any kind other than 0, including negative values, falls through to the underlined style.
    when (kind) {
        0 -> {
            Text(
                label,
                fontWeight = if (selected) androidx.compose.ui.text.font.FontWeight.Bold else androidx.compose.ui.text.font.FontWeight.SemiBold
            )
        }

        else -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    label,
                    color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
                // The underline is always laid out and only turns transparent when unselected, so
                // the label keeps the same height when the selection changes.
                HorizontalDivider(
                    modifier = Modifier.width(20.dp),
                    thickness = 2.dp,
                    color = if (selected) MaterialTheme.colorScheme.onSurface else Color.Transparent,
                )
            }
        }
    }
}
