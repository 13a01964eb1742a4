package app.ui2

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

/**
 * Menu items for one student's cell in the check grid. The MutableState holders are passed on to
 * the item actions, not read here.
 */
internal class CheckGridMenuContent(
    private val hasIcon: Boolean,
    private val readOnly: Boolean,
    private val checkRecord: CheckRecordEntity,
    private val classroom: ClassroomEntity?,
    private val students: List<StudentEntity>,
    private val checked: Boolean,
    private val anchor: View?,
    private val expanded: Boolean,
    private val onAction: ActionSource,
    private val pendingState: MutableState<Int?>,
    private val canEdit: Boolean,
    private val position: Int,
    private val isNew: Boolean,
    private val index: Int,
    private val student: StudentEntity,
    private val showDivider: Boolean,
    private val checkState: StudentCheckStateEntity?,
    private val nameState: MutableState<CheckStateName?>,
    private val label: String,
    private val flagState: MutableState<Boolean?>,
    private val countState: MutableState<Int?>,
    private val selectedState: MutableState<StudentEntity?>,
    private val dialogState: MutableState<CheckGridDialogState?>,
    private val extras: Map<String, String>,
) {
    // Content of the DropdownMenu; the scope is the menu's receiver.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The click lambda survives recomposition and is rebuilt only when a listed key changes; a
        // value captured but not listed keeps the instance it had when the lambda was built.
        DropdownMenuItem(
            text = { ComposableLambdas.flagIcon(checkState, 0) },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                // The last argument, 0 to 3, is this item's own code. It is fixed per item and
                // does not follow menu position or the flagIcon index.
                ActionItem(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 0
                )
            },
            leadingIcon = CheckGridStrings.firstLeadingIcon,
            trailingIcon = if (hasIcon) CheckGridStrings.firstTrailingIcon else null,
            enabled = !readOnly
        )
        // readOnly disables every item, whatever the other inputs are.
        DropdownMenuItem(
            text = { ComposableLambdas.flagIcon(checkState, 1) },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                ActionItem(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 1
                )
            },
            leadingIcon = CheckGridStrings.secondLeadingIcon,
            enabled = !readOnly
        )
        DropdownMenuItem(
            text = CheckGridStrings.thirdText,
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                ActionItem(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 2
                )
            },
            leadingIcon = CheckGridStrings.thirdLeadingIcon,
            trailingIcon = if (showDivider) CheckGridStrings.thirdTrailingIcon else null,
            enabled = !readOnly
        )
        // Needs an existing check state. With checkState null the item is disabled and shows no
        // flag icon, because null?.hasFlag == true is false.
        DropdownMenuItem(
            text = { ComposableLambdas.flagIcon(checkState, 2) },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                ActionItem(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 3
                )
            },
            leadingIcon = CheckGridStrings.fourthLeadingIcon,
            trailingIcon = if (checkState?.hasFlag == true) CheckGridStrings.flagTrailingIcon else null,
            enabled = !readOnly && checkState != null
        )
        // Keyed on its own set, because FlagAction takes the label and the name, flag and count
        // holders rather than the record and position values.
        DropdownMenuItem(
            text = { ComposableLambdas.extrasLabel(extras, student) },
            onClick = remember(nameState, label, flagState, classroom, countState, student) {
                FlagAction(label, classroom, student, selectedState, nameState, flagState, countState)
            },
            leadingIcon = CheckGridStrings.fifthLeadingIcon,
            enabled = !readOnly && checkState != null
        )
    }
}
