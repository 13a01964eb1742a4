/*
 * Renders the check records created on the selected day as cards, or a placeholder row when there
 * are none. For each record, the StudentCheckStateEntity rows are matched by recordId to total
 * stars and flowers and to find students without a completed state. Those students become up to
 * five labels formatted by sortOrder. Each card takes a gradient and accent colour from palette by
 * the record's creation time, passes the record to onRecordClick when tapped, and draws its
 * summary through CheckClassSummaryRow.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

class RecordListSection(
    val selectedDayMillis: Long,
    val records: List<CheckRecordEntity>,
    val className: String,
    val checkStates: List<StudentCheckStateEntity>,
    val students: List<StudentEntity>,
    val sortOrder: LabelMode,
    val palette: List<Long>,
    val onRecordClick: (CheckRecordEntity) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A record counts for the day when start <= createdAt < end, so a record stamped exactly
        // at end falls into the next range, not this one.
        val dateRange = dayRange(selectedDayMillis)
        val dayRecords = records.filter {
            it.createdAt >= dateRange.start && it.createdAt < dateRange.end
        }
        // With no records that day, a placeholder row that includes the class name is shown
        // instead of cards.
        if (dayRecords.isEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .roundedClip(14.dp)
                    .background(color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f))
                    .padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.EditCalendar,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column {
                    Text(text = "${className}还没有事项", fontWeight = FontWeight.Bold, fontSize = TextUnit(14f, TextUnitType.Sp))
                    Text(text = "点击上方「新建点记」开始", color = appMutedText(), fontSize = TextUnit(12f, TextUnitType.Sp))
                }
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                for (record in dayRecords) {
                    // States are matched to the record by recordId, which is a linear scan over
                    // all states for every record.
                    val recordChecks = checkStates.filter {
                        it.recordId == record.id
                    }
                    val checkedCount = recordChecks.filter {
                        it.isCompleted
                    }.size
                    // Stars and flowers are summed over all of the record's states, whether
                    // completed or not.
                    val star = recordChecks.sumOf { it.starCount }
                    val flower = recordChecks.sumOf { it.flowerCount }
                    // Keys compare by equals, so the freshly filtered recordChecks list only
                    // triggers recomputation when its contents change. States with a null
                    // studentId or with isCompleted false mark no one, so a student whose only
                    // state is unfinished stays in this list.
                    val uncheckedStudents = remember(students, recordChecks) {
                        // ids of the students this record already covers
                        val checkedIds = recordChecks.asSequence()
                            .filter { it.isCompleted }
                            .mapNotNull { it.studentId }
                            .toSet()
                        students.filter { student ->
                            student.id !in checkedIds
                        }.sortedBy { it.number }
                    }
                    val uncheckedCount = uncheckedStudents.size
                    // At most five labels are built, in ascending number order; for example, eight
                    // unchecked students give five labels and hasMoreUnchecked true. The when has
                    // no else branch, so every LabelMode value must be handled here.
                    val uncheckedLabels = remember(uncheckedStudents, sortOrder) {
                        uncheckedStudents.sortedBy { it.number }.take(5).map { student ->
                            when (sortOrder) {
                                LabelMode.NUMBER -> "${student.number}号"
                                LabelMode.NUMBER_NAME -> "${student.number}号 ${student.name}"
                                LabelMode.NAME -> student.name
                            }
                        }
                    }
                    val hasMoreUnchecked = uncheckedStudents.size > uncheckedLabels.size
                    val cardShape = RoundedCornerShape(18.dp)
                    val accent = pickWeekdayColor(palette, record.createdAt)
                    // The theme counts as dark when the background's luminance is below 0.5, and
                    // that choice, together with the creation time, feeds the gradient.
                    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
                    val cardBrush = weekdayGradient(record.createdAt, palette, isDark, 0.16f, 0.26f)
                    // The Surface colour is transparent so that the gradient background set in the
                    // modifier stays visible under the content.
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(cardShape)
                            .background(cardBrush)
                            .drawBehind {
                                // Draws a 4 dp accent strip along the left edge at full card
                                // height; because clip comes earlier in the chain, the strip
                                // follows the rounded corners.
                                drawRect(color = accent, size = Size(4.dp.toPx(), size.height))
                            }
                            .clickable { onRecordClick(record) },
                        shape = cardShape,
                        color = Color.Transparent,
                        border = BorderStroke(1.dp, accent.copy(alpha = 0.26f))
                    ) {
                        // The unfinished count is the full total, while at most five labels are
                        // listed.
                        CheckClassSummaryRow(uncheckedLabels, hasMoreUnchecked, record, uncheckedCount, star, flower)()
                    }
                }
            }
        }
    }
}
