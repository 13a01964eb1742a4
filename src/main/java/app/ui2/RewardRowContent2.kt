/*
 * Draws one reward-exchange record as a clickable row: student number and name, reward name with
 * quantity, creation time, and the star and flower amounts when they are positive. The row shares
 * four MutableState holders with its caller: selection mode, selected ids, a pending flag and the
 * record shown in a dialog. Row clicks go through RewardSelectClick and checkbox changes through
 * RewardSelectHandler. The row click is gated by isPending and the checkbox by pendingState's
 * value.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.actualFlowers
import cloud.renrira.classcheck.data.actualStars
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class RewardRowContent2(
    val selectionModeState: MutableState<Boolean>,
    val selectedIds: MutableState<ArrayList<String>>,
    val pendingState: MutableState<Boolean>,
    val dialogState: MutableState<RewardExchangeEntity?>,
    val exchange: RewardExchangeEntity,
    val isReadOnly: Boolean
) {

    @Composable
    operator fun invoke() {
        // The keys are the state holders and the record, not their held values, so changing
        // selection mode or the selected list does not rebuild the handler; pendingState and
        // dialogState are not keys at all.
        val onClick = remember(selectionModeState, isReadOnly, selectedIds, exchange) {
            RewardSelectClick(selectionModeState, pendingState, selectedIds, dialogState, exchange, isReadOnly)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = !isPending(pendingState), onClick = onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The selection checkbox is only offered for editable records in selection mode
            if (isSearchActive(selectionModeState) && !isReadOnly) {
                // This value is the checked state, set when this record's id is already in the
                // selected list; reading selectedIds.value here makes the checkbox recompose when
                // that state is assigned a new list.
                val selectionMode = selectedIds.value.contains(exchange.id)
                val onCheckedChange = remember(selectedIds, exchange) {
                    RewardSelectHandler(exchange, pendingState, selectedIds)
                }
                Checkbox(
                    checked = selectionMode,
                    onCheckedChange = onCheckedChange,
                    enabled = !pendingState.value,
                    colors = neutralCheckColors()
                )
            }
            // Weight 1 gives the text column all width left after the optional checkbox and the
            // right column, so long names are cut to one ellipsized line instead of pushing the
            // amounts off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // For student number 7 this reads "7号 " followed by the name snapshot stored on
                // the record.
                Text(
                    text = exchange.studentNumber.toString() + "号 " + exchange.studentNameSnapshot,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Text(
                        text = exchange.rewardNameSnapshot,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(text = "× " + exchange.quantity)
                }
                // createdAt is read as epoch milliseconds and shown in the device's default locale
                // and time zone; the formatter is built anew on each recomposition.
                val createdAt = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date(exchange.createdAt))
                Text(
                    text = createdAt,
                    color = appMutedText(),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Capped at 110dp wide; when neither amount is positive this column stays empty.
            Column(
                modifier = Modifier.widthIn(max = 110.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Only positive amounts are shown: 5 stars renders as "5颗", and 3 flowers below as
                // "3朵".
                if (exchange.actualStars > 0) {
                    RewardValue("star", exchange.actualStars.toString() + "颗")
                }
                if (exchange.actualFlowers > 0) {
                    RewardValue("flower", exchange.actualFlowers.toString() + "朵")
                }
            }
        }
    }
}
