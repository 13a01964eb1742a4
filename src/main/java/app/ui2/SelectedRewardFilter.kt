/*
 * Removes selected ids that are absent from the current list. That list is the reward summaries
 * when rewardType equals "奖品", and the exchanges otherwise.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardSummary

suspend fun selectedRewardFilter(
    rewards: List<RewardSummary>,
    exchanges: List<RewardExchangeEntity>,
    rewardType: MutableState<String>,
    loading: MutableState<Boolean>,
    selectedIds: MutableState<ArrayList<String>>
) {
    val current = if (rewardType.value== "奖品") {
        rewards.map(RewardSummary::id).toSet()
    } else {
        exchanges.map(RewardExchangeEntity::id).toSet()
    }

    // The pruning is skipped while loading or when the list is empty, so the selection is not
    // wiped.
    if (!loading.value&& current.isNotEmpty()) {
        selectedIds.value = ArrayList(selectedIds.value.filter(current::contains))
    }
}
