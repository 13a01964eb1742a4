/*
 * Draws one student in a class list. In edit mode it shows a checkbox that adds or removes this
 * student's id in a selection set shared with the caller. Outside edit mode, and only when the
 * list is not read-only, it shows a button that loads the student into the edit fields. The row
 * only reads and writes MutableState objects owned by the caller, and every row in the list shares
 * them.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.StudentEntity

/**
 * All the MutableState fields come from the caller and are shared by every row. student and
 * readOnly are plain values fixed for this instance.
 */
class StudentRow(
    val selectedIds: MutableState<Set<String>>,
    val nameState: MutableState<String?>,
    val numberState: MutableState<String?>,
    val fatherPhoneState: MutableState<String?>,
    val motherPhoneState: MutableState<String?>,
    val otherPhoneState: MutableState<String?>,
    val toneState: MutableState<String?>,
    val idState: MutableState<String?>,
    val editMode: MutableState<Boolean>,
    val selectAllState: MutableState<Boolean>,
    val student: StudentEntity,
    val readOnly: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 9.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // The checkbox appears only when ClassManagementScreen.readToggleFlag(editMode)
            // returns true. It is disabled while selectAllState is true, so a user cannot change
            // single rows during select-all.
            if (ClassManagementScreen.readToggleFlag(editMode)) Checkbox(selectedIds.value.contains(student.id), {
                    // Copies the set into a new one and assigns that, so the state gets a new
                    // value and the views that read it recompose. For example, unchecking b in {a,
                    // b} gives {a}; checking an id that is already in the set leaves it unchanged.
                    val current = selectedIds.value.toMutableSet()
                    if (it) current += student.id else current -= student.id
                    selectedIds.value = current
                }, enabled = !selectAllState.value)
            // The avatar shows the student number as text.
            AvatarBadge(student.number.toString())
            Spacer(Modifier.width(10.dp))
            // Joins the number and the name with two spaces. The weight gives the text the
            // remaining width, which pushes the button to the end of the row.
            Text("${student.number}  ${student.name}", fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // The button is hidden when readOnly is true or editMode.value is true, so editing one
            // student and selecting several are never offered on the same row at once.
            if (!readOnly && !editMode.value) TextButton({
                    // Pre-fills the edit fields from this student, the id last, which opens the
                    // editor. The number is turned into a string for text input.
                    nameState.value = student.name
                    numberState.value = student.number.toString()
                    fatherPhoneState.value = student.fatherPhone
                    motherPhoneState.value = student.motherPhone
                    otherPhoneState.value = student.otherPhone
                    toneState.value = student.genderTone
                    idState.value = student.id
                },) { Text("修改信息") }
        }
    }
}
