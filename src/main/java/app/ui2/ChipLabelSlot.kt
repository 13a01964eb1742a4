package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

// kind 0: filter chip button label; otherwise an error line in the prize editor list.
class ChipLabelSlot(
    private val text: String,
    private val kind: Int,
) {
    @Suppress("UNUSED_PARAMETER")
    @Composable
    operator fun invoke(scope: Any) = when (kind) {
        // The chip label is held to one line and ends in an ellipsis when too long, while error
        // lines below may wrap.
        0 -> Text(
            text,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        else -> Text(text, color = MaterialTheme.colorScheme.error)
    }
}
