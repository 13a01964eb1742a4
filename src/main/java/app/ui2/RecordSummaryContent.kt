/*
 * Renders a record summary in one of three forms picked by variant. 0 gives only the task name, 1
 * gives a detail column, and any other value gives a delete-confirmation sentence naming the task.
 * The column shows classroom and date, an optional read-only notice, then the counts as pills.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppPill
import cloud.renrira.classcheck.data.RecordSummary

@Composable
fun RecordSummaryContent(
    variant: Int,
    summary: RecordSummary
) {
    when (variant) {
        0 -> Text(summary.taskName)
        1 -> Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${summary.classroom} · ${summary.dateLabel}",
                color = appMutedText(),
                fontWeight = FontWeight.SemiBold
            )
            // Only archived or deleted classrooms show a read-only notice
            if (summary.isArchived || summary.classroomId == null) {
                Text(
                    if (summary.classroomId == null) "班级已删除 · 历史快照只读" else "已归档 · 明细已汇总，仅可查看备注",
                    color = appMutedText(),
                    fontSize = 13.sp
                )
            }
            // Missing and excellent share this row, and the flower pill sits below it with the
            // column's 8 dp spacing.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                AppPill("未完成", summary.missing.toString(), appBrandOrange(), Modifier)
                AppPill("优秀", summary.excellent.toString(), appGold(), Modifier)
            }
            AppPill("红花", summary.flowers.toString(), appFlower(), Modifier)
        }
        else -> Text("删除后将无法恢复“${summary.taskName}”，确定继续吗？")
    }
}
