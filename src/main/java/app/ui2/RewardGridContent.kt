/*
 * Fills a lazy grid with a full-width first item, built by RewardItemContent from the summary and
 * the shared date, expansion and selection state. After it comes one item for each entry of
 * rewards, drawn by RewardGridItemRenderer.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

class RewardGridContent(
    private val rewards: List<RewardStudentBalance>,
    private val summary: RewardSummary,
    private val selectedIndex: Int?,
    private val startDateState: MutableState<String>,
    private val endDateState: MutableState<String>,
    private val tempStartState: MutableState<String?>,
    private val tempEndState: MutableState<Boolean>,
    private val balanceState: State<RewardExchangeRuleEntity?>,
    private val expandedState: MutableState<ArrayList<String>>,
    private val isSelectionMode: Boolean,
    private val selectedIds: Set<String>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // maxLineSpan makes the first item take the whole row, whatever the column count.
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            RewardItemContent(
                summary,
                selectedIndex,
                startDateState,
                endDateState,
                tempStartState,
                tempEndState,
                balanceState,
                expandedState,
                isSelectionMode,
                selectedIds,
            )(this)
        }
        // Each key comes from studentId, so studentIds must be unique within rewards, since lazy
        // grid keys cannot repeat; stable keys let items keep their state when the list reorders.
        scope.items(rewards.size, key = { index -> "reward-${rewards[index].studentId}" }) { index ->
            RewardGridItemRenderer(
                rewards,
                selectedIds,
                expandedState,
                tempStartState,
                tempEndState,
                summary,
                0,
            )(this, index)
        }
    }
}
