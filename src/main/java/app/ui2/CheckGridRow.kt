/*
 * Draws one row of quick batch-action buttons, one for each CheckMode entry, for a single check
 * record. Each button's click handler is a CheckRecordClickAction built from the record, its
 * position and display flags, the callbacks, and two caller-owned MutableState objects for
 * selection and expansion. Permission flags decide only whether buttons are enabled and are not
 * given to the action.
 */
package app.ui2

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.CheckRecordEntity

private class CheckGridRow(
    private val hasEditRight: Boolean,
    private val isTeacher: Boolean,
    private val isLocked: Boolean,
    private val hostView: View,
    private val isSelectable: Boolean,
    private val record: CheckRecordEntity,
    private val callbacks: ActionSource,
    private val selectedState: MutableState<Boolean>,
    private val showBadge: Boolean,
    private val rowIndex: Int,
    private val isHighlighted: Boolean,
    private val columnCount: Int,
    private val expandedState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Buttons follow the declaration order of CheckMode.entries. That order is fixed, so
            // each remember call keeps its slot across recompositions.
            CheckMode.entries.forEach { mode ->
                val onClick = remember(
                    isLocked,
                    hostView,
                    isSelectable,
                    record,
                    callbacks,
                    selectedState,
                    showBadge,
                    rowIndex,
                    isHighlighted,
                    columnCount,
                    mode.ordinal,
                    expandedState,
                ) {
                    CheckRecordClickAction(
                        mode,
                        isLocked,
                        hostView,
                        isSelectable,
                        record,
                        showBadge,
                        rowIndex,
                        isHighlighted,
                        columnCount,
                        callbacks,
                        selectedState,
                        expandedState,
                    )
                }
                // A button is enabled when the user has edit rights or is a teacher. isLocked does
                // not disable it here and reaches only the click action.
                QuickBatchActionButton(
                    mode = mode,
                    enabled = hasEditRight || isTeacher,
                    onClick = onClick,
                )
            }
        }
    }
}
