package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.nav.AppEmptyView
import app.nav.RecordCardContent
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

@Composable
fun ColumnScope.RecordListContent(
    students: List<StudentEntity>,
    sectionId: Int,
    pageIndex: Int,
    filterMode: Int,
    expandedState: MutableState<String?>,
    dialogState: MutableState<StudentEntity?>,
    filteredRecords: List<RecordSummary>,
    checkStates: Map<String, StudentCheckStateEntity?>,
    onRecordClick: (RecordSummary) -> Unit,
    palette: List<Color>
) {
    // StudentListContent adds its items to this LazyRow's scope, so the student strip scrolls
    // sideways above the record cards.
    LazyRow(
        contentPadding = PaddingValues(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        StudentListContent(
            students = students,
            sectionId = sectionId,
            pageIndex = pageIndex,
            filterMode = filterMode,
            expandedState = expandedState,
            dialogState = dialogState
        )
    }

    // An empty student list takes precedence over an empty filter result, so each case shows its
    // own empty-state message.
    if (students.isEmpty()) {
        AppEmptyView("还没有该学生的记录", "完成点记后会显示在这里", Icons.Rounded.History, null)
    } else if (filteredRecords.isEmpty()) {
        AppEmptyView("没有符合条件的记录", "切换筛选条件后继续查看", Icons.Rounded.Search, null)
    } else {
        filteredRecords.forEach { record ->
            val checkState = checkStates[record.id]
            val isCompleted = checkState?.isCompleted == true
            val statusText = if (isCompleted) "已完成" else "未完成"
            val statusColor = if (isCompleted) brandTealColor() else brandOrangeColor()
            // The fill is keyed to the record's creation weekday, while the border colour shows
            // completion.
            Surface(
                modifier = Modifier.fillMaxWidth().clickable { onRecordClick(record) },
                shape = RoundedCornerShape(18.dp),
                color = pickWeekdayColor(palette, record.createdAt).copy(alpha = 0.18f),
                border = BorderStroke(1.dp, statusColor.copy(alpha = 0.24f))
            ) {
                RecordCardContent(record = record, statusText = statusText, statusColor = statusColor)
            }
            // A spacer follows every card, the last one included.
            Spacer(Modifier.height(8.dp))
        }
    }
}
