/*
 * Renders a compact summary of one check record as three stacked parts: a title block with the
 * task name and a subtitle, a row of three counters, and an optional line of unfinished students.
 * All values come from the constructor, and invoke only reads them during composition, so the
 * class keeps no state of its own. The counts are passed in already computed and are not derived
 * from record here.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.CheckRecordEntity

internal class CheckClassSummaryRow(
    private val unfinishedStudents: List<String>,
    private val hasMoreStudents: Boolean,
    private val record: CheckRecordEntity,
    private val totalCount: Int,
    private val starCount: Int,
    private val diamondCount: Int,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(horizontal = 13.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The weight gives this column the remaining row width, which bounds each Text so
                // that Ellipsis can take effect instead of the text pushing past the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = record.taskName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The subtitle joins the classroom name stored on the record with its
                    // formatted creation time, separated by " · ", for example "Class A · <date>".
                    Text(
                        text = "${record.classroomNameSnapshot} · ${
                            formatRecordDate(record.createdAt)
                        }",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // Counters are spaced 6.dp apart in a fixed order: total, stars, then diamonds.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // The total count uses the status style without an icon, while stars and diamonds
                // use the metric style with an icon.
                CompactRecordStatus(totalCount.toString(), appBrandOrange())
                CompactRecordMetric(Icons.Rounded.Star, starCount.toString(), appGold())
                CompactRecordMetric(Icons.Rounded.Diamond, diamondCount.toString(), appFlower())
            }
            // When the list is empty the whole line is skipped, so the card is one row shorter.
            if (unfinishedStudents.isNotEmpty()) {
                // Names are joined with "、". When hasMoreStudents is true, "、…" is appended, so
                // ["A","B"] with more students becomes "A、B、…". A single line with ellipsis clips
                // long lists.
                Text(
                    text = "未完成学生：${unfinishedStudents.joinToString("、")}${if (hasMoreStudents) "、…" else ""}",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
