/*
 * Shows the student list page, or one student's detail page in its place. StudentsPage keeps the
 * search text, the followed-only flag, the sort key and direction, and the selected student in
 * remembered state. On every recomposition it filters and sorts the students from that state. If a
 * student is selected and still found by id, the detail page is drawn instead of the list.
 * Otherwise the state holders go to StudentsPageContent, which can change them. StudentSortBar
 * draws the sort tabs and only reports taps through onSortChange.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentSummary

/**
 * Draws four equal-width tabs. A tap only passes that tab's key to onSortChange, so the caller
 * decides how key and direction change. The underline is inset 12dp on each side and is 3dp tall,
 * so a 100dp-wide tab gets a 76dp line. Unselected tabs always show " ↑".
 */
@Composable
internal fun StudentSortBar(sortKey: SortKey, descending: Boolean, onSortChange: (SortKey) -> Unit) {
    val accent = MaterialTheme.colorScheme.primary
    Row(Modifier.fillMaxWidth(), horizontalArrangement=Arrangement.spacedBy(2.dp), verticalAlignment=Alignment.CenterVertically) {
        // The order of the pairs sets the left-to-right tab order.
        listOf("学号" to SortKey.Number,"未完成" to SortKey.Missing,"钻石" to SortKey.Flowers,"星星" to SortKey.Excellent).forEach { (label,key) ->
            val selected=sortKey==key
            // The selected tab gets an accent underline and shows the sort direction arrow
            Box(Modifier.weight(1f).clickable{onSortChange(key)}.drawBehind{drawRect(if(selected) accent else Color.Transparent, topLeft=Offset(12.dp.toPx(),size.height-3.dp.toPx()), size=Size(size.width-24.dp.toPx(),3.dp.toPx()))}.padding(vertical=9.dp), contentAlignment=Alignment.Center) { Text(label+if(selected && descending)" ↓" else " ↑",color=if(selected) accent else appMutedText(),fontSize=13.sp,fontWeight=if(selected) FontWeight.Bold else FontWeight.SemiBold,softWrap=false,maxLines=1) }
        }
    }
}

@Composable
fun StudentsPage(
    dashboard: DashboardState,
    students: List<StudentSummary>,
    records: List<RecordSummary>,
    allStates: List<StudentCheckStateEntity>,
    rewardExchanges: List<RewardExchangeEntity>,
    rewardBalances: List<RewardStudentBalance>,
    classrooms: List<ClassroomEntity>,
    selectedClassroom: ClassroomEntity?,
    repository: ClassCheckRepository?,
    weekdayColors: List<Long>,
    onClassroomSelected: (ClassroomEntity?) -> Unit,
    onOpenRecord: (RecordSummary) -> Unit
) {
    // The holders themselves, not their values, are passed on so that StudentsPageContent can
    // write them. The delegated reads below make this page recompose when they change.
    val queryState = remember { mutableStateOf("") }
    val query by queryState
    val pinnedOnlyState = remember { mutableStateOf(false) }
    val pinnedOnly by pinnedOnlyState
    val sortKeyState = remember { mutableStateOf(SortKey.Number) }
    val sortKey by sortKeyState
    val sortDescState = remember { mutableStateOf(false) }
    val sortDesc by sortDescState
    // This holds a snapshot. It is looked up again by id further down, so the detail page shows
    // the latest data.
    val selectedStudentState = remember { mutableStateOf<StudentSummary?>(null) }
    var selectedStudent by selectedStudentState
    val scope = rememberCoroutineScope()
    // A blank query keeps every student. Otherwise the trimmed query is matched case-insensitively
    // inside "number name", so " 12 " matches both number 12 and number 123.
    val filtered = students
        .filter { !pinnedOnly || it.isPinned }
        .filter { query.isBlank() || "${it.number} ${it.name}".contains(query.trim(), ignoreCase = true) }
        .sortedWith(managedStudentComparator(sortKey, sortDesc))
    // Show the detail page while the selected student still exists in the current list
    selectedStudent?.let { current ->
        val fresh = students.firstOrNull { it.id == current.id }
        // If the student is no longer in the list, the list is shown, but selectedStudent stays
        // set. The detail page comes back if that id reappears.
        if (fresh != null) {
            // Both callbacks clear the selection. Opening a record clears it before forwarding the
            // record.
            StudentDetailPage(fresh, selectedClassroom?.id.orEmpty(), records, allStates, rewardExchanges, weekdayColors, { selectedStudent = null }, { selectedStudent = null; onOpenRecord(it) })
            // The early return skips the list body, so only the detail page is composed.
            return
        }
    }
    // The grid body: search, classroom selector, followed-only filter, the sort bar and one card
    // per student. A card opens the student's detail; its menu toggles following. The sort bar
    // only orders the students; nothing here writes to them.
    pageColumn {
        pageTitle("学生")
        // Both the filtered list and the full list are passed on. The result of the call is
        // invoked at once by the trailing parentheses.
        StudentsPageContent(classrooms, selectedClassroom, onClassroomSelected, queryState, filtered, students, pinnedOnlyState, sortKeyState, sortDescState, scope, repository, selectedStudentState)()
    }
}

/**
 * Followed (pinned) students first, then the sort key, then the number.
 */
private fun managedStudentComparator(sortKey: SortKey, descending: Boolean): Comparator<StudentSummary> =
    StudentComparator(compareByDescending { it.isPinned }, sortKey, descending).thenBy { it.number }
