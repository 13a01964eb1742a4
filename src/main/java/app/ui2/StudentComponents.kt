/*
 * Builds the student-facing Compose pieces: an avatar circle with text, a stat tile wrapper, a
 * per-student detail page, and a grid card with its metric pills. StudentDetailPage narrows the
 * shared record and state lists to one student in one class and derives counts and a default
 * filter from them. It then passes everything to StudentDetailContent and invokes the returned
 * composable inside pageColumn. StudentGridCard holds long-press menu state, font sizes and
 * non-blank phone numbers, and hands them to StudentGridCardContent the same way. Filter state is
 * keyed to the student id, so switching students resets it.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.AppWeightedStatTile

import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentSummary

// ============================================================================
//  StudentComponents — 学生卡片、学生详情等
// ============================================================================

@Composable
fun AvatarBadge(text: String) {
    // The circle is fixed at 48dp and filled with brand blue at 14% alpha, so the full brand-blue
    // text stays readable on top.
    Box(
        modifier = Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(appBrandBlue().copy(alpha = 0.14f)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = appBrandBlue(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Black
        )
    }
}

/**
 * Declared on RowScope, so it can only be placed inside a Row; it forwards straight to
 * AppWeightedStatTile.
 */
@Composable
fun RowScope.StatTile(label: String, value: String, color: Color) {
    AppWeightedStatTile(label, value, color)
}

@Composable
fun StudentDetailPage(
    summary: StudentSummary,
    className: String,
    records: List<RecordSummary>,
    allStates: List<StudentCheckStateEntity>,
    rewardExchanges: List<RewardExchangeEntity>,
    weekdayColors: List<Long>,
    onBack: () -> Unit,
    onOpenRecord: (RecordSummary) -> Unit,
) {
    val studentStates        = allStates.filter { it.studentId == summary.id }
    // Keyed by record id; if a student has two states for one record, associateBy keeps the last
    // one.
    val studentStateByRecord = studentStates.associateBy { it.recordId }

    // Keeps only records from this class that the student has a state for, newest first; because
    // of this, st in the filter below is never null.
    val studentRecords = records
        .filter { r -> r.classroomId == className && r.id in studentStateByRecord }
        .sortedByDescending { it.createdAt }

    // Counts use only states whose record passed the class filter, so other classes do not affect
    // the tabs. For example, record A done, B not done and C from another class done gives
    // completed 1 and missing 1.
    val studentRecordStates    = studentStates.filter { state -> studentRecords.any { r -> r.id == state.recordId } }
    val studentCompletedCount  = studentRecordStates.count { entity -> entity.isCompleted }
    val studentMissingCount    = studentRecordStates.count { entity -> !entity.isCompleted }
    val studentExcellentCount  = studentRecordStates.count { entity -> entity.starCount > 0 }
    // The three totals passed on come directly from the summary's completedCount, missingCount and
    // excellentCount, not from the counts above.
    val studentTotalStars      = summary.completedCount
    val studentTodayStars      = summary.missingCount
    val studentStreakDays      = summary.excellentCount
    val studentFlowerCount     = summary.flowerCount
    val studentCompletionRate  = summary.doneRate

    // Keyed by summary.id, so each new student gets a fresh filter: "missing" when anything is
    // missing, "all" otherwise.
    val selectedFilterState = remember(summary.id) {
        mutableStateOf(if (studentMissingCount > 0) "missing" else "all")
    }
    var selectedFilter by selectedFilterState
    // 追踪是否有手动操作，学生切换时重置
    val userHasInteractedState = remember(summary.id) { mutableStateOf(false) }
    val userHasInteractedWithFilter by userHasInteractedState

    // 未手动选择过滤器时，按缺交数量更新默认过滤器
    LaunchedEffect(summary.id, studentMissingCount) {
        // Reruns when the student or the missing count changes. For example, if missing drops from
        // 1 to 0 after a record is done, the default moves from "missing" to "all" unless a tab
        // was tapped.
        if (!userHasInteractedWithFilter) {
            selectedFilter = if (studentMissingCount > 0) "missing" else "all"
        }
    }
    // Any filter key not listed falls through to else and shows every record.
    val filteredStudentRecords = studentRecords.filter { r ->
        val st = studentStateByRecord[r.id]
        when (selectedFilter) {
            "completed" -> st?.isCompleted == true
            "missing"   -> st?.isCompleted != true
            "excellent" -> (st?.starCount ?: 0) > 0
            else        -> true
        }
    }
    // Outline at 12% alpha becomes the progress track, and the muted text color becomes the
    // progress fill.
    val subtle = MaterialTheme.colorScheme.outline.copy(alpha = 0.12f)
    val muted  = appMutedText()

    pageColumn {
        // StudentDetailContent returns a composable, which the trailing () invokes right away.
        StudentDetailContent(
            student                    = summary,
            onBack                     = onBack,
            trackColor                 = subtle,
            progressColor              = muted,
            completionRate             = studentCompletionRate,
            completedCount             = studentCompletedCount,
            missingCount               = studentMissingCount,
            excellentCount             = studentExcellentCount,
            flowerCount                = studentFlowerCount,
            records                    = studentRecords,
            totalCompleted             = studentTotalStars,
            totalMissing               = studentTodayStars,
            totalExcellent             = studentStreakDays,
            selectedFilter             = selectedFilterState,
            // A tab tap sets the filter and marks it as chosen by hand.
            filterTouched              = userHasInteractedState,
            filteredRecords            = filteredStudentRecords,
            statesByRecord             = studentStateByRecord,
            onOpenRecord               = onOpenRecord,
            weekdayColors              = weekdayColors,
        )()
    }
}

