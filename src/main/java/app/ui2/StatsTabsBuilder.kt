package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class StatsTabsBuilder(
    private val tabs: List<*>,
    private val completedCount: Int,
    private val missingCount: Int,
    private val excellentCount: Int,
    private val selectedState: MutableState<String>,
    private val expandedState: MutableState<Boolean>
) :
    (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val items = p1
        // The "all" count is the full tabs list size, while the other three counts come from the
        // caller. There are always exactly four tabs in this order.
        val tabList = listOf(
            Triple("all", "全部", tabs.size), Triple(
                "completed",
                "已完成",
                completedCount
            ), Triple("missing", "未完成", missingCount), Triple(
                "excellent",
                "优秀",
                excellentCount
            )
        )
        val numberOfItems =
            tabList.size
        // Each tab is a count chip: a tap selects its key and marks the filter as chosen by hand.
        // A null key makes each item keyed by its position. This holds because the four tabs never
        // reorder.
        items.items(numberOfItems) { index ->
            RewardListItemContent(tabList, selectedState, expandedState, 2)(this, index)
        }
    }
}
