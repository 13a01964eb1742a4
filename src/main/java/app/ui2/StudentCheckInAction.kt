/*
 * Selects a student when tapped. It acts only if the screen is unlocked, the record is neither
 * archived nor compacted, the record belongs to an enabled classroom, and the student is in the
 * list. It may then vibrate before storing the student's id in the shared selection state.
 */
package app.ui2

import android.view.View
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity

internal class StudentCheckInAction(
    private val locked: Boolean,
    private val record: CheckRecordEntity?,
    private val classroom: ClassroomEntity?,
    private val students: List<StudentEntity>,
    private val hapticEnabled: Boolean,
    private val view: View,
    private val student: StudentEntity,
    private val selectedId: MutableState<String?>,
) : () -> Unit {
    override operator fun invoke() {
        // If both the classroom and the record's classroomId are null, the id check passes, and
        // the later classroom null check is what rejects the tap.
        if (
            !locked &&
            record != null &&
            !record.isArchived &&
            !record.compacted &&
            record.classroomId == classroom?.id &&
            classroom != null &&
            !classroom.isDisabled &&
            students.any { it.id == student.id }
        ) {
            if (hapticEnabled) {
                view.performHapticFeedback(
                    android.view.HapticFeedbackConstants.LONG_PRESS,
                )
            }
            // Tapping the same student again writes the same id again; nothing here clears the
            // selection.
            selectedId.value = student.id
        }
    }
}
