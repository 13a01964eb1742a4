/*
 * Lays out a student detail screen: a header row with a back button and title, then a completion
 * card and a record list card. Each value arrives already computed from the caller, and invoke
 * only routes it to StudentCompletionCard or RecordListContent. selectedFilter and filterTouched
 * are passed as MutableState, so the record list can read and write filter state that the caller
 * owns.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.AppBackButton
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentSummary

/**
 * The first two colours are the ring's track and arc. The first four counts feed the completion
 * card; the three summary totals feed the filter tabs.
 */
class StudentDetailContent(
    val student: StudentSummary,
    val onBack: () -> Unit,
    val trackColor: Color,
    val progressColor: Color,
    val completionRate: Int,
    val completedCount: Int,
    val missingCount: Int,
    val excellentCount: Int,
    val flowerCount: Int,
    val records: List<RecordSummary>,
    val totalCompleted: Int,
    val totalMissing: Int,
    val totalExcellent: Int,
    val selectedFilter: MutableState<String>,
    val filterTouched: MutableState<Boolean>,
    val filteredRecords: List<RecordSummary>,
    val statesByRecord: Map<String, StudentCheckStateEntity>,
    val onOpenRecord: (RecordSummary) -> Unit,
    val weekdayColors: List<Long>,
) {
    /**
     * Emits its rows and cards directly with no container of its own, so their spacing and
     * scrolling come from whatever layout calls it.
     */
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            AppBackButton(onBack)
            Text("学生详情", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        // The card title joins number and name, so number 7 and name "A" give "7号 A".
        sectionCard("${student.number}号 ${student.name}", Icons.Rounded.AccountCircle, content = { StudentCompletionCard(trackColor, progressColor, completionRate, completedCount, missingCount, excellentCount, flowerCount) })
        // The note tells users that the counts above may include archived totals that have no
        // matching entries in the list below, so the two can disagree.
        Text("上方累计统计包含已归档汇总；下方仅列出仍保留学生明细的事项。", color = appMutedText(), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // Both the full records and the caller-filtered list are passed in; weekdayColors arrive
        // as raw Long values rather than Color.
        sectionCard("事项完成情况", Icons.Rounded.EditCalendar, content = { RecordListContent(records, totalCompleted, totalMissing, totalExcellent, selectedFilter, filterTouched, filteredRecords, statesByRecord, onOpenRecord, weekdayColors) })
    }
}
