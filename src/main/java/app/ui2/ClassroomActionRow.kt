/*
 * Draws a student dialog's button row: an optional confirm button and an always-present dismiss
 * button, both disabled while adminState holds true.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.material3.internal.o_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cloud.renrira.classcheck.data.StudentEntity

class ClassroomActionRow(
    val student: StudentEntity,
    val readOnly: Boolean,
    val nameState: MutableState<Any>,
    val editState: MutableState<Any>,
    val deleteState: MutableState<Any>,
    val adminState: State<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Confirm appears only for a student with a non-blank id when the row is not read-only.
        // Its callback is rebuilt when any of the three states or the student changes.
        if (student.id.isNotBlank() && !readOnly) {
            TextButton(
                onClick = remember(nameState, editState, deleteState, student) {
                    o_2(student, nameState, editState, deleteState, 1)
                },
                enabled = !adminState.value,
                content = StudentDialogLabels.confirm
            )
        }
        // Dismiss is shown in every case, including read-only rows and blank ids.
        TextButton(
            onClick = remember(nameState) { StateAction(19, nameState) },
            enabled = !adminState.value,
            content = StudentDialogLabels.dismiss
        )
    }
    }
}
