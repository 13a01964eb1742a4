/*
 * Renders a classroom's students page as a composable that is called like a function. The search
 * field and classroom selector are always shown. The header with the student count, the
 * follow-only toggle, the sort bar and either an empty-state view or a three-column card grid
 * appear only once a classroom is chosen. User actions are written back into the caller's
 * MutableState holders (search text, follow flag, sort key, menu flag, active student), or
 * forwarded to onFilterChange and the repository. No filtering or sorting happens here:
 * filteredStudents is shown as given and allStudents is only counted.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.nav.AppEmptyView
import app.nav.AppSearchField
import app.nav.AppSectionHeader
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The lists and classroom are plain vals, so new data needs a new instance. The MutableState
 * parameters stay shared with the caller, so writes here trigger the caller's recomposition.
 */
internal class StudentsPageContent(
    private val filterOptions: List<ClassroomEntity>,
    private val classroom: ClassroomEntity?,
    private val onFilterChange: (ClassroomEntity?) -> Unit,
    private val searchQuery: MutableState<String>,
    private val filteredStudents: List<StudentSummary>,
    private val allStudents: List<StudentSummary>,
    private val followOnly: MutableState<Boolean>,
    private val sortOption: MutableState<SortKey>,
    private val sortMenuExpanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val repository: ClassCheckRepository?,
    private val activeStudent: MutableState<StudentSummary?>
) {
    @Composable
    operator fun invoke() {
        AppSearchField(searchQuery.value, {
            searchQuery.value = it
        }, "请输入学号或姓名", Modifier.fillMaxWidth())
        ClassroomSelector(filterOptions, classroom, onFilterChange)
        // With no classroom selected, only the search field and selector are emitted and
        // everything below is skipped.
        if (classroom == null) return
        Column(
            modifier = Modifier.fillMaxWidth().offset(y = (-7).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppSectionHeader("学生", Icons.Rounded.Groups)
                    // Counts allStudents rather than filteredStudents, so the class size stays the
                    // same while search or follow-only hides students.
                    Text(
                        allStudents.size.toString() + "人",
                        Modifier.padding(start = 44.dp),
                        appMutedText(),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // The button colours read the same flag it toggles, so the highlight always
                // matches the current filter state.
                TextButton(
                    onClick = { followOnly.value = !followOnly.value },
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = if (followOnly.value) {
                            // An 8% alpha tint of the brand blue marks the toggle as active
                            // without a solid fill.
                            appBrandBlue().copy(alpha = 0.08f)
                        } else {
                            Color.Transparent
                        },
                        contentColor = if (followOnly.value) {
                            appBrandBlue()
                        } else {
                            appMutedText()
                        }
                    ),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 4.dp)
                ) {
                    Icon(Icons.Rounded.Star, null, Modifier.size(17.dp))
                    Spacer(Modifier.width(3.dp))
                    Text("仅看关注", maxLines = 1)
                }
            }
            Spacer(Modifier.height(6.dp))
            // Picking a sort key also sets sortMenuExpanded to false, so the menu closes once a
            // choice is made.
            StudentSortBar(sortOption.value, sortMenuExpanded.value, { sortOption.value = it; sortMenuExpanded.value = false })
            if (filteredStudents.isEmpty()) {
                // Separates an empty class from one whose students are all filtered out. For
                // example, with 5 students and none matching, the "no matching students" text and
                // the tip to adjust search or turn off follow-only are shown.
                val message = if (allStudents.isEmpty()) "这个班级还没有学生" else "没有符合条件的学生"
                val tip = if (allStudents.isEmpty()) "添加学生后即可查看统计" else "调整搜索或关闭仅看关注后重试"
                AppEmptyView(message, tip, Icons.Rounded.Groups, Modifier)
            } else {
                val value = Arrangement.spacedBy(8.dp)
                Column(
                    modifier = Modifier,
                    verticalArrangement = value,
                    horizontalAlignment = Alignment.Start
                ) {
                    // chunked(3) splits the list into rows of up to three. For example, 7 students
                    // become rows of 3, 3 and 1.
                    for (list1 in filteredStudents.chunked(3)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            for (student in list1) {
                                // Both click lambdas are remembered per key, so they are reused
                                // across recompositions until the student (or scope or repository)
                                // changes. The follow toggle runs in the caller's scope, and a
                                // null repository makes the launched coroutine do nothing.
                                StudentGridCard(
                                    student,
                                    Modifier.weight(1f),
                                    // Each card shows its own student's completion rate and missing count.
                                    "完成 ${student.doneRate}% 未完成 ${student.missingCount}",
                                    remember<() -> Unit>(student) {
                                        { activeStudent.value = student }
                                    },
                                    remember<() -> Unit>(scope, repository, student) {
                                        { scope.launch { repository?.toggleFollow(student) } }
                                    }
                                )
                            }
                            // Fills a short last row with weighted spacers. A row holding 1 card
                            // gets 2 spacers, so that card keeps the one-third width of cards in
                            // full rows.
                            repeat(3 - list1.size) {
                                Spacer(Modifier.weight(1f))
                            }
                        }
                    }
                }
            }
        }
    }
}
