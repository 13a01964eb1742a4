/*
 * Renders one cell of a lazy grid, choosing by mode between a student reward balance card and a
 * month filter chip. Mode 0 reads RewardStudentBalance entries and a RewardSummary from context;
 * other modes read period strings. Both branches read shared MutableState holders to decide
 * highlight and clickability, and hand the same holders to a remembered click action so the action
 * sees current values.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

import java.util.ArrayList

/**
 * Grid item content: mode 0 draws a student reward balance card,
 * any other mode draws a month filter chip.
 */
@Suppress("UNCHECKED_CAST")
class RewardGridItemRenderer(
    val items: List<*>,
    val selectedKeys: Set<String>,
    val selectedFilter: MutableState<*>,
    val selectedMonth: MutableState<*>,
    val enabled: MutableState<*>,
    val context: Any?,
    val mode: Int
) {
    /**
     * The index must be a valid position in items, and each item must have the type its mode
     * expects, or the casts throw.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        when (mode) {
            0 -> {
                val balance = items[index] as RewardStudentBalance
                // A student counts as reset when its id is in the ArrayList held by
                // selectedFilter; this drives both the tinted background and the stronger border
                // below.
                val isReset = (selectedFilter.value as ArrayList<*>).contains(balance.studentId)
                val isSelected = selectedKeys.contains(balance.studentId)
                // Clicking is only possible while not busy and when the student is in either selection
                val clickable = (enabled.value as Boolean).not() && (isReset || isSelected)
                // Keyed on the state holders and the balance, so a recycled cell showing a
                // different student gets a fresh action instead of one bound to the previous
                // student.
                val rowOnClick = remember(selectedFilter, selectedKeys, selectedMonth, balance) {
                    RewardBalanceAction(enabled, selectedFilter, selectedMonth, balance, selectedKeys)
                }
                val rowModifier = Modifier.fillMaxWidth().clickable(enabled = clickable, onClick = rowOnClick)
                val summary = context as RewardSummary
                Surface(
                    modifier = rowModifier,
                    shape = RoundedCornerShape(14.dp),
                    color = if (isReset) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f) else MaterialTheme.colorScheme.surface,
                    border = BorderStroke(
                        1.dp,
                        if (isReset) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline.copy(alpha = 0.2f)
                    )
                ) {
                    // The trailing call runs the value RewardRowContent returns, inside the
                    // Surface, with the states recast to their concrete types.
                    RewardRowContent(balance, summary, isSelected, isReset, selectedFilter as MutableState<ArrayList<String>>, selectedKeys, selectedMonth as MutableState<String?>, enabled as MutableState<Boolean>)()
                }
            }
            else -> {
                // The key must contain a '-' followed by digits, or indexing parts[1] or toInt
                // throws.
                val selPeriod = (items as ArrayList<*>)[index] as String
                // Period keys look like "yyyy-MM"
                val parts = selPeriod.split('-')
                // toInt drops a leading zero, so a key ending in "-07" gives the month part "7月".
                val label = parts[0] + "年" + parts[1].toInt() + "月"
                // With the filter set to this literal only the single selectedMonth is
                // highlighted; with any other filter, every key in selectedKeys is.
                val isSelected = if ((selectedFilter.value as String) == "本月") {
                    selPeriod == (selectedMonth.value as String)
                } else {
                    selectedKeys.contains(selPeriod)
                }
                // Keyed on the states, the period and the selection set, so the chip's action is
                // rebuilt when any of them changes.
                val onClick = remember(selectedFilter, selectedMonth, selPeriod, selectedKeys, enabled) {
                    SelectFilterAction(selPeriod, selectedKeys, selectedFilter as MutableState<String>, selectedMonth as MutableState<String>, context as MutableState<Boolean>, enabled as MutableState<List<String>>)
                }
                filterChip(label, isSelected, onClick, Modifier.fillMaxWidth())
            }
        }
    }
}
