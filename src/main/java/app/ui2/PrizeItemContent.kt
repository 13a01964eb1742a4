/*
 * Renders one reward row in one of two modes, chosen by selectable. In selection mode the row and
 * a checkbox both report taps through onClick. Otherwise the row shows an overflow menu and an
 * exchange button. All state comes from the caller, and menuExpanded is the only value written
 * here. Price, mixing and stock lines are built from reward in every mode.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.RewardSummary

/**
 * Holds only inputs. Rendering happens in invoke, so callers use an instance like a composable
 * function.
 */
internal class PrizeItemContent(
    private val selectable: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val checked: Boolean,
    private val reward: RewardSummary,
    private val menuExpanded: MutableState<Boolean>,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onExchange: () -> Unit,
    private val exchangeAllowed: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Clicks are attached only when selectable and enabled. Because clickable comes before
        // padding, the touch area includes the 10 dp padding.
        val modifier = Modifier
            .fillMaxWidth()
            .then(if (selectable && enabled) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(10.dp)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            if (selectable) {
                // The new checked value is ignored and onClick is called instead, so a tap on the
                // box and a tap on the row do the same thing. The caller must flip checked itself.
                Checkbox(checked = checked, onCheckedChange = { onClick() }, enabled = enabled, colors = neutralCheckColors())
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                    // The name takes the width left beside the menu button and is cut to two lines
                    // with an ellipsis.
                    Text(
                        reward.name,
                        Modifier.weight(1f).padding(top = 8.dp),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                    // The menu and the exchange button appear only outside selection mode, so a
                    // selectable row cannot edit, delete or exchange.
                    if (!selectable) {
                        Box(contentAlignment = Alignment.TopStart) {
                            // The open state is held by the caller's MutableState. Dismissing the
                            // menu or choosing an entry resets it to false here.
                            IconButton(onClick = { menuExpanded.value = true }, modifier = Modifier.size(40.dp), enabled = enabled) {
                                Text("⋮")
                            }
                            DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
                                // Each entry closes the menu before running its action, so the
                                // menu does not stay open after a choice.
                                DropdownMenuItem(text = { Text("编辑") }, onClick = { menuExpanded.value = false; onPrimaryAction() })
                                DropdownMenuItem(text = { Text("删除") }, onClick = { menuExpanded.value = false; onSecondaryAction() })
                            }
                        }
                    }
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        RewardValue(
                            reward.costType,
                            "需 ${reward.costAmount} ${if (reward.costType == "flower") "朵" else "颗"} / 件",
                        )
                        if (reward.allowsMixed) {
                            Text(
                                "允许组合使用",
                                color = appMutedText(),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // A null stock shows the unlimited label, 0 shows the empty label, and 5
                        // shows "剩余 5 件".
                        Text(reward.stock?.let { if (it == 0) "暂无库存" else "剩余 $it 件" } ?: "不限量", color = appMutedText(), style = MaterialTheme.typography.bodySmall)
                    }
                    if (!selectable) {
                        // All three must hold. For example, stock 0 disables the button even when
                        // exchangeAllowed is true, while a null stock never blocks it.
                        val exchangeEnabled = enabled && exchangeAllowed && (reward.stock == null || reward.stock > 0)
                        Button(
                            onClick = onExchange,
                            enabled = exchangeEnabled,
                            shape = RoundedCornerShape(10.dp),
                            colors = neutralButtonColors(),
                            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
                        ) {
                            Text("兑换")
                        }
                    }
                }
            }
        }
    }
}
