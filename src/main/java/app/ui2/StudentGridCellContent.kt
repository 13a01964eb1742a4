/*
 * Holds one student's grid state and, when invoked in composition, passes it to StudentCheckCell,
 * which fills the available space.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

/**
 * Only the keys of checkedIds are used, to test for the student's id as the note marker, and scale
 * is passed on as the font size.
 */
class StudentGridCellContent(
    val student: StudentEntity,
    val layout: LabelMode,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isActive: Boolean,
    val isHighlighted: Boolean,
    val checkState: StudentCheckStateEntity?,
    val checkedIds: Map<String, RecordStudentNoteEntity>,
    val scale: Float,
    val animatedProgress: Animatable<Float, *>
) {
    /**
     * The four flags are passed on in order: isSelected as compact, isEnabled as medium, isActive
     * as completed and isHighlighted as excellent. animatedProgress.value is read during
     * composition, so each change in the animation value recomposes the cell with the new pulse
     * scale.
     */
    @Composable
    operator fun invoke() {
        // A null check state shows zero stars and flowers and no flag. The note marker shows
        // when the note map has the student's id.
        StudentCheckCell(
            number = student.number,
            studentName = student.name,
            labelMode = layout,
            compact = isSelected,
            medium = isEnabled,
            completed = isActive,
            excellent = isHighlighted,
            starCount = checkState?.starCount ?: 0,
            flowerCount = checkState?.flowerCount ?: 0,
            hasNote = checkedIds.containsKey(student.id),
            hasFlag = checkState?.hasFlag == true,
            fontSize = scale,
            pulseScale = animatedProgress.value,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
