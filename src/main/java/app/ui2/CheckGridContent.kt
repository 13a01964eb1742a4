/*
 * Lays out a class's check grid so every student cell fits on screen without scrolling. The column
 * count comes either from a search that scores each choice by cell size and empty slots, or from
 * fixed width breakpoints. Spacing, padding and a cell height that animates when it changes are
 * then derived from the box's constraints. A label list per student and the inner text box yield
 * one shared font size. The sizes and every other input are handed to RewardGridContent2, which
 * fills the grid.
 */
package app.ui2

import android.view.View

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt

@Composable
fun BoxWithConstraintsScope.CheckGridContent(
    autoColumns: Boolean,
    records: List<StudentEntity>,
    showLabels: Boolean,
    wideScreen: Boolean,
    students: List<StudentEntity>,
    labelMode: LabelMode,
    cellStates: Map<String, StudentCheckStateEntity>,
    highlighted: Boolean,
    readOnly: Boolean,
    statusFilter: CheckMode,
    showNumbers: Boolean,
    dimmed: Boolean,
    attendanceMap: Map<String, RecordStudentNoteEntity>,
    hasRecord: Boolean,
    checkRecord: CheckRecordEntity?,
    classroom: ClassroomEntity?,
    animate: Boolean,
    hostView: View,
    selectable: Boolean,
    gridStyle: Channel<RecordRequest>,
    scrollState: MutableState<Int>,
    hasFocus: Boolean,
    minCellSize: Int,
    showHeader: Boolean,
    maxColumns: Int,
    selectedCell: MutableState<String?>,
    sectionTitle: String,
    hoverState: MutableState<String?>,
    pressState: MutableState<String?>,
    focusState: MutableState<String?>,
    dragState: MutableState<String?>
) {
    // With autoColumns, one or no record, or a zero-sized box, gives a single column. Two or three
    // records stack in one column without labels and sit in one row with them. Four records always
    // make a 2×2 grid.
    val cols = if (autoColumns) {
        val itemCount = records.size
        val maxW = maxWidth.value
        val maxH = maxHeight.value
        if (itemCount <= 1 || maxW <= 0f || maxH <= 0f) 1 else {
            if (itemCount == 2 || itemCount == 3) {
                if (!showLabels) 1 else itemCount
            } else {
                if (itemCount == 4) 2 else {
                    // Pick the column count (up to 10) giving the largest cells, penalising empty slots
                    val iterMax = if (itemCount > 10) 10 else itemCount
                    var bestCols = 1
                    // Ties keep the smaller count, since only a strictly higher score replaces
                    // bestCols. Example with 7 records in a 400×300 box: 1 column scores 42.9, 3
                    // columns score 100−2·3=94, 4 columns score 100−1·3=97, and 7 columns score
                    // 57.1, so 4 columns win.
                    var bestScore = minOf(maxW / bestCols, maxH / ((itemCount + bestCols - 1) / bestCols)) - (((bestCols * ((itemCount + bestCols - 1) / bestCols)) - itemCount).toFloat() * 3f)
                    var c = 2
                    while (c <= iterMax) {
                        val rows = (itemCount + c - 1) / c
                        var score = minOf(maxW / c, maxH / rows) - ((c * rows - itemCount).toFloat() * 3f)
                        if (bestScore.compareTo(score) < 0) {
                            bestCols = c
                            bestScore = score
                        }
                        c++
                    }
                    bestCols
                }
            }
        }
    } else {
        // Fixed mode ignores the record count: 10 columns when wideScreen is set or the width is
        // at least 840dp, 8 from 600dp, otherwise 5.
        val bucket = maxWidth.value.roundToInt()
        val widescreen = wideScreen || bucket >= 840
        if (widescreen) 10 else if (bucket >= 600) 8 else 5
    }
    val rows = maxOf(1, (records.size + cols - 1) / cols)
    val isDense = cols >= 10
    // hSpacing is the gap between rows. It is capped at maxHeight/(8·rows), so the gaps never use
    // more than about an eighth of the height.
    val hSpacing = (if (isDense) 5.dp else if (showLabels) 6.dp else 10.dp).coerceAtMost(maxHeight / (8f * rows))
    val vSpacing = if (isDense) 4.dp else if (showLabels) 5.dp else 8.dp
    val contentH = 8.dp.coerceAtMost(maxHeight * 0.02f)
    val pad = if (isDense) 6.dp else if (showLabels) 12.dp else 10.dp
    // Usable width after the side padding and the cols−1 gaps between columns. Example: 400dp
    // wide, 5 columns, no labels: 400−20−32=348, so each cell is 69.6dp wide.
    val availW = maxWidth - pad * 2 - vSpacing * (cols - 1)
    val rawCellW = availW / cols
    // Usable height per row after the top and bottom content padding and the row gaps, clamped at
    // 0 so a tiny box cannot produce a negative height.
    val availH = maxHeight - contentH * 2 - hSpacing * (rows - 1).coerceAtLeast(0)
    val rawCellH = (availH.value / rows.coerceAtLeast(1)).coerceAtLeast(0f)
    val targetOuterH = rawCellH.dp
    // In fixed mode the height follows the cell width. The 69.6dp above becomes 69.6·1.18≈82,
    // clamped to 76dp and then to the row's share of the height. In auto mode each cell takes its
    // full row height. Changes animate over 260ms.
    val animatedOuterH = animateDpAsState(
        targetValue = if (!autoColumns) {
            (rawCellW.value * (if (isDense) 1.05f else 1.18f))
                .coerceIn(if (isDense) 32f else 48f, if (isDense) 48f else 76f)
                .dp
                .coerceAtMost(targetOuterH)
        } else {
            targetOuterH
        },
        animationSpec = tween(durationMillis = 260),
        label = "student-grid-cell-height"
    )
    // The labels are built from students, not records, and are rebuilt only when students or
    // labelMode change.
    val labelResults = remember(students, labelMode) {
        students.map { student ->
            when (labelMode) {
                LabelMode.NUMBER -> listOf(student.number.toString())
                LabelMode.NUMBER_NAME -> listOf(student.number.toString(), student.name)
                LabelMode.NAME -> listOf(student.name)
            }
        }
    }
    val maxCellW = (rawCellW - 4.dp).coerceAtLeast(0.dp)
    // The animated height is capped at the target, so text is measured against the smaller box
    // while a cell shrinks. A 2dp margin is kept on each side.
    val maxCellH = (animatedOuterH.value.coerceAtMost(targetOuterH) - 4.dp).coerceAtLeast(0.dp)
    val padding = cellSpacing(maxCellW.value, maxCellH.value)
    val textW = (maxCellW.value - padding.horizontal * 2).dp.coerceAtLeast(0.dp)
    val textH = (maxCellH.value - padding.top - padding.bottom - 1).dp.coerceAtLeast(0.dp)
    // A single size is computed from all labels against the inner text box and passed to every
    // cell.
    val fontSize = uniformCheckTextSize(labelResults, textW, textH)
    // Scrolling is disabled because the rows were sized to fill exactly the available height.
    LazyVerticalGrid(
        columns = GridCells.Fixed(cols),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = pad, vertical = contentH),
        verticalArrangement = Arrangement.spacedBy(hSpacing),
        horizontalArrangement = Arrangement.spacedBy(vSpacing),
        userScrollEnabled = false
    ) {
        // RewardGridContent2 returns a builder that is applied to this grid scope to add the
        // cells.
        RewardGridContent2(records, cellStates, isDense, showLabels, highlighted, readOnly, statusFilter, showNumbers, dimmed, targetOuterH, animatedOuterH, attendanceMap, hasRecord, checkRecord, classroom, students, animate, hostView, selectable, gridStyle, scrollState, hasFocus, minCellSize, showHeader, maxColumns, focusState, dragState, labelMode, fontSize, selectedCell, sectionTitle, hoverState, pressState)(this)
    }
}
