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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nav.AppBackButton
import cloud.renrira.classcheck.data.StudentSummary

class StudentDetailContent(
    val student: StudentSummary,
    val onBack: () -> Unit,
    val totalStars: Long,
    val totalFlowers: Long,
    val starsCount: Int,
    val flowersCount: Int,
    val pendingCount: Int,
    val doneCount: Int,
    val lateCount: Int,
    val completedItems: List<RecordEntry>,
    val itemStars: Int,
    val itemFlowers: Int,
    val itemCount: Int,
    val expandedState: androidx.compose.runtime.MutableState<Boolean?>,
    val filterState: androidx.compose.runtime.MutableState<Int>,
    val history: java.util.ArrayList<RewardEvent>,
    val groupedItems: kotlin.collections.LinkedHashMap<String, kotlin.collections.MutableList<RecordEntry>>,
    val onItemClick: ValueCallback,
    val archivedItems: kotlin.collections.List<RecordEntry>,
) {
    @Composable
    operator fun invoke() {
        // A header row with the back action, above the two cards.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
            AppBackButton(onBack)
            Text("学生详情", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        // The card shows cumulative totals and counts by status. The caption below tells readers
        // that these totals include archived summaries.
        sectionCard("${student.number}号 ${student.name}", Icons.Rounded.AccountCircle, content = { StudentCompletionCard(totalStars, totalFlowers, starsCount, flowersCount, pendingCount, doneCount, lateCount)() })
        Text("上方累计统计包含已归档汇总；下方仅列出仍保留学生明细的事项。", color = appMutedText(), fontSize = 12.sp, fontWeight = FontWeight.Medium)
        // Starts expanded. The list shares its expanded and filter state with the caller, so they
        // survive recomposition.
        sectionCard("事项完成情况", Icons.Rounded.EditCalendar, expanded = true, content = { RecordListContent(completedItems, itemStars, itemFlowers, itemCount, expandedState, filterState, history, groupedItems, onItemClick, archivedItems)() })
    }
}
