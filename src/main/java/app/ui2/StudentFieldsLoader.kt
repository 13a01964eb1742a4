/*
 * Runs as a no-argument callback that overwrites seven form states in a single pass from one
 * StudentEntity. Because each holder is written independently, callers must pass states that
 * belong to the same form.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.StudentEntity

// Copies a student's fields into the edit form state
class StudentFieldsLoader(
    val student: StudentEntity,
    val idState: MutableState<String?>,
    val warmToneState: MutableState<Boolean>,
    val numberState: MutableState<String>,
    val nameState: MutableState<String>,
    val fatherPhoneState: MutableState<String>,
    val motherPhoneState: MutableState<String>,
    val otherPhoneState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        idState.value = student.id
        // The flag is true only when genderTone equals "warm" exactly; any other value, including
        // a different case, gives false.
        warmToneState.value = student.genderTone == "warm"
        // The number is stored as text, for example 7 becomes "7".
        numberState.value = student.number.toString()
        nameState.value = student.name
        fatherPhoneState.value = student.fatherPhone
        motherPhoneState.value = student.motherPhone
        otherPhoneState.value = student.otherPhone
    }
}
