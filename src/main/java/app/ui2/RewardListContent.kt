package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RewardStudentBalance

/**
 * Builds the reward page rows for a lazy list. The header is always first, and the rest depends on
 * the selected tab.
 */
class RewardListContent(
    val prizes: List<*>,
    val studentBalances: List<RewardStudentBalance>,
    val exchangeRules: List<*>,
    val headerItems: ArrayList<*>,
    val classroom: ClassroomEntity?,
    val isEnabled: MutableState<*>,
    val addDialog: MutableState<*>,
    val pendingPrize: MutableState<*>,
    val deleteTarget: MutableState<*>,
    val prizeName: MutableState<*>,
    val prizeCost: MutableState<*>,
    val prizeLimit: MutableState<*>,
    val headerEntries: List<*>,
    val schoolClass: ClassroomEntity?,
    val onAction: Function1<*, *>,
    val deleteRule: Boolean,
    val rewardFilter: MutableState<String>,
    val selectedTab: MutableState<String>,
    val expandedPrizeId: MutableState<*>,
    val editDialog: MutableState<*>,
    val recordDialog: MutableState<*>,
    val headerOptions: List<*>,
    val selectedRule: MutableState<*>,
    val ruleState: State<*>,
    val isLoading: MutableState<*>,
    val selectMode: MutableState<*>,
    val sortMode: MutableState<String>,
    val showAll: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // The header item has the fixed key "header", so it keeps its identity when the tab
        // changes.
        listScope.item(key = "header") {
            RewardModuleItem(
                headerItems,
                classroom,
                isEnabled,
                addDialog,
                pendingPrize,
                deleteTarget,
                prizeName,
                prizeCost,
                prizeLimit,
                headerEntries,
                schoolClass,
                onAction,
                deleteRule,
                rewardFilter,
                selectedTab,
                expandedPrizeId,
                editDialog,
                recordDialog,
                headerOptions,
                selectedRule,
                prizes,
                ruleState,
                isLoading,
                selectMode,
                sortMode
            )(this)
        }
        val tab = selectedTab.value
        // Tab names are matched literally. Any value other than these two shows the exchange-rule
        // list.
        if (tab == "奖品") {
            if (prizes.isEmpty()) {
                // The hint is added on top of the prize items. When the list is empty, the items
                // call below adds no rows.
                listScope.item(content = PageComposables.EmptyPrizesHint)
            }

            listScope.items(
                count = prizes.size,
                key = IndexedItemLambda(ItemKeySelector(5), prizes, 9),
                contentType = IndexedListAccessor(prizes, 7)
            ) { index ->
                RewardItemContent2(
                    prizes,
                    pendingPrize,
                    prizeCost,
                    schoolClass,
                    prizeName,
                    selectedRule,
                    deleteTarget,
                    addDialog,
                    expandedPrizeId,
                    editDialog
                )(this, index)
            }
        } else if (tab == "学生奖励") {
            val filtered = ArrayList<RewardStudentBalance>()

            for (balance in studentBalances) {
                // A blank filter keeps everyone. Otherwise the trimmed filter must appear in the
                // number's digits or in the name, ignoring case. For example, "1" matches numbers
                // 1, 10 and 21.
                if (rewardFilter.value.isBlank()
                    || balance.number.toString().contains(rewardFilter.value.trim(), ignoreCase = false)
                    || balance.name.contains(rewardFilter.value.trim(), ignoreCase = true)
                ) {
                    filtered.add(balance)
                }
            }

            val sort = sortMode.value
            val sorted: List<RewardStudentBalance>
            // Only "优秀星" and "小红花" use the chained comparators. Any other sort value, including an
            // empty one, uses BalanceComparator(11).
            if (sort == "优秀星") {
                sorted = filtered.sortedWith(ChainedBalanceComparator(BalanceComparator(9), 0))
            } else if (sort != "小红花") {
                sorted = filtered.sortedWith(BalanceComparator(11))
            } else {
                sorted = filtered.sortedWith(ChainedBalanceComparator(BalanceComparator(10), 1))
            }

            // This is also reached when a search matches no student.
            if (sorted.isEmpty()) {
                listScope.item(content = PageComposables.EmptyStudentsHint)
            }

            // Without a search only the first nine students are listed until the list is expanded.
            val visible = if (!showAll.value && rewardFilter.value.isBlank()) sorted.take(9) else sorted
            listScope.items(
                count = visible.size,
                key = IndexedItemLambda(ItemKeySelector(6), visible, 10),
                contentType = IndexedListAccessor(visible, 8)
            ) { index ->
                RewardBalanceRow(visible)(this, index)
            }
            // The toggle appears only when no search is active and the collapsed list is hiding
            // students. With 12 students, nine rows show, then the toggle.
            if (rewardFilter.value.isBlank() && sorted.size > 9) {
                listScope.item {
                    ExpandToggleContent(showAll, sorted)(this)
                }
            }
        } else {
            // The rules summary row is added even when there are no exchange rules.
            listScope.item {
                RewardsContent(exchangeRules, 1)(this)
            }

            listScope.items(
                count = exchangeRules.size,
                key = IndexedItemLambda(ItemKeySelector(7), exchangeRules, 8),
                contentType = IndexedListAccessor(exchangeRules, 6)
            ) { index ->
                RewardExchangeItemContent(
                    exchangeRules,
                    addDialog,
                    deleteRule,
                    pendingPrize,
                    expandedPrizeId,
                    recordDialog
                )(this, index)
            }
        }
    }
}
