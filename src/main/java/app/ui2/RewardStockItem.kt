/*
 * Renders the stock-limit section of a reward editor inside a lazy list item. It draws a divider
 * and a switch that toggles limitEnabled. When the limit is on, it adds a numeric stock input with
 * the awarded and remaining counts; when it is off, one line reports unlimited stock and the
 * awarded count. The switch and the input write straight back to the MutableState holders passed
 * in, and recomposition re-reads them. While busy is true, both controls are disabled.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import cloud.renrira.classcheck.data.rewardRemainingStock

/**
 * The editing states are held by reference, but awardedCount is a plain value fixed at
 * construction, so showing a new count needs a new instance.
 */
class RewardStockItem(
    private val stockInput: MutableState<String>,
    private val awardedCount: Long,
    private val limitEnabled: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
                                    // The outline colour is drawn at 16% alpha so the divider
                                    // stays faint against the surrounding content.
                                    HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.16f))
                                    Row(
                                        modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        Text("限量库存", modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold)
                                        Switch(
                                            checked = limitEnabled.value,
                                            onCheckedChange = { limitEnabled.value = it },
                                            enabled = !busy.value,
                                            colors = SwitchDefaults.colors(
                                                checkedTrackColor = MaterialTheme.colorScheme.onSurface,
                                            ),
                                        )
                                    }
                                    // Reading limitEnabled.value here subscribes this composable
                                    // to it, so flipping the switch swaps the two branches on the
                                    // next recomposition.
                                    if (limitEnabled.value) {
                                        Text(
                                            "总库存（包含已兑奖数量）",
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                        // The stock is stored as raw text in stockInput, so
                                        // partial or invalid entries are kept exactly as typed and
                                        // are only parsed further down.
                                        RewardNumberInput(
                                            stockInput.value,
                                            { stockInput.value = it },
                                            0,
                                            !busy.value,
                                        )
                                        Text("已兑奖 $awardedCount 件", color = appMutedText())
                                        // The remaining count appears only when the text parses as
                                        // a Long that is zero or more. For example, "12" with 5
                                        // awarded shows the value of rewardRemainingStock(12, 5),
                                        // while "", "-3" or "abc" show no remaining line at all.
                                        stockInput.value
                                            .toLongOrNull()
                                            ?.takeIf { it >= 0L }
                                            ?.let { stock ->
                                                Text(
                                                    "剩余 ${rewardRemainingStock(stock, awardedCount)} 件",
                                                    color = appMutedText(),
                                                )
                                            }
                                        // This hint separates a stock of zero, meaning nothing can
                                        // be redeemed, from unlimited stock, which is chosen only
                                        // by turning the switch off.
                                        Text(
                                            "0 表示无可用库存，不等于不限量。",
                                            color = appMutedText(),
                                            style = MaterialTheme.typography.bodySmall,
                                        )
                                    } else {
                                        // In this branch the input is hidden, but stockInput keeps
                                        // its text, so turning the limit back on restores the
                                        // earlier entry.
                                        Text(
                                            "不限量 · 已兑奖 $awardedCount 件",
                                            color = appMutedText(),
                                        )
                                    }
    }
}
