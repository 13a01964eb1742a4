/*
 * Either draws one of several page fragments or applies a date-filter choice, depending on an
 * integer kind fixed at construction. Each constructor stores its arguments in the same five
 * untyped slots and picks the kind. invoke casts the slots back to the types its branch expects,
 * so a slot holding the wrong type throws ClassCastException during composition. Kind 0 lists
 * archived classrooms, kind 1 writes a chosen date range into four mutable states, kind 2 shows
 * the record-list header with a date filter entry, and any other kind shows a reward redemption
 * summary. Only kind 1 reads the three invoke arguments.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.nav.AppEmptyView

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardSummary

/**
 * The meaning of state, items and extra depends on kind; the private constructor accepts any
 * combination, so the public constructors carry the slot order each branch needs.
 */
class PageContentLambda private constructor(
    val kind: Int,
    val selection: MutableState<*>,
    val state: Any?,
    val items: Any?,
    val extra: Any?
) {
    /**
     * Builds kind 1, where all four slots must be MutableState for the casts in that branch.
     */
    constructor(
        selection: MutableState<*>,
        state: MutableState<*>,
        items: MutableState<*>,
        extra: MutableState<*>
    ) : this(1, selection, state, items, extra)

    /**
     * The caller supplies kind; for kind 0 items must be a List and extra a ClassCheckRepository,
     * while other kinds fall into the reward branch.
     */
    constructor(
        items: Any?,
        extra: Any?,
        selection: MutableState<*>,
        state: MutableState<*>,
        kind: Int
    ) : this(kind, selection, state, items, extra)

    /**
     * Builds kind 2, with bounds in the state slot and mode in the extra slot, which is where that
     * branch reads them.
     */
    constructor(
        mode: DateFilterMode,
        bounds: RecordDateBounds,
        selection: MutableState<*>,
        items: List<*>
    ) : this(2, selection, bounds, items, mode)

    @Composable
    operator fun invoke(arg1: Any?, arg2: Any?, arg3: Any?) {
        when (kind) {
            0 -> {
                // Elements are cast to ClassroomEntity one by one inside the loop, so a foreign
                // element fails only when it is reached.
                val classrooms = items as List<*>
                val repository = extra as ClassCheckRepository
                val deleteFailed = state as MutableState<Any?>
                val selectedArchivedClassroomId = selection as MutableState<Any?>
                Text(
                    "已归档班级仅供查看，不能恢复教学。记录明细已汇总清理，历史统计保留。",
                    color = appMutedText(),
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(8.dp))
                // An empty list shows only the empty view below the header text; no card is
                // composed.
                if (classrooms.isEmpty()) {
                    AppEmptyView(
                        title = "还没有已归档班级",
                        subtitle = "归档班级后会在这里保留教学历史",
                        icon = Icons.Rounded.Archive
                    )
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        classrooms.forEach { classroom ->
                            classroom as ClassroomEntity
                            // Clicking a card stores its id in the selection state, and the more
                            // action stores the whole entity in the state slot, so two different
                            // value types flow out of one branch.
                            ManagedClassroomCard(
                                classroom = classroom,
                                repository = repository,
                                onClick = { selectedArchivedClassroomId.value = classroom.id },
                                onMore = { deleteFailed.value = classroom }
                            )
                        }
                    }
                }
            }
            // Kind 1 draws nothing; it acts as a callback that receives the mode and a start and
            // end in milliseconds.
            1 -> {
                val filterMode = selection as MutableState<Any?>
                val customStartDate = state as MutableState<Any?>
                val customEndDate = items as MutableState<Any?>
                val showCustomDatePicker = extra as MutableState<Any?>
                val mode = arg1 as DateFilterMode
                val startMillis = arg2 as Long
                val endMillis = arg3 as Long
                // The mode is stored by its enum name, not as the enum value.
                filterMode.value = mode.name
                customStartDate.value = startMillis
                customEndDate.value = endMillis
                // Resetting this flag last means the date values are already in place when
                // observers of the flag recompose.
                showCustomDatePicker.value = false
            }
            2 -> {
                val mode = extra as DateFilterMode
                val bounds = state as RecordDateBounds
                val items = this.items as List<*>
                // The negative offset moves the header 7dp above its laid-out position.
                Column(
                    Modifier.fillMaxWidth().offset(y = (-7).dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "记录列表",
                            Modifier.weight(1f),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            "${items.size} 条记录",
                            color = appMutedText(),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // The entry's action only sets the selection state to true; the filter change
                    // itself comes later through a kind 1 instance.
                    RecordDateFilterEntry(mode, bounds) { (selection as MutableState<Any?>).value = true }
                }
            }
            else -> {
                // In this branch items holds a single RewardSummary, not a list.
                val reward = items as RewardSummary
                val plannedPerMember = extra as Int?
                val review = state as State<RewardRedemptionReview?>
                Text(reward.name, style = MaterialTheme.typography.titleLarge)
                RewardValue(
                    reward.costType,
                    "每件需 ${reward.costAmount} ${if (reward.costType == "flower") "朵小红花" else "颗优秀星"}"
                )
                // selection must hold an ArrayList; only its size is used, as the member count.
                val memberCount = (selection.value as java.util.ArrayList<*>).size
                Text(
                    "每人 $plannedPerMember 件 · 共 ${memberCount} 人",
                    modifier = Modifier.padding(vertical = 8.dp),
                    fontWeight = FontWeight.Bold
                )
                // The non-null assertion throws if no review has been loaded yet.
                val usages = review.value!!.usages.values
                // The sums use Long, so per-member counts cannot overflow Int when added.
                val stars = usages.sumOf { it.stars.toLong() }
                RewardValue("star", "共使用 $stars 颗")
                val flowers = usages.sumOf { it.flowers.toLong() }
                RewardValue("flower", "共使用 $flowers 朵")
                review.value!!.rule?.let { rule ->
                    Text(
                        "核对规则：${describeSubstitution(rule)}",
                        color = appMutedText()
                    )
                }
                // Stock demand is the per-member quantity times the member count, for example 2 ×
                // 15 = 30; when no quantity is planned, a dash is shown instead.
                Text(
                    "库存需求 ${plannedPerMember?.let { quantity -> quantity.toLong() * (selection.value as java.util.ArrayList<*>).size } ?: "—"} 件",
                    color = appMutedText()
                )
            }
        }
    }
}
