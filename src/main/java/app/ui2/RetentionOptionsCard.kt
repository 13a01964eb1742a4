/*
 * Lists four data-retention lengths as tappable rows, with a check mark on the current one,
 * followed by a warning about what cleanup removes. A tap never applies a choice directly. It only
 * writes the proposed month count into a MutableState that the caller owns, so the caller can ask
 * for confirmation first and then pass in a new selectedMonths.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Card body for a ColumnScope receiver: call it with that scope as the columnScope parameter.
 * Tapping another month than selectedMonths puts it into selectionState for confirmation.
 */
class RetentionOptionsCard(
    val selectedMonths: Int,
    val selectionState: MutableState<Int?>,
) {
    /**
     * Nothing here changes selectedMonths, so the check mark moves only when the caller rebuilds
     * the card. For example, with selectedMonths = 3, tapping "6个月" sets selectionState to 6,
     * while tapping "3个月" leaves the state as it is.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Offers only 1, 3, 6 and 12 months. If selectedMonths holds any other value, no row gets
        // a check mark.
        val options = listOf(1 to "1个月", 3 to "3个月", 6 to "6个月", 12 to "12个月")
        // Each row pairs a month count with its label.
        options.forEachIndexed { index, (months, label) ->
            Row(
                Modifier.fillMaxWidth()
                    .clickable { if (months != selectedMonths) selectionState.value = months }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weight makes the label take the remaining width, which pushes the check icon
                // to the row's end.
                Text(label, color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // The icon carries "已选择" as its content description for accessibility services.
                if (selectedMonths == months) Icon(Icons.Rounded.Check, "已选择", Modifier.size(25.dp), tint = MaterialTheme.colorScheme.primary)
            }
            // Draws a divider only between rows, so the four options get three dividers and none
            // after the last one.
            if (index < options.lastIndex) HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = .24f))
        }
        // Separates the option list from the warning text below it.
        Spacer(Modifier.height(12.dp))
        // The warning says that records past the retention length are summarised and their
        // per-student details are removed for good.
        Text("超过保留时长的记录会自动汇总并清理逐学生明细，不可恢复。按日统计、可用奖励、任务信息和老师心情保留。班级归档会同步处理整班记录，不能恢复教学。", color = appMutedText(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}
