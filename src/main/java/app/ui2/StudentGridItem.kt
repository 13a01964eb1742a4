/*
 * Draws one student's card in a check grid: looks up the student's check state by id, derives
 * award and completion flags, and from them picks the card's color, border, elevation and corner
 * shape. Color changes animate unless a snap is chosen, and a pulse effect drives
 * animatableHolder, which the cell content reads. Clicks and long clicks are passed to action
 * objects that receive the shared MutableState values and the request channel. The quick menu is
 * drawn only while selectedStudentId holds this student's id, and dismissing it sets that id to
 * null. Most properties are only forwarded to the action, semantics, content and menu objects.
 */
package app.ui2

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.ColorPalette
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel

/**
 * One instance serves every cell of a grid; invoke is called per cell with the item's index, so
 * the grid-wide settings are read from properties.
 */
class StudentGridItem(
    val students: List<StudentEntity>,
    val studentStates: Map<String, StudentCheckStateEntity>,
    val isCompact: Boolean,
    val isMedium: Boolean,
    val isDarkMode: Boolean,
    val selectionMode: Boolean,
    val checkMode: CheckMode,
    val hasExcellentAward: Boolean,
    val hasFlowerAward: Boolean,
    val minHeight: Dp,
    val itemHeight: State<Dp>,
    val studentDetails: Map<String, RecordStudentNoteEntity>,
    val showStudentActions: Boolean,
    val currentCheckRecord: CheckRecordEntity?,
    val currentClassroom: ClassroomEntity?,
    val currentCheckItems: List<StudentEntity>,
    val isReadOnlyHistory: Boolean,
    val view: View,
    val isTeacherMode: Boolean,
    val actionSource: Channel<RecordRequest>,
    val longPressStudentIds: MutableState<Int>,
    val isRewardMode: Boolean,
    val sweepVersion: Int,
    val inAssessmentMode: Boolean,
    val scoreStep: Int,
    val selectedStudentId: MutableState<String?>,
    val pendingRewardOpen: MutableState<String?>,
    val animationState: LabelMode,
    val contentScale: Float,
    val menuOpen: MutableState<String?>,
    val usePluralName: String,
    val menuPendingLayout: MutableState<String?>,
    val actionTargetStudentId: MutableState<String?>,
) {
    /**
     * index must lie within students, or the lookup throws; scope supplies the lazy-grid item
     * animations.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val student = students[index]
        // A student with no entry in studentStates gets a null state, so every flag below is false
        // and the card shows as plain.
        val state = studentStates[student.id]
        val hasExcellent = (state?.starCount ?: 0) > 0
        val hasFlower = (state?.flowerCount ?: 0) > 0
        // completed is true only when a state exists and its isCompleted is true.
        val completed = state?.isCompleted == true
        val itemAdaptiveHeight = 20.dp
        val isCompactAdaptive = isCompact
        val isMediumAdaptive = isMedium
        // Corner radius: compact 10 dp, medium 15 dp, otherwise 20 dp; compact is tested first, so
        // when both flags are true the radius is 10 dp.
        val amount: RoundedCornerShape = RoundedCornerShape(if (isCompactAdaptive) 10.dp else if (isMediumAdaptive) 15.dp else itemAdaptiveHeight)
        // Excellent wins over flower, which wins over completed; a state with 1 star and 2 flowers
        // uses the excellent colors.
        val containerColor: androidx.compose.ui.graphics.Color = if (hasExcellent) {
            if (isDarkMode) ColorPalette.ExcellentContainerDark else ColorPalette.ExcellentContainerLight
        } else if (hasFlower) {
            if (isDarkMode) ColorPalette.FlowerContainerDark else ColorPalette.FlowerContainerLight
        } else if (completed) {
            if (isDarkMode) ColorPalette.CompletedContainerDark else ColorPalette.CompletedContainerLight
        } else {
            if (isDarkMode) ColorPalette.CardContainerDark else ColorPalette.CardContainerLight
        }
        // The border follows the same priority, with a higher alpha in dark mode so it stays
        // visible on darker cards.
        val borderColor: androidx.compose.ui.graphics.Color = if (hasExcellent) {
            pointExcellentColor().copy(alpha = if (isDarkMode) 0.52f else 0.34f)
        } else if (hasFlower) {
            appFlower().copy(alpha = if (isDarkMode) 0.5f else 0.32f)
        } else if (completed) {
            appTeal().copy(alpha = if (isDarkMode) 0.72f else 0.58f)
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = if (isDarkMode) 0.18f else 0.14f)
        }
        // Plain cards get a 0.8 dp border, marked cards 1.2 dp.
        val borderWidth: androidx.compose.ui.unit.Dp =
            if (!hasExcellent && !hasFlower && !completed) 0.8.dp else 1.2.dp
        // Used as shadow elevation: plain cards get 1 dp (2 dp in dark mode), marked cards none.
        val androidUnneutralBorderWidth: androidx.compose.ui.unit.Dp =
            if (hasExcellent || hasFlower || completed) 0.dp else if (isDarkMode) 2.dp else 1.dp
        // Award changes without an award animation switch the color instantly.
        val red: androidx.compose.ui.graphics.Color by androidx.compose.animation.animateColorAsState(
            targetValue = containerColor,
            animationSpec = if (selectionMode || (checkMode == CheckMode.Excellent && !hasExcellentAward) || (checkMode == CheckMode.Flower && !hasFlowerAward)) androidx.compose.animation.core.snap() else androidx.compose.animation.core.tween<androidx.compose.ui.graphics.Color>(220),
            label = "student-status-color",
        )
        // Keyed by student.id, the Animatable survives recomposition but is recreated at its
        // resting 1f when the cell shows another student.
        val animatableHolder = androidx.compose.runtime.remember(student.id) { Animatable(1f) }
        // The effect restarts, cancelling any running pulse, when a star or flower count, an award
        // flag or selection mode changes; hasExcellent and hasFlower come from those counts, so
        // they need no keys of their own.
        androidx.compose.runtime.LaunchedEffect(
            state?.starCount,
            state?.flowerCount,
            hasExcellentAward,
            hasFlowerAward,
            selectionMode,
            block = { PulseAnimationCoroutine(selectionMode, hasExcellent, hasExcellentAward, hasFlower, hasFlowerAward, animatableHolder).run() },
        )
        // The height is itemHeight but never below minHeight: with itemHeight 40 dp and minHeight
        // 56 dp the cell is 56 dp tall.
        Box(
            modifier = with(scope) {
                // animateItem is a LazyGridItemScope extension, hence with(scope); items fade in
                // over 220 ms, move over 300 ms and fade out over 160 ms.
                Modifier.animateItem(
                    fadeInSpec = tween(220),
                    placementSpec = tween(300),
                    fadeOutSpec = tween(160),
                )
            }
                .fillMaxWidth()
                .height(itemHeight.value.coerceAtLeast(minHeight)),
            contentAlignment = Alignment.Center,
        ) {
            // Clipping to the same shape the Surface draws keeps the click ripple inside the
            // rounded corners.
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(amount)
                    .semantics(mergeDescendants = true) {
                        // With mergeDescendants, accessibility services treat the card as one
                        // node; the description object returns a function that is applied to this
                        // semantics receiver.
                        StudentSemanticsDescription(student, completed, hasExcellent, state, studentDetails)(this)
                    }
                    .combinedClickable(
                        onLongClickLabel = "打开点记快捷菜单",
                        onLongClick = {
                            StudentCheckInAction(showStudentActions, currentCheckRecord, currentClassroom, currentCheckItems, isReadOnlyHistory, view, student, selectedStudentId)()
                        },
                        onClick = {
                            RecordRowAction(student, checkMode, currentCheckRecord, currentClassroom, currentCheckItems, isReadOnlyHistory, view, isTeacherMode, isRewardMode, sweepVersion, inAssessmentMode, scoreStep, selectedStudentId, pendingRewardOpen, actionSource, longPressStudentIds).invoke()
                        },
                    ),
                shape = amount,
                color = red,
                shadowElevation = androidUnneutralBorderWidth,
                border = BorderStroke(borderWidth, borderColor),
            ) {
                // animatableHolder is handed to the content so the pulse value reaches what the
                // card draws.
                StudentGridCellContent(student, animationState, isCompactAdaptive, isMediumAdaptive, completed, hasExcellent, state, studentDetails, contentScale, animatableHolder)()
            }
            // Quick menu for the student whose card was long-pressed.
            if (selectedStudentId.value == student.id) {
                // expanded is always true because the surrounding if decides whether the menu
                // exists; since selectedStudentId holds at most one id, at most one card shows its
                // menu.
                DropdownMenu(
                    expanded = true,
                    onDismissRequest = { selectedStudentId.value = null },
                ) {
                    // The menu content is built with the same shared states as the click actions
                    // and invoked with the menu's column scope (this).
                    CheckGridMenuContent(
                        hasExcellent,
                        showStudentActions,
                        currentCheckRecord,
                        currentClassroom,
                        currentCheckItems,
                        isReadOnlyHistory,
                        view,
                        isTeacherMode,
                        actionSource,
                        longPressStudentIds,
                        isRewardMode,
                        sweepVersion,
                        inAssessmentMode,
                        scoreStep,
                        student,
                        completed,
                        state,
                        menuOpen,
                        usePluralName,
                        menuPendingLayout,
                        actionTargetStudentId,
                        selectedStudentId,
                        pendingRewardOpen,
                        studentDetails,
                    )(this)
                }
            }
        }
    }
}
