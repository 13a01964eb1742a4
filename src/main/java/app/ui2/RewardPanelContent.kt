/*
 * Narrows a classroom's reward data to one student when the view mode equals the student literal,
 * and otherwise keeps the whole class. It then hands the result, with a computed title, to
 * RewardReportSection. Archives are always filtered to the current classroom, and in student view
 * also to the student.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import cloud.renrira.classcheck.data.ArchiveDailyEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentSummary

class RewardPanelContent(
    private val classroom: ClassroomEntity?,
    private val rewards: List<RewardStudentBalance>,
    private val checkStates: List<StudentCheckStateEntity>,
    private val exchanges: List<RewardExchangeEntity>,
    private val student: StudentSummary?,
    private val checkRecords: List<RecordSummary>,
    private val archives: State<List<ArchiveDailyEntity>>,
    private val viewMode: MutableState<String>,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val context = LocalContext.current
        val isStudentView = viewMode.value == "学生"

        val classId = classroom?.id
        val classArchives = archives.value.filter {
            // A null classroom makes classId null, so only archives with a null classroomId
            // remain. Likewise, a null student in student view keeps only the rows whose studentId
            // is null.
            it.classroomId == classId && (viewMode.value != "学生" || it.studentId == student?.id)
        }

        // The same student match applies to rewards, check states and exchanges, while
        // checkRecords is passed through unfiltered.
        val filteredRewards = if (isStudentView) {
            rewards.filter { it.studentId == student?.id }
        } else {
            rewards
        }
        val filteredCheckStates = if (isStudentView) {
            checkStates.filter { it.studentId == student?.id }
        } else {
            checkStates
        }
        val filteredExchanges = if (isStudentView) {
            exchanges.filter { it.studentId == student?.id }
        } else {
            exchanges
        }

        // For a student with number 12, the title starts with "12"; a null student drops the
        // number and falls back to the default name literal.
        val title = if (isStudentView) {
            "${student?.number ?: ""}号${student?.name ?: "学生"}奖励统计"
        } else {
            "${classroom?.name ?: "班级"}奖励统计"
        }

        RewardReportSection(
            classId,
            filteredRewards,
            checkRecords,
            filteredCheckStates,
            filteredExchanges,
            context,
            title,
            classArchives,
            isStudentView
        )
    }
}
