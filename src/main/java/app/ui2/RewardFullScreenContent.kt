/*
 * Lays out the prize editor inside a caller's Column: a scrolling list of fields that fills the
 * leftover height, followed by a row with cancel and save buttons. All editor state lives in
 * MutableState objects passed in from outside. The list builder and the save action receive the
 * same instances, so the save action works on the values edited in the list. While expandedState
 * is true it disables both buttons, and it is also handed to the save action and to the button
 * label. Callers run the content by calling invoke with their ColumnScope.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardSummary
import kotlinx.coroutines.CoroutineScope

/**
 * Column content of the prize editor: the field list and the cancel and save buttons.
 */
class RewardFullScreenContent(
    val pendingState: MutableState<String>,
    val selectedState: MutableState<Boolean>,
    val progressState: State<RewardExchangeRuleEntity?>,
    val editingState: MutableState<Boolean>,
    val title: String?,
    val amountState: MutableState<String>,
    val nameState: MutableState<String>,
    val descriptionState: MutableState<Boolean>,
    val dateState: MutableState<String>,
    val timestamp: Long,
    val flagState: MutableState<String?>,
    val expandedState: MutableState<Boolean>,
    val onConfirm: () -> Unit,
    val fieldsHolder: CoroutineScope,
    val repository: ClassCheckRepository,
    val summary: RewardSummary?,
    val reason: String,
    val onDismiss: () -> Unit
) {

    /**
     * Must be called inside a Column, because weight needs the ColumnScope passed in as scope.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // weight(1f) gives the list all the height left after the button row is measured, so the
        // buttons stay at the bottom however long the list grows.
        LazyColumn(
            modifier = with(scope) { Modifier.weight(1f) },
            contentPadding = PaddingValues(vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = remember(
                pendingState,
                selectedState,
                progressState,
                editingState,
                title,
                amountState,
                nameState,
                descriptionState,
                dateState,
                timestamp,
                flagState
            ) {
                LazyColumnBuilder(
                    pendingState,
                    expandedState,
                    editingState,
                    title,
                    selectedState,
                    progressState,
                    amountState,
                    nameState,
                    dateState,
                    timestamp,
                    descriptionState,
                    flagState
                )
            }
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons are disabled while expandedState is true.
            TextButton(
                onClick = onConfirm,
                modifier = Modifier.weight(1f),
                enabled = !expandedState.value
            ) {
                // Cancel runs onConfirm as it is, and nothing passes through the repository on
                // this path.
                Text("取消", color = MaterialTheme.colorScheme.onSurface)
            }
            // The save handler is remembered on these keys, so the same RewardExchangeAction is
            // kept until a state object, the scope, the repository, summary, reason or a callback
            // is replaced.
            Button(
                onClick = remember(
                    nameState,
                    descriptionState,
                    dateState,
                    flagState,
                    pendingState,
                    fieldsHolder,
                    repository,
                    summary,
                    reason,
                    amountState,
                    selectedState,
                    progressState,
                    onDismiss,
                    onConfirm
                ) {
                    // The action receives the state objects rather than their values, together
                    // with the coroutine scope and the repository, so it can read the fields as
                    // they are at click time.
                    RewardExchangeAction(
                        fieldsHolder,
                        nameState,
                        descriptionState,
                        dateState,
                        pendingState,
                        flagState,
                        expandedState,
                        repository,
                        summary,
                        reason,
                        onDismiss,
                        onConfirm,
                        amountState,
                        selectedState,
                        progressState
                    )
                },
                modifier = Modifier.weight(1f),
                enabled = !expandedState.value,
                colors = neutralButtonColors()
            ) {
                // ButtonContent with kind 23 runs with the button's RowScope as receiver and also
                // receives expandedState.
                ButtonContent(23, expandedState)(this)
            }
        }
    }
}
