package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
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
        val contentTypeProvider =
            IndexedListAccessor(tabList, 9)
        // composableLambdaInstance is not remembered, which fits because this builder runs outside
        // composition.
        val itemContent =
            composableLambdaInstance(
                802480018,
                true,
                RewardListItemContent(
                    tabList,
                    selectedState,
                    expandedState,
                    2
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        // A null key makes each item keyed by its position. This holds because the four tabs never
        // reorder.
        items.items(
            numberOfItems,
            null,
            contentTypeProvider,
            itemContent
        )
    }
}
