/*
 * Builds one student's action menu in a check grid as Compose DropdownMenuItems, and is called
 * with the menu's ColumnScope. Four items send a fixed code from 0 to 3 through
 * AttendanceMarkAction, which gets the record, the student, the request channel and the pending
 * and selection holders. The fifth item shows the student's note and hands the note-editing
 * holders to SelectionResetAction. Every item is disabled when readOnly is set, and the flag and
 * note items also need a check state for the student. Click handlers are remembered, so
 * recompositions reuse them until one of their keys changes.
 */
package app.ui2

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel

/**
 * Holds the values for one rendering. The MutableState holders come from the caller and are passed
 * on to the actions, so this class owns none of that state.
 */
internal class CheckGridMenuContent(
    private val hasIcon: Boolean,
    private val readOnly: Boolean,
    private val checkRecord: CheckRecordEntity?,
    private val classroom: ClassroomEntity?,
    private val students: List<StudentEntity>,
    private val checked: Boolean,
    private val anchor: View?,
    private val expanded: Boolean,
    private val onAction: Channel<RecordRequest>,
    private val pendingState: MutableState<Int>,
    private val canEdit: Boolean,
    private val position: Int,
    private val isNew: Boolean,
    private val index: Int,
    private val student: StudentEntity,
    private val showDivider: Boolean,
    private val checkState: StudentCheckStateEntity?,
    private val nameState: MutableState<String?>,
    private val label: String,
    private val flagState: MutableState<String?>,
    private val countState: MutableState<String?>,
    private val selectedState: MutableState<String?>,
    private val dialogState: MutableState<String?>,
    private val extras: Map<String, RecordStudentNoteEntity>,
) {
    // Content of the DropdownMenu; the scope is the menu's receiver.
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Shows the star count, or 0 when the student has no check state yet. The trailing check
        // mark appears only when hasIcon is true.
        DropdownMenuItem(
            text = { Text("${CheckMode.Excellent.label} ${checkState?.starCount ?: 0}") },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                // The last argument, 0 to 3, is this item's own code. It is fixed per item and
                // does not follow menu position.
                AttendanceMarkAction(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 0
                )
            },
            leadingIcon = { Icon(Icons.Rounded.Star, null, tint = pointExcellentColor()) },
            trailingIcon = if (hasIcon) {
                { Icon(Icons.Rounded.Check, "\u5df2\u9009\u62e9", tint = pointExcellentColor()) }
            } else null,
            enabled = !readOnly
        )
        // Built like the star item but with the flower count and no trailing icon, so this item
        // never shows a selected mark.
        DropdownMenuItem(
            text = { Text("${CheckMode.Flower.label} ${checkState?.flowerCount ?: 0}") },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                // Passes code 1. The remember keys are the same as the star item's, so both
                // handlers are rebuilt on the same changes.
                AttendanceMarkAction(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 1
                )
            },
            leadingIcon = { Icon(Icons.Rounded.Diamond, null, tint = appFlower()) },
            enabled = !readOnly
        )
        // The trailing check on this item follows showDivider, not anything stored in checkState.
        DropdownMenuItem(
            text = { Text("\u5df2\u5b8c\u6210") },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                // Passes code 2. Apart from the code, the call is the same as in the other three
                // mark items.
                AttendanceMarkAction(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 2
                )
            },
            leadingIcon = { Icon(Icons.Rounded.CheckCircle, null, tint = appTeal()) },
            trailingIcon = if (showDivider) {
                { Icon(Icons.Rounded.Check, "\u5df2\u9009\u62e9", tint = appTeal()) }
            } else null,
            enabled = !readOnly
        )
        // The check mark shows only when hasFlag is exactly true. A null check state shows no mark
        // and also disables the item.
        DropdownMenuItem(
            text = { Text("旗标") },
            onClick = remember(
                checkRecord, classroom, students, checked, anchor, expanded, onAction,
                pendingState, canEdit, position, isNew, index, student
            ) {
                // Passes code 3, with the same arguments as the other mark items.
                AttendanceMarkAction(
                    student, checkRecord, classroom, students, checked, anchor, expanded, canEdit,
                    position, isNew, index, selectedState, dialogState, onAction, pendingState, 3
                )
            },
            leadingIcon = { Icon(Icons.Rounded.Flag, null, tint = appMarkColor()) },
            trailingIcon = if (checkState?.hasFlag == true) {
                { Icon(Icons.Rounded.Check, "\u5df2\u6807\u8bb0", tint = appMarkColor()) }
            } else null,
            enabled = !readOnly && checkState != null
        )
        // Keyed on its own set, because SelectionResetAction takes the record id and the note
        // editor holders rather than the record and position values.
        DropdownMenuItem(
            text = { ColumnContentSlot(1, readOnly, extras[student.id]?.text ?: "")() },
            onClick = remember(nameState, label, flagState, classroom, countState, student) {
                // Passes label unchanged. The item's text shows the note stored under the
                // student's id in extras, and falls back to an empty text when extras has no entry
                // for that student.
                SelectionResetAction(label, classroom, student, selectedState, nameState, flagState, countState)
            },
            leadingIcon = { Icon(Icons.Rounded.Description, null, tint = appMarkColor()) },
            enabled = !readOnly && checkState != null
        )
    }
}
