/*
 * A Flow that, on each collect, collects the upstream entity lists and hands them to
 * MapRewardsInlinedMapCollector, which emits RewardSummary lists.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapRewardsInlinedMap (private val upstream: Flow<List<RewardItemEntity>>): Flow<List<RewardSummary>> {
    override suspend fun collect(collector: FlowCollector<List<RewardSummary>>) {
        upstream.collect (MapRewardsInlinedMapCollector(collector))
    }
}
