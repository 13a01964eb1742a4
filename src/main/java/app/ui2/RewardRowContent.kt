/*
 * Draws one student's card in a reward picker: the number and a checkbox, a two-line name, the
 * available star or flower balance, and a warning line. The checkbox callback is a
 * RewardToggleHandler built from the shared count, name and checked states. Toggling one card
 * therefore writes into state that the caller also hands to other cards. The warning line stays in
 * the layout even when readOnly is true; it is then transparent and stripped of semantics, so
 * every card keeps the same height.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

class RewardRowContent(
    val balance: RewardStudentBalance,
    val summary: RewardSummary,
    val readOnly: Boolean,
    val checked: Boolean,
    val countState: MutableState<ArrayList<String>>,
    val selectedIds: Set<String>,
    val nameState: MutableState<String?>,
    val checkedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        
            Column(
                modifier = Modifier.padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("${balance.number}号", modifier = Modifier.weight(1f), color = appMutedText())
                    // The handler is rebuilt only when countState, selectedIds, nameState or
                    // balance changes; checkedState is passed in but is not a key.
                    val toggleAction = remember(
                        countState,
                        selectedIds,
                        nameState,
                        balance,
                    ) { RewardToggleHandler(checkedState, countState, nameState, balance, selectedIds) }
                    // The box is enabled only while checkedState.value is false and either checked
                    // or readOnly is true. For example, checked=false with readOnly=false gives a
                    // disabled box.
                    Checkbox(checked = checked, onCheckedChange = toggleAction, enabled = !checkedState.value && (checked || readOnly), colors = neutralCheckColors())
                }
                // Setting minLines and maxLines to 2 fixes the name's height, so long and short
                // names take the same space.
                Text(balance.name, style = MaterialTheme.typography.titleMedium, minLines = 2, maxLines = 2, overflow = TextOverflow.Ellipsis)
                // Mixed rewards show both balances, while single-cost rewards show only the one
                // that matches costType.
                if (summary.allowsMixed) {
                    RewardValue("star", "可用 ${balance.stars} 颗")
                    RewardValue("flower", "可用 ${balance.flowers} 朵")
                } else {
                    // Any costType other than "flower" falls back to stars, so "star" or an
                    // unknown value both show balance.stars.
                    val available = if (summary.costType == "flower") balance.flowers else balance.stars
                    RewardValue(summary.costType, "可用 $available", Modifier, 2)
                }
                // The message depends only on allowsMixed; readOnly changes how the text looks,
                // never what it says.
                Text(
                    if (summary.allowsMixed) "暂时无法恰好搭配" else "可用数量不足",
                    color = if (readOnly) Color.Transparent else MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = if (readOnly) Modifier.clearAndSetSemantics {} else Modifier,
                )
            }
        
    }
}
