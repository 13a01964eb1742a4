/*
 * Builds the rows of a lazy list for editing a reward exchange item, and is applied by calling the
 * object with a LazyListScope. Every value it shows lives in state holders owned by the caller,
 * and the text fields write edits straight back into them. storeState is read to disable the name
 * and cost inputs and is also handed to the other rows. Rows are added in one pass on each call.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed where
 * LazyColumn expects its content lambda.
 */
class LazyColumnBuilder(
    val settingsState: MutableState<String>,
    val storeState: MutableState<Boolean>,
    val modeState: MutableState<Boolean>,
    val label: String?,
    val pendingSettingsState: MutableState<Boolean>,
    val flagState: State<RewardExchangeRuleEntity?>,
    val selectedIdState: MutableState<String>,
    val toggleState: MutableState<String>,
    val textState: MutableState<String>,
    val amount: Long,
    val themeState: MutableState<Boolean>,
    val messageState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order: name, category and mixing, cost per item and stock, then
     * the optional message last.
     */
    override fun invoke(it: LazyListScope) {
        it.item {
            Text("奖品名称", fontWeight = FontWeight.Bold)
            // Editing is off while the save runs.
            TextField(
                settingsState.value,
                { settingsState.value = it },
                modifier = Modifier.fillMaxWidth(),
                enabled = !storeState.value,
                placeholder = { Text("输入名称") },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                ),
            )
        }
        it.item {
            PrizeEditorItem(modeState, label, pendingSettingsState, storeState, flagState, selectedIdState)
        }
        it.item {
            Text("每件兑换所需数量", fontWeight = FontWeight.Bold)
            // The callback writes each edit back into toggleState, and input stays enabled only
            // while storeState is false.
            RewardNumberInput(toggleState.value, { toggleState.value = it }, 1, !storeState.value)
        }
        it.item {
            // RewardStockItem returns an object that is invoked at once with this item scope as
            // its argument.
            RewardStockItem(textState, amount, themeState, storeState)(this)
        }
        // The message item is only added while there is a message to show
        val message = messageState.value
        // Copying the state into a local lets the null check smart-cast it for use inside the item
        // lambda.
        if (message != null) {
            it.item {
                ChipLabelSlot(message, 1)(this)
            }
        }
    }
}
