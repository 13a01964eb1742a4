package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

class StudentGridCellContent(
    val student: StudentEntity,
    val layout: ClassListItem,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isActive: Boolean,
    val isHighlighted: Boolean,
    val checkState: StudentCheckStateEntity?,
    val checkedIds: Map<Long, *>,
    val scale: Float,
    val animatedProgress: Animatable<Float, *>
) : (Any?, Any?) -> Any? {
    override fun invoke(
        arg1: Any?,
        arg2: Any?
    ): Any? {
        val composer: Composer = arg1 as Composer
        val changed: Int = (arg2 as Number).toInt()
        // The low two bits of changed decide whether the body may be skipped. For example, changed
        // = 2 lets the composer skip, while 0 or 1 forces it to run.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -456194525,
                    changed,
                    -1,
                    "cloud.renrira.classcheck.CheckGridPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckGridScreen.kt:769)"
                )
            }
            // A null check state shows zero stars and flowers and no flag. isChecked only tests
            // for the key, so an id mapped to null still counts as checked.
            studentCheckCell(
                number = student.number,
                name = student.name,
                layout = layout,
                isSelected = isSelected,
                isEnabled = isEnabled,
                isActive = isActive,
                isHighlighted = isHighlighted,
                starCount = checkState?.starCount ?: 0,
                flowerCount = checkState?.flowerCount ?: 0,
                isChecked = checkedIds.containsKey(student.id),
                hasFlag = checkState?.hasFlag == true,
                scale = scale,
                checkPulseProgress = animatedProgress.value,
                modifier = Modifier.fillMaxSize(),
                composer,
                0,
                3072
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When the body is skipped, the composer keeps the cell's previous output.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
