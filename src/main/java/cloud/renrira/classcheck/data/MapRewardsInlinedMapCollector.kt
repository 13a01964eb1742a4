/*
 * Converts each received RewardItemEntity list with toRewardSummary, keeping order and size, and
 * emits the result downstream.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.FlowCollector

class MapRewardsInlinedMapCollector (private val upstream: FlowCollector<List<RewardSummary>>): FlowCollector<List<RewardItemEntity>>{
    override suspend fun emit(value: List<RewardItemEntity>) {
        upstream.emit(value.map { it.toRewardSummary() })
    }
}
