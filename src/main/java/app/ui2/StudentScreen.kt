package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.StudentSummary

@Composable
private fun StudentSortBar(sortKey: SortKey, descending: Boolean, onSortChange: (SortKey) -> Unit) {
    val accent = MaterialTheme.colorScheme.primary
    Row(Modifier.fillMaxWidth(), horizontalArrangement=Arrangement.spacedBy(2.dp), verticalAlignment=Alignment.CenterVertically) {
        // Pinned has no tab here, so while sorting by Pinned no tab is highlighted.
        listOf("学号" to SortKey.Number,"未完成" to SortKey.Missing,"钻石" to SortKey.Flowers,"星星" to SortKey.Excellent).forEach { (label,key) ->
            val selected=sortKey==key
            // The selected tab gets an accent underline and shows the sort direction arrow
            Box(Modifier.weight(1f).pressScale().clickable{onSortChange(key)}.drawBehind{drawRect(if(selected) accent else Color.Transparent, topLeft=Offset(12.dp.toPx(),size.height-3.dp.toPx()), size=Size(size.width-24.dp.toPx(),3.dp.toPx()))}.padding(vertical=9.dp), contentAlignment=Alignment.Center) { Text(label+if(selected && descending)" ↓" else " ↑",color=if(selected) accent else NeutralText,fontSize=13.sp,fontWeight=if(selected) FontWeight.Bold else FontWeight.SemiBold,softWrap=false,maxLines=1) }
        }
    }
}

@Composable
fun StudentsPage(
    dashboard: DashboardState,
    students: List<StudentSummary>,
    records: List<TaskTemplateEntity>,
    allStates: List<DailyRecordEntity>,
    rewardExchanges: List<DailyTaskMappingEntity>,
    rewardBalances: List<ManualAdjustmentEntity>,
    classrooms: List<ClassroomEntity>,
    selectedClassroom: ClassroomEntity?,
    repository: ClassCheckRepository?,
    weekdayColors: List<SettingEntity>,
    onClassroomSelected: (ClassroomEntity?) -> Unit,
    onOpenRecord: (StudentSummary) -> Unit
) {
    // These values survive recomposition but not recreation of the screen.
    var query by remember { mutableStateOf("") }
    var pinnedOnly by remember { mutableStateOf(false) }
    var sortKey by remember { mutableStateOf(SortKey.Number) }
    var sortDesc by remember { mutableStateOf(false) }
    var selectedStudent by remember { mutableStateOf<StudentSummary?>(null) }
    val scope = rememberCoroutineScope()
    val filtered = students
        .filter { !pinnedOnly || it.isPinned }
        .filter { query.isBlank() || "${it.number} ${it.name}".contains(query.trim(), ignoreCase = true) }
        .sortedWith(managedStudentComparator(sortKey, sortDesc))
    // Show the detail page while the selected student still exists in the current list
    selectedStudent?.let { current ->
        val fresh = students.firstOrNull { it.id == current.id }
        // If the selected student is no longer in the list, the list is shown instead, and the
        // selection is left set.
        if (fresh != null) {
            StudentDetailPage(fresh, selectedClassroom?.id.orEmpty(), records, allStates, rewardExchanges, weekdayColors, { selectedStudent = null }, { selectedStudent = null; onOpenRecord(it) })
            // Returning here replaces the whole list, but query, filter and sort stay in their
            // remembered state, so closing the detail page restores the list as it was.
            return
        }
    }
    pageColumn {
        CenterTitle("学生")
        ClassroomSelector(classrooms, selectedClassroom, onClassroomSelected)
        AddClassCard(repository)
        WrapControls(
            search = query,
            onSearch = { query = it },
            placeholder = "搜索学生或学号",
            actions = listOf("分组排序" to { sortDesc = !sortDesc }, if (pinnedOnly) "全部" to { pinnedOnly = false; sortKey = SortKey.Number; sortDesc = false } else "置顶" to { pinnedOnly = true; sortKey = SortKey.Pinned; sortDesc = true }, "排序" to { sortKey = sortKey.next(); sortDesc = false })
        )
        StudentSortBar(sortKey, sortDesc) { key -> sortKey = key; sortDesc = false }
        ListCard {
            if (filtered.isEmpty()) InsetEmpty("暂无学生")
            else LazyColumn(Modifier.heightIn(max = 720.dp)) {
                // Keying by id keeps each row's state when the order changes, so student ids must
                // be unique.
                itemsIndexed(filtered, key = { _, item -> item.id }) { _, student ->
                    StudentRow(student, {
                        // Only the Missing, Excellent and Flowers sort keys give a row action.
                        // Under Number or Pinned, tapping the row's action does nothing.
                        val action = sortKey.nameAction()
                        if (action != null) {
                            scope.launch {
                                repository?.updateStudentName(student.id, action.label)
                                // The score is half the action's value: -0.5 gives -0.25, and 0.5
                                // gives 0.25.
                                repository?.addSimpleBehaviorRecord(student.id, selectedClassroom?.id.orEmpty(), action.label, "操作日志", (action.icon * 0.5f).toDouble(), 0.0)
                            }
                        }
                    }, { selectedStudent = student })
                    // This compares by reference so that no divider follows the last row.
                    if (student !== filtered.last()) InsetDivider()
                }
            }
        }
    }
}

private data class ManagedSortAction(val label: String, val icon: Double)
/**
 * This cycles through every key, and callers reset to ascending on each step.
 */
private fun SortKey.next(): SortKey = when (this) {
    SortKey.Number -> SortKey.Pinned
    SortKey.Pinned -> SortKey.Flowers
    SortKey.Flowers -> SortKey.Excellent
    SortKey.Excellent -> SortKey.Missing
    SortKey.Missing -> SortKey.Number
}
private fun SortKey.nameAction(): ManagedSortAction? = when (this) {
    SortKey.Missing -> ManagedSortAction("未完成", -0.5)
    SortKey.Excellent -> ManagedSortAction("星星", 0.5)
    SortKey.Flowers -> ManagedSortAction("钻石", 0.5)
    else -> null
}
