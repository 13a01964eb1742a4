/*
 * Shows one student's record history under a sideways-scrolling strip of filter tabs.
 * filteredRecords arrives already filtered, so this code only picks what to show. It shows one of
 * two empty states, or else one clickable card per record in order. A card's completion status
 * comes from checkStates under the record's id. Its background tint comes from the palette and the
 * record's creation time.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.AppEmptyView
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity

@Composable
fun ColumnScope.RecordListContent(
    records: List<RecordSummary>,
    completedCount: Int,
    missingCount: Int,
    excellentCount: Int,
    selectedFilter: MutableState<String>,
    filterTouched: MutableState<Boolean>,
    filteredRecords: List<RecordSummary>,
    checkStates: Map<String, StudentCheckStateEntity?>,
    onRecordClick: (RecordSummary) -> Unit,
    palette: List<Long>
) {
    // The filter tabs are this LazyRow's items, so the strip scrolls sideways above the record
    // cards.
    LazyRow(
        contentPadding = PaddingValues(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The builder is applied to the LazyRow scope. It receives the counts and the
        // selectedFilter and filterTouched states so the tabs can show and change them.
        StatsTabsBuilder(records, completedCount, missingCount, excellentCount, selectedFilter, filterTouched)(this)
    }

    // An empty record list takes precedence over an empty filter result, so each case shows its
    // own empty-state message.
    if (records.isEmpty()) {
        AppEmptyView("还没有该学生的记录", "完成点记后会显示在这里", Icons.Rounded.History, Modifier)
    } else if (filteredRecords.isEmpty()) {
        AppEmptyView("没有符合条件的记录", "切换筛选条件后继续查看", Icons.Rounded.Search, Modifier)
    } else {
        filteredRecords.forEach { record ->
            val checkState = checkStates[record.id]
            // A missing key and a null state both count as not completed, because only an explicit
            // true passes.
            val isCompleted = checkState?.isCompleted == true
            val statusText = if (isCompleted) "已完成" else "未完成"
            val statusColor = if (isCompleted) appTeal() else appBrandOrange()
            // The whole card is the click target. The fill is the weekday colour at 18% alpha, and
            // the border is the status colour at 24% alpha.
            Surface(
                modifier = Modifier.fillMaxWidth().clickable { onRecordClick(record) },
                shape = RoundedCornerShape(18.dp),
                color = pickWeekdayColor(palette, record.createdAt).copy(alpha = 0.18f),
                border = BorderStroke(1.dp, statusColor.copy(alpha = 0.24f))
            ) {
                RecordCardContent(record = record, statusText = statusText, statusColor = statusColor)
            }
            // A spacer follows every card, including the last one.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * One record of the student's list: task name, classroom and date, and the status on the right.
 */
@Composable
private fun RecordCardContent(record: RecordSummary, statusText: String, statusColor: Color) {
    // The weighted column takes the space left after the status text, which keeps the status at
    // the right edge.
    Row(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // The task name is limited to one line with an ellipsis. The classroom and date line
            // below has no line limit, so it can wrap.
            Text(record.taskName, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("${record.classroom} · ${record.dateLabel}", color = appMutedText(), fontSize = 12.sp)
        }
        Text(statusText, color = statusColor, fontWeight = FontWeight.Bold, fontSize = 13.sp)
    }
}
