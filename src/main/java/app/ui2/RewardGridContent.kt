package app.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.RewardSummary
import java.time.LocalDate

class RewardGridContent(
    private val rewards: List<Reward>,
    private val summary: RewardSummary?,
    private val selectedIndex: Int?,
    private val startDateState: MutableState<LocalDate?>,
    private val endDateState: MutableState<LocalDate?>,
    private val tempStartState: MutableState<LocalDate?>,
    private val tempEndState: MutableState<Boolean?>,
    private val balanceState: State<Long?>,
    private val expandedState: MutableState<Boolean>,
    private val isSelectionMode: Boolean,
    private val selectedIds: Set<String>,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The header spans every column of the grid.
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
            )
        }
        // Keys keep per-student item state across reorders; Compose lazy grids throw on duplicate
        // keys, so each studentId must appear once in rewards.
        scope.items(rewards, key = { reward -> "reward-${reward.studentId}" }) { reward ->
            RewardGridItemRenderer(
                reward,
                selectedIds,
                expandedState,
                tempStartState,
                tempEndState,
                summary,
            )
        }
    }
}
