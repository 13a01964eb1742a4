/*
 * Renders one row of a lazy list from a shared item list, with the row shape fixed at construction
 * by kind and the untyped first and second slots cast to whatever that kind expects. Kind 0 draws
 * a selectable weekday chip from a (label, key) pair. Kind 1 shows a student's star and flower
 * usage from the current redemption review. Any other kind draws a pill-shaped counter chip that
 * writes into two shared states on tap. Callers must pass slot values of the matching types for
 * the kind, because a mismatch only fails when the row is composed.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.nav.appBoundary

import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

// kind selects which lazy list row is rendered for items[index]
class RewardListItemContent(
    private val items: List<Any?>,
    private val first: Any,
    private val second: Any?,
    private val kind: Int,
) {
    /**
     * Casts to function and MutableState types cannot check their type arguments at runtime, so a
     * wrongly typed value in first or second fails where it is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) = when (kind) {
        0 -> run {
            // In kind 0, second is the currently selected key or null; a null selection leaves
            // every chip in its unselected style.
            val selected = second as String?
            val onSelect = first as (String) -> Unit
            val flag = items[index] as Pair<*, *>
            val label = flag.first as String
            val key = flag.second as String
            // Selection is a plain string comparison. The chip whose key equals selected gets the
            // tinted fill and a 2 dp primary border, and every other chip gets the surface colour
            // and a faint 1 dp outline.
            Surface(
                modifier = Modifier.width(106.dp).roundedClip(14.dp)
                    .clickable { onSelect(key) },
                shape = RoundedCornerShape(14.dp),
                color = if (selected == key) MaterialTheme.colorScheme.primary.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surface,
                border = BorderStroke(if (selected == key) 2.dp else 1.dp, if (selected == key) MaterialTheme.colorScheme.primary.copy(alpha = 0.55f) else MaterialTheme.colorScheme.outline.copy(alpha = 0.28f)),
                content = { WeekdayColorLegend(label, key) },
            )
        }
        1 -> run {
            val summary = first as RewardSummary
            val balance = items[index] as RewardStudentBalance
            val redemptionState = second as MutableState<RewardRedemptionReview?>
            // Requires a review to be present that holds a usage entry for this student: the !!
            // throws if the review is null, and getValue throws if the student id is missing.
            val usage = redemptionState.value!!.usages.getValue(balance.studentId)
            Column(
                modifier = Modifier.fillMaxWidth().appBoundary().padding(vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text("${balance.number}号 ${balance.name}", fontWeight = FontWeight.Bold)
                // With mixed payment both lines appear; otherwise only the currency named by
                // costType is shown. The remaining count is balance minus usage, so 10 stars with
                // 3 used shows 7.
                if (summary.allowsMixed || summary.costType == "star") {
                    RewardValue("star", "使用 ${usage.stars} 颗 · 兑奖后可用 ${balance.stars - usage.stars} 颗")
                }
                if (summary.allowsMixed || summary.costType == "flower") {
                    RewardValue("flower", "使用 ${usage.flowers} 朵 · 兑奖后可用 ${balance.flowers - usage.flowers} 朵")
                }
            }
        }
        else -> run {
            val state = second as MutableState<Boolean>
            val selectedKey = first as MutableState<String>
            val entry = items[index] as Triple<*, *, *>
            val key = entry.first as String
            val label = entry.second as String
            // The third element may be any Number; toInt truncates, so 2.9 would display as 2.
            val count = (entry.third as Number).toInt()
            // Selection is derived from the shared state on each composition, so one tap restyles
            // every chip that reads the same selectedKey.
            val selected = selectedKey.value == key
            Surface(
                // A tap selects this key and sets the flag.
                modifier = Modifier.clickable { selectedKey.value = key; state.value = true },
                shape = RoundedCornerShape(999.dp),
                color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                border = BorderStroke(1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline.copy(alpha = 0.18f)),
                content = { CountLabel(count, key, label, selected)() },
            )
        }
    }
}
