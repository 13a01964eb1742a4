/*
 * Fills a lazy list for the rewards screen from lists and states owned by the caller. A keyed
 * header item comes first, and the selected tab's string value then picks the body. One tab lists
 * prize cards and another filters, sorts and caps the student balances. Any other tab lists the
 * exchange rules. Most mutable states pass through unchanged to the header and item composables,
 * which read and write them. This class reads state values at the moment it is invoked, so the
 * body follows whatever the states hold on each rebuild.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

class RewardListContent(
    val prizes: List<RewardSummary>,
    val studentBalances: List<RewardStudentBalance>,
    val exchangeRules: List<RewardExchangeEntity>,
    val headerItems: List<ClassroomEntity>,
    val classroom: ClassroomEntity?,
    val isEnabled: MutableState<Boolean>,
    val addDialog: MutableState<Boolean>,
    val pendingPrize: MutableState<ArrayList<String>>,
    val deleteTarget: MutableState<Boolean>,
    val prizeName: MutableState<RewardSummary?>,
    val prizeCost: MutableState<RewardSummary?>,
    val prizeLimit: MutableState<String?>,
    val headerEntries: List<ClassroomEntity>,
    val schoolClass: ClassroomEntity?,
    val onAction: (ClassroomEntity) -> Unit,
    val deleteRule: Boolean,
    val rewardFilter: MutableState<String>,
    val selectedTab: MutableState<String>,
    val expandedPrizeId: MutableState<Boolean>,
    val editDialog: MutableState<String?>,
    val recordDialog: MutableState<RewardExchangeEntity?>,
    val headerOptions: List<RewardStudentBalance>,
    val selectedRule: MutableState<String>,
    val ruleState: State<RewardExchangeRuleEntity?>,
    val isLoading: MutableState<Boolean>,
    val selectMode: MutableState<String?>,
    val sortMode: MutableState<String>,
    val showAll: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    override fun invoke(listScope: LazyListScope) {
        // The header is added on every tab under a fixed key, so it keeps its identity when the
        // tab changes.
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
        // Tab labels are matched as exact strings, and any value other than the two checked falls
        // through to the exchange-rules branch.
        val tab = selectedTab.value
        if (tab == "奖品") {
            // The hint is added alongside the zero-count items call, not in place of it.
            if (prizes.isEmpty()) {
                listScope.item { Text("暂无奖品，点击＋添加。", color = appMutedText()) }
            }

            // Count, key and contentType are all built from prizes, because the list asks for keys
            // and content types only at indices below count.
            listScope.items(
                count = prizes.size,
                key = IndexedItemLambda(ItemKeySelector(5), prizes, 9),
                contentType = IndexedListAccessor(prizes, 7)
            ) { index ->
                val reward = prizes[index]
                // Selection mode toggles the prize; otherwise the card redeems, edits or starts a
                // delete of this prize alone. Redeeming needs an enabled classroom.
                PrizeItem(
                    reward,
                    isSearchActive(addDialog),
                    pendingPrize.value.contains(reward.id),
                    !isPending(expandedPrizeId),
                    remember(expandedPrizeId, pendingPrize, reward) { RewardActionLambda(reward, expandedPrizeId, pendingPrize, 0) },
                    { prizeCost.value = reward },
                    schoolClass != null && !schoolClass.isDisabled,
                    remember(prizeName, selectedRule, deleteTarget, reward) { SelectRewardAction(reward, prizeName, selectedRule, deleteTarget) },
                    remember(pendingPrize, editDialog, reward) { RewardActionLambda(reward, pendingPrize, editDialog, 1) }
                )
            }
        } else if (tab == "学生奖励") {
            // The filter is read again on each pass, and a blank filter keeps every student.
            // Against the trimmed filter, number matches are case-sensitive substrings of the
            // number's text and name matches ignore case. For example, a filter of " 1 " matches
            // numbers 1, 10 and 21.
            val filtered = ArrayList<RewardStudentBalance>()

            for (balance in studentBalances) {
                if (rewardFilter.value.isBlank()
                    || balance.number.toString().contains(rewardFilter.value.trim(), ignoreCase = false)
                    || balance.name.contains(rewardFilter.value.trim(), ignoreCase = true)
                ) {
                    filtered.add(balance)
                }
            }

            // "优秀星" and "小红花" each wrap a SortComparator in a RewardComparator, while every other
            // value uses SortComparator(11) on its own.
            val sort = sortMode.value
            val sorted: List<RewardStudentBalance>
            if (sort == "优秀星") {
                sorted = filtered.sortedWith(RewardComparator(SortComparator(9), 0))
            } else if (sort != "小红花") {
                sorted = filtered.sortedWith(SortComparator(11))
            } else {
                sorted = filtered.sortedWith(RewardComparator(SortComparator(10), 1))
            }

            // The hint shows when no student passes the filter, and also when the balances list is
            // empty.
            if (sorted.isEmpty()) {
                listScope.item { Text("没有匹配的学生", color = appMutedText()) }
            }

            // Without a search only the first nine students are listed until the list is expanded.
            val visible = if (!showAll.value && rewardFilter.value.isBlank()) sorted.take(9) else sorted
            // Count, keys and every row are built from visible rather than sorted, so each index
            // stays inside the list the row reads.
            listScope.items(
                count = visible.size,
                key = IndexedItemLambda(ItemKeySelector(6), visible, 10),
                contentType = IndexedListAccessor(visible, 8)
            ) { index ->
                RewardBalanceRow(visible)(this, index)
            }
            // The toggle appears only when there is no search and more than nine students match.
            // For example, 12 students with a blank filter show 9 rows plus the toggle, while any
            // filter shows every match with no toggle.
            if (rewardFilter.value.isBlank() && sorted.size > 9) {
                listScope.item {
                    ExpandToggleContent(showAll, sorted)(this)
                }
            }
        } else {
            // Any other tab shows a RewardsContent block built from the exchange rules, followed
            // by one item per rule.
            listScope.item {
                RewardsContent(exchangeRules, 1).Content()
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
