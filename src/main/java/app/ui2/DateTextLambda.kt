package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The date is taken from calendar.time on each composition. A change to the Calendar only shows
 * after something triggers recomposition.
 */
class DateTextLambda(
    private val dateFormat: SimpleDateFormat,
    private val calendar: Calendar,
    private val kind: Int
) : (Composer, Int) -> Unit
 {
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Both kinds currently produce the same text: 15sp bold onSurface with 12dp horizontal
            // and 8dp vertical padding. A style change must be made in both branches.
            0 -> {
                val modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )

                val time = calendar.time
                // The output follows dateFormat's own pattern, locale and time zone, not the
                // calendar's time zone.
                val formatted = dateFormat.format(time)

                Text(
                    text = formatted,
                    modifier = modifier,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            else -> {
                val modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )

                val time = calendar.time
                val formatted = dateFormat.format(time)

                Text(
                    text = formatted,
                    modifier = modifier,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Runs the composable body directly on the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
