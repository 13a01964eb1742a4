/*
 * Renders the rewards page header as one lazy-list item. Its state is hoisted: the caller owns
 * every MutableState, and the buttons only set flags such as showPrizeEditor, showRuleEditor,
 * selectionMode and pendingConfirmation. The owner reads those flags to open editors and to
 * confirm deletions. While processing is true, the tabs, the archive switch and the add, rule,
 * selection and delete buttons are disabled. The sort chips and the search field stay usable. The
 * prize and student tabs share one classroom, while the history tab keeps its own classroom id.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary
import java.util.UUID

/**
 * Header of the rewards page: the tabs, the page message, and the controls of the selected tab.
 * "奖品" has the classroom, add, rule, select and delete buttons; "学生奖励" the classroom, totals,
 * search and sort; "历史" the history classroom, the archive switch and, unless read-only, select
 * and delete.
 */
class RewardModuleItem(
    private val allClassrooms: List<ClassroomEntity>,
    private val historyClassroom: ClassroomEntity?,
    private val showRuleEditor: MutableState<Boolean>,
    private val selectionMode: MutableState<Boolean>,
    private val selectedIds: MutableState<ArrayList<String>>,
    private val showPrizeEditor: MutableState<Boolean>,
    private val editingPrize: MutableState<RewardSummary?>,
    private val redeemingPrize: MutableState<RewardSummary?>,
    private val historyClassroomId: MutableState<String?>,
    private val classrooms: List<ClassroomEntity>,
    private val classroom: ClassroomEntity?,
    private val onClassroomSelected: (ClassroomEntity) -> Unit,
    private val historyReadOnly: Boolean,
    private val searchQuery: MutableState<String>,
    private val selectedTab: MutableState<String>,
    private val processing: MutableState<Boolean>,
    private val pendingConfirmation: MutableState<String?>,
    private val selectedExchange: MutableState<RewardExchangeEntity?>,
    private val balances: List<RewardStudentBalance>,
    private val prizeEditorKey: MutableState<String>,
    private val rewards: List<RewardSummary>,
    private val exchangeRule: State<RewardExchangeRuleEntity?>,
    private val includeArchived: MutableState<Boolean>,
    private val message: MutableState<String?>,
    private val sortKey: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The column holds the tab chips, the optional message, and then one of three control
        // groups chosen by the selected tab.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Tabs do not change while a deletion runs.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The when below matches "奖品" and "学生奖励" and sends every other value to the
                // history branch. StudentBatchCoroutine also compares its tab with "奖品", so a
                // renamed tab must be changed in all three places.
                listOf("奖品", "学生奖励", "历史").forEach { tab ->
                    filterChip(tab, selectedTab.value == tab, { if (!processing.value) selectedTab.value = tab }, Modifier)
                }
            }
            // A null message takes no space at all.
            message.value?.let { Text(it, color = appMutedText()) }
            when (selectedTab.value) {
                "奖品" -> {
                    // Both classroom-bound tabs use the classrooms list and report a choice
                    // through onClassroomSelected.
                    ClassroomSelector(classrooms, classroom, onClassroomSelected)
                    // Adding a prize is disabled during selection mode, so a new draft cannot be
                    // started while entries are selected for deletion.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A new editor key starts an empty draft for a new prize.
                        TextButton(
                            onClick = {
                                editingPrize.value = null
                                prizeEditorKey.value = "reward-" + UUID.randomUUID()
                                showPrizeEditor.value = true
                            },
                            enabled = !selectionMode.value && !processing.value
                        ) { Text("添加奖品") }
                        // The rule editor needs a classroom.
                        TextButton(onClick = { showRuleEditor.value = true }, enabled = classroom != null && !processing.value) {
                            Text("设置替代规则", color = MaterialTheme.colorScheme.onSurface)
                        }
                        // With no prizes the select button starts disabled, though it can still
                        // end a selection already under way.
                        SelectionButtons(rewards.isNotEmpty())
                    }
                    // exchangeRule is a State read during composition, so this line recomposes
                    // when the rule changes; a null rule is passed on as it is.
                    Text(describeSubstitution(exchangeRule.value), color = appMutedText())
                }
                "学生奖励" -> {
                    ClassroomSelector(classrooms, classroom, onClassroomSelected)
                    // The student and history tabs both show totals from the same balances list,
                    // with index 0.
                    RewardsContent(balances, 0).Content()
                    // Each keystroke only updates searchQuery; this header does no filtering
                    // itself.
                    OutlinedTextField(
                        searchQuery.value,
                        { searchQuery.value = it },
                        Modifier.fillMaxWidth(),
                        placeholder = { Text("搜索学号或姓名") },
                        singleLine = true
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // These keys are stored as their display strings in sortKey, so whatever
                        // reads sortKey must match the same three strings.
                        listOf("学号", "优秀星", "小红花").forEach { key ->
                            filterChip(key, sortKey.value == key, { sortKey.value = key }, Modifier)
                        }
                    }
                }
                else -> {
                    // A choice here only sets historyClassroomId. The shown historyClassroom comes
                    // from the caller, so it changes once the caller recomputes it from that id.
                    ClassroomSelector(allClassrooms, historyClassroom) { historyClassroomId.value = it.id }
                    RewardsContent(balances, 0).Content()
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Toggling is ignored while a deletion runs, so the history list cannot
                        // change under it.
                        filterChip("已归档", includeArchived.value, { if (!processing.value) includeArchived.value = !includeArchived.value }, Modifier)
                        // Archived records and disabled classrooms are read-only: nothing to select.
                        if (historyReadOnly) {
                            Text("已归档 · 只读", color = appMutedText())
                        } else {
                            // Passing true leaves the select button disabled only by processing,
                            // even when the history has no entries.
                            SelectionButtons(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches selection mode, which always starts from an empty selection, and, while selecting,
     * asks to delete the selected entries.
     */
    @Composable
    private fun SelectionButtons(hasEntries: Boolean) {
        // Entering or leaving selection mode replaces the list with a new ArrayList. For example,
        // leaving with three entries selected drops all three, and the new object lets the state
        // report the change. The enabled rule still allows leaving selection mode when the list
        // has become empty.
        TextButton(
            onClick = {
                selectionMode.value = !selectionMode.value
                selectedIds.value = ArrayList()
            },
            enabled = !processing.value && (hasEntries || selectionMode.value)
        ) { ButtonContent(21, selectionMode)(this) }
        if (selectionMode.value) {
            // The delete button only stores "delete" in pendingConfirmation; it needs at least one
            // selected id, and the deletion happens where the caller reads that value.
            TextButton(
                onClick = { pendingConfirmation.value = "delete" },
                enabled = !processing.value && selectedIds.value.isNotEmpty()
            ) { ButtonContent(22, processing)(this) }
        }
    }
}
