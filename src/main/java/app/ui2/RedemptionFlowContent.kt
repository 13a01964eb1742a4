/*
 * Renders the body of a reward redemption flow in a column, in one of two modes chosen by isList:
 * a review list of per-student settlement rows, or an adaptive grid. Below the scrolling part come
 * a warning, any error text and a full-width confirm button, all driven by state objects shared
 * with the list, grid and click handler.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardRedemptionReview
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary

import kotlinx.coroutines.CoroutineScope

/**
 * Both scrolling branches take weight(1f) from the ColumnScope receiver, so they fill the leftover
 * height and keep the messages and button below them; this needs a Column parent.
 */
@Composable
internal fun ColumnScope.RedemptionFlowContent(
    summary: RewardSummary,
    isList: Boolean,
    limit: Int?,
    rewardItems: List<RewardStudentBalance>,
    roster: MutableState<ArrayList<String>>,
    selected: MutableState<String>,
    canConfirm: Boolean,
    selectedStudents: List<RewardStudentBalance>,
    selectedKeys: Set<String>,
    isEditable: Boolean,
    selection: MutableState<String>,
    filter: State<RewardExchangeRuleEntity?>,
    scope: CoroutineScope,
    repo: ClassCheckRepository,
    baseUrl: String,
    error: MutableState<String?>,
    result: MutableState<String>,
    onRewardConfirmed: () -> Unit,
    submitting: MutableState<Boolean>,
    selectedRewardItem: MutableState<RewardRedemptionReview?>,
    totalPoints: Int?
) {
    if (isList) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            contentPadding = PaddingValues(vertical = 12.dp)
        ) {
            settlementStudentSlots(
                summary,
                totalPoints,
                roster,
                selectedRewardItem
            )
        }
    } else {
        // Adaptive(160.dp) fits as many columns as allow at least 160dp each; for 400dp of width
        // with 8dp spacing, (400 + 8) / (160 + 8) gives 2 columns.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(160.dp),
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = RewardGridContent(
                rewardItems,
                summary,
                limit,
                selected,
                selection,
                error,
                submitting,
                filter,
                roster,
                isEditable,
                selectedKeys
            )
        )
    }
    if (isList && !canConfirm) {
        // Explain why the redemption cannot go ahead
        val allow = selectedStudents.size == roster.value.size
        // Equal counts mean every roster id still matched a student, so the fault must lie in
        // balances or quantities; with a roster of 5 ids and 4 matched students, the message
        // instead asks for a new selection.
        Text(
            text = if (allow) "部分学生奖励不足或数量无效，请返回调整。" else "部分学生已不在当前名单，请返回重新选择。",
            color = MaterialTheme.colorScheme.error
        )
    }
    // Reading the state once into a local lets the null check smart-cast, and the text shows the
    // same value that was checked.
    val errorState = error.value
    if (errorState != null) {
        Text(
            text = errorState,
            color = MaterialTheme.colorScheme.error,
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }
    // While submitting is true the button is disabled, so a second tap cannot start another
    // submission before the first one finishes.
    val confirmEnabled = canConfirm && !submitting.value
    Button(
        onClick = StudentClickHandler(
            isList,
            scope,
            totalPoints,
            submitting,
            repo,
            summary,
            baseUrl,
            roster,
            selectedRewardItem,
            error,
            onRewardConfirmed,
            result
        ),
        enabled = confirmEnabled,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        colors = neutralButtonColors()
    ) {
        with(ButtonLabelSlot(isList, submitting, 1)) { invoke() }
    }
}

/**
 * Review rows: the header with the totals of the review, then one row per reviewed student with
 * what the redemption uses and leaves.
 */
private fun LazyListScope.settlementStudentSlots(
    summary: RewardSummary,
    quantity: Int?,
    selectedIds: MutableState<ArrayList<String>>,
    review: MutableState<RewardRedemptionReview?>
) {
    // The header is a single item placed ahead of the student rows and is built from the same
    // review state.
    item { PageContentLambda(summary, quantity, selectedIds, review, 3)(null, null, null) }
    // With no review loaded, orEmpty leaves the list with only the header.
    val students = review.value?.students.orEmpty()
    // Each key is the student id with a review- prefix; LazyColumn rejects duplicate keys, so a
    // student may appear only once in the review.
    items(students.size, key = { index -> "review-${students[index].studentId}" }) { index ->
        RewardListItemContent(students, summary, review, 1)(this, index)
    }
}
