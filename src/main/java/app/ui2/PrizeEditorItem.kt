/*
 * Renders one block of lazy-list content: a switch bound to `something`, a text from
 * describeSubstitution and a conditional note based on `classroom.value`, a button that sets
 * `state`, and a two-option radio group that writes "star" or "flower" into `discountDialog`. The
 * caller owns every MutableState, so this function only reads and writes them and never stores
 * anything itself. While `rooms.value` is true, every input here is disabled.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.canSubstitute

@Composable
fun LazyItemScope.PrizeEditorItem(
    state: MutableState<Boolean>,
    property: String?,
    something: MutableState<Boolean>,
    rooms: MutableState<Boolean>,
    classroom: State<RewardExchangeRuleEntity?>,
    discountDialog: MutableState<String>,
) {
    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.16f))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text("可搭配优秀星", Modifier.weight(1f), fontWeight = FontWeight.Bold)
        // The switch only copies its new value into `something`. It is enabled only when
        // `rooms.value` is false and canSubstitute accepts the current `classroom` value, so a
        // rule it rejects freezes the switch at whatever value it already holds.
        Switch(
            something.value, {
                something.value = it
            }, enabled = !rooms.value && canSubstitute(classroom.value), colors = SwitchDefaults.colors(
                checkedTrackColor = MaterialTheme.colorScheme.onSurface
            )
        )
    }
    Text(describeSubstitution(classroom.value), color = appMutedText())
    // Uses the same canSubstitute check that gates the switch, so this note appears exactly when
    // that rule, not `rooms`, is what locks the switch.
    if (!canSubstitute(classroom.value)) {
        Text(
            "允许替代已关闭，按原定类别兑奖；奖品组合设置仍保留。",
            color = appMutedText(),
            style = MaterialTheme.typography.bodySmall
        )
    }
    // The click only sets `state.value` to true and leaves the response to the caller. The button
    // is disabled when `property` is null or `rooms.value` is true.
    TextButton({
        state.value = true
    }, enabled = !rooms.value && property != null) {
        Text("编辑奖品组合")
    }
    Text("兑换所需类别", Modifier.padding(top = 14.dp), fontWeight = FontWeight.Bold)
    // Each pair is the key written into `discountDialog` and the label passed to RewardValue.
    for ((wordEnglish, wordChinese) in listOf(
        "star" to "优秀星", "flower" to "小红花"
    )) {
        // Only "star" gets appGold(); any other key, here "flower", gets appFlower().
        val accent = if (wordEnglish == "star") appGold() else appFlower()
        // The whole row and its radio button write the same key, so tapping the label also selects
        // the option. When `rooms.value` is true, both are disabled.
        Row(
            Modifier.fillMaxWidth().clickable(enabled = !rooms.value) {
                discountDialog.value = wordEnglish
            }.padding(vertical = 2.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A button is selected only when `discountDialog.value` equals its key, so a value
            // matching neither key leaves both buttons unselected.
            RadioButton(
                discountDialog.value == wordEnglish, {
                    discountDialog.value = wordEnglish
                }, enabled = !rooms.value, colors = RadioButtonDefaults.colors(
                    selectedColor = accent,
                    unselectedColor = accent.copy(alpha = 0.55f)
                )
            )
            RewardValue(wordEnglish, wordChinese)
        }
    }
}
