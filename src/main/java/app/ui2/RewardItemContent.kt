/*
 * Renders one reward entry of a lazy grid as a Compose block: the reward's name and per-item cost
 * beside a numeric input, optional hint lines, a conditional error message, a quantity text field
 * and a student selection row with a toggle button. All editable values live in MutableState
 * holders passed in by the caller. This code only reads and writes those holders, and a write
 * recomposes every place that reads the same holder. quantity, selectAll and studentIds are plain
 * values fixed at construction, so the caller must build a new instance for a change in them to
 * show.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardSummary

/**
 * Holds everything one item needs. summary supplies the reward's fixed data. A null quantity
 * switches on the error message. selectAll decides both the toggle button's label and what a click
 * does. studentIds is the full set the toggle can select. isSubmitting disables both inputs and
 * the button.
 */
class RewardItemContent(
    val summary: RewardSummary,
    val quantity: Int?,
    val quantityText: MutableState<String>,
    val searchQuery: MutableState<String>,
    val searchActive: MutableState<String?>,
    val isSubmitting: MutableState<Boolean>,
    val selectedRule: State<RewardExchangeRuleEntity?>,
    val selectedStudents: MutableState<ArrayList<String>>,
    val selectAll: Boolean,
    val studentIds: Set<String>
) {
/**
 * Call operator, so an instance is invoked like a function from inside a grid item, receiving that
 * item's LazyGridItemScope.
 */
@Composable
operator fun invoke(scope: LazyGridItemScope) {
    Column(modifier = Modifier) {
    // In this header row the two columns share the width left after the 12dp gap in a 1 : 1.4
    // ratio. On a 360dp row the left gets 348 × 1/2.4 ≈ 145dp and the right about 203dp. Top
    // alignment keeps the input's label level with the name when the name wraps.
    Row(
                                                        modifier = Modifier
                                                            .fillMaxWidth()
                                                            .padding(top = 8.dp),
                                                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                                                        verticalAlignment = Alignment.Top,
                                                    ) {
                                                        Column(
                                                            modifier = Modifier.weight(1f),
                                                            verticalArrangement = Arrangement.spacedBy(4.dp),
                                                            horizontalAlignment = Alignment.Start,
                                                        ) {
                                                            // The name is capped at two lines and ends in an
                                                            // ellipsis, which bounds the header height for long
                                                            // names.
                                                            Text(
                                                                summary.name,
                                                                style = MaterialTheme.typography.titleLarge,
                                                                overflow = TextOverflow.Ellipsis,
                                                                maxLines = 2,
                                                            )

                                                            // The cost line is built from costAmount plus one of
                                                            // two unit suffixes. A costType of exactly "flower"
                                                            // picks the first suffix. Any other value, including
                                                            // an unexpected type, falls to the second. For
                                                            // costType "flower" and costAmount 3, the number 3
                                                            // sits between the fixed prefix and the first
                                                            // suffix. costType itself is also passed to
                                                            // RewardValue.
                                                            RewardValue(
                                                                summary.costType,
                                                                "\u6bcf\u4ef6\u9700 ${summary.costAmount} ${if (summary.costType == "flower") "\u6735\u5c0f\u7ea2\u82b1" else "\u9897\u4f18\u79c0\u661f"}"
                                                            )
                                                        }
                                                        Column(
                                                            modifier = Modifier.weight(1.4f),
                                                            verticalArrangement = Arrangement.Top,
                                                            horizontalAlignment = Alignment.Start,
                                                        ) {
                                                            Text("\u5151\u5956\u6570\u91cf", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
                                                            // This step-1 numeric input is bound to searchQuery,
                                                            // and it stays centred. Every edit writes the new
                                                            // text and also resets searchActive to null.
                                                            RewardNumberInput(
                                                                value = searchQuery.value,
                                                                onValueChange = {
                                                                    searchQuery.value = it
                                                                    searchActive.value = null
                                                                },
                                                                step = 1,
                                                                enabled = !isSubmitting.value,
                                                                centered = true,
                                                            )
                                                        }
                                                    }
                                                    // This line is shown only when the reward allows
                                                    // mixing. Because selectedRule is a State, choosing
                                                    // a different rule recomposes the text with the new
                                                    // describeSubstitution result. A null rule is passed
                                                    // to describeSubstitution unchanged.
                                                    if (summary.allowsMixed) {
                                                        Text(
                                                            "${describeSubstitution(selectedRule.value)} \u00B7 \u4F18\u5148\u4F7F\u7528\u539F\u5B9A\u7C7B\u522B",
                                                            color = appMutedText(),
                                                            style = MaterialTheme.typography.bodySmall,
                                                        )
                                                    }
                                                    Text(
                                                        "\u6570\u91cf\u6309\u6bcf\u540d\u5b66\u751f\u8ba1\u7b97",
                                                        color = appMutedText(),
                                                        style = MaterialTheme.typography.bodySmall,
                                                    )
                                                    // The error-coloured message appears only while
                                                    // quantity is null. It does not disable the text
                                                    // field below, so the user can keep editing until
                                                    // the caller supplies a non-null quantity.
                                                    if (quantity == null) {
                                                        Text(
                                                            "\u8bf7\u8f93\u5165\u6709\u6548\u6570\u91cf\uff0c\u5355\u4eba\u603b\u6d88\u8017\u4e0d\u80fd\u8d85\u8fc7 2147483647\u3002",
                                                            color = MaterialTheme.colorScheme.error,
                                                        )
                                                    }
                                                    // This field writes the raw text into quantityText
                                                    // without parsing it, so no validation happens here.
                                                    // Transparent containers let it blend into the card,
                                                    // while the focused indicator and cursor use
                                                    // onSurface.
                                                    TextField(
                                                        value = quantityText.value,
                                                        onValueChange = { quantityText.value = it },
                                                        modifier = Modifier.fillMaxWidth(),
                                                        enabled = !isSubmitting.value,
                                                        singleLine = true,
                                                        label = { Text("\u6570\u91CF") },
                                                        colors = TextFieldDefaults.colors(
                                                            unfocusedContainerColor = Color.Transparent,
                                                            focusedContainerColor = Color.Transparent,
                                                            focusedIndicatorColor = MaterialTheme.colorScheme.onSurface,
                                                            cursorColor = MaterialTheme.colorScheme.onSurface,
                                                        ),
                                                    )
                                                    Row(
                                                        modifier = Modifier.fillMaxWidth(),
                                                        horizontalArrangement = Arrangement.Start,
                                                        verticalAlignment = Alignment.CenterVertically,
                                                    ) {
                                                        // The count is the size of the current list, so any
                                                        // duplicate entries would each be counted. A
                                                        // selection made through the toggle comes from a set
                                                        // and has none.
                                                        Text("\u5DF2\u9009 ${selectedStudents.value.size} \u4EBA", modifier = Modifier.weight(1f))
                                                        // With selectAll true, a click replaces the
                                                        // selection with an empty list. Otherwise it
                                                        // replaces it with a fresh copy of studentIds in the
                                                        // set's iteration order. Assigning a new ArrayList
                                                        // matters, since mutating the held list in place
                                                        // would not be observed by the state. The click also
                                                        // clears searchActive. The button is disabled while
                                                        // submitting, or when both studentIds and the
                                                        // selection are empty, since then there is nothing
                                                        // to select or clear.
                                                        TextButton(
                                                            onClick = {
                                                                selectedStudents.value = if (selectAll) ArrayList() else ArrayList(studentIds)
                                                                searchActive.value = null
                                                            },
                                                            enabled = !isSubmitting.value && (studentIds.isNotEmpty() || selectedStudents.value.isNotEmpty()),
                                                            content = { Text(if (selectAll) "\u53D6\u6D88\u5168\u9009" else "\u5168\u9009") },
                                                        )
                                                    }
    }
}
}
