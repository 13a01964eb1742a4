/*
 * Renders a bold count label whose text color suits either a primary or a surface background.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CountLabel(
    val count: Int,
    val filter: String,
    val text: String,
    val primary: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    // Only the exact filter value "all" hides the count. For instance, text "Late" with count 3
    // under any other filter gives "Late 3".
    val label = if (filter == "all") text else "$text $count"
    Text(
        text = label,
        modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp),
        color = if (primary) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface
        },
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold
    )
    }
}