@Composable
fun StudentGridCard(
    student: StudentSummary,
    modifier: Modifier,
    pinyin: String,
    onClick: () -> Unit,
    onTogglePinned: () -> Unit
) {
    // A long press sets this to true; the content reports changes back through onMenuExpand.
    var menuExpanded by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    // Converts sp to dp, applies a dp floor and converts back, so text never drops below the floor
    // but still grows with the font scale. At scale 1.0, 13sp is 13dp, raised to 14dp, giving
    // 14sp; at scale 1.3 it is 16.9dp and stays.
    val nameFont = with(density) { (13f.sp.toDp().coerceAtLeast(14.dp)).toSp() }
    val badgeFont = with(density) { (10f.sp.toDp().coerceAtLeast(12.dp)).toSp() }
    val pinyinFont = with(density) { (12f.sp.toDp().coerceAtLeast(14.dp)).toSp() }
    val context = LocalContext.current
    // Blank numbers are dropped in order father, mother, other; if all three are blank, the list
    // is empty.
    val primaryPhones = listOf(
        "父亲" to student.fatherPhone,
        "母亲" to student.motherPhone,
        "其他" to student.otherPhone,
    ).filter { !it.second.isBlank() }

    // Height is fixed at 148dp, and the clip and the Surface shape share the same 16dp corner.
    Surface(
        modifier = modifier
            .height(148.dp)
            .roundedClip(16.dp)
            .combinedClickable(onClick = onClick, onLongClick = { menuExpanded = true }),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.18f))
    ) {
        StudentGridCardContent(
            summary        = student,
            density        = density,
            nameFont       = nameFont,
            onTogglePinned = onTogglePinned,
            pinyinFont     = pinyinFont,
            badgeFont      = badgeFont,
            pinyin         = pinyin,
            menuExpanded   = menuExpanded,
            onMenuExpand   = { menuExpanded = it },
            primaryPhones  = primaryPhones,
            context        = context,
        )()
    }
}

@Composable
internal fun RowScope.StudentGridMetric(icon: ImageVector, label: String, color: Color) {
    // weight(1f) splits the row width equally among the metrics; Compose clamps the 999dp radius
    // to half the height, which gives a pill shape.
    Surface(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(999.dp),
        color = color.copy(alpha = 0.08f)
    ) {
        Row(
            modifier = Modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(3.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon carries the label as its content description, and the icon is kept at 12dp
            // to match labelSmall text.
            Icon(icon, contentDescription = label, tint = color, modifier = Modifier.size(12.dp))
            Text(text = label, style = MaterialTheme.typography.labelSmall, color = appMutedText(), fontWeight = FontWeight.Medium)
        }
    }
}
