package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Insights
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nav.AppBackButton
import app.nav.AppWeightedStatTile
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RecordSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 成长记录: a back header, the choices of period (日/周/月), chart (柱状图/折线图) and what is counted
 * (记录: the records; 优秀: their stars; 小红花: their flowers), the chart of those counts per period,
 * oldest first, each period with its figure, and the dashboard's totals.
 */
class CareerPageContent(
    private val onBack: () -> Unit,
    private val list: List<RecordSummary>,
    private val careerPeriod: MutableState<String>,
    private val careerRecord: MutableState<String>,
    private val dashboard: DashboardState,
    private val careerChart: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppBackButton(onBack)
            pageTitle("成长记录")
        }
        listOf(careerPeriod to listOf("日", "周", "月"), careerChart to listOf("柱状图", "折线图"), careerRecord to listOf("记录", "优秀", "小红花")).forEach { (state, choices) ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                choices.forEach { choice -> filterChip(choice, state.value == choice, { state.value = choice }) }
            }
        }
        val points = careerPoints(list, careerPeriod.value, careerRecord.value)
        sectionCard("${careerRecord.value}趋势", Icons.Rounded.Insights) {
            if (points.isEmpty()) {
                Text("暂无点记", color = appMutedText())
            } else {
                val color = appTeal()
                val bars = careerChart.value == "柱状图"
                Canvas(Modifier.fillMaxWidth().height(160.dp)) {
                    // The highest count sits 16 dp below the top; a period takes an equal share of the width.
                    val maximum = points.maxOf { it.second }.coerceAtLeast(1)
                    val slot = size.width / points.size
                    val centres = points.mapIndexed { index, (_, count) ->
                        Offset(slot * (index + 0.5f), size.height - count.toFloat() / maximum * (size.height - 16.dp.toPx()))
                    }
                    if (bars) {
                        centres.forEach { centre -> drawRect(color, Offset(centre.x - slot * 0.3f, centre.y), Size(slot * 0.6f, size.height - centre.y)) }
                    } else {
                        centres.zipWithNext().forEach { (start, end) -> drawLine(color, start, end, strokeWidth = 3.dp.toPx()) }
                        centres.forEach { centre -> drawCircle(color, 5.dp.toPx(), centre) }
                    }
                }
                points.forEach { (label, count) ->
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(label, color = appMutedText())
                        Text("$count", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
        sectionCard("概览", null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AppWeightedStatTile("班级", dashboard.classroomCount.toString(), appBrandBlue())
                AppWeightedStatTile("学生", dashboard.studentCount.toString(), appTeal())
                AppWeightedStatTile("本月点记", dashboard.monthlyCheckCount.toString(), appBrandOrange())
            }
        }
    }
}

/**
 * The records' counts per day, week (from Monday) or month, oldest first, each labelled by its
 * first day: the number of records, or the sum of their stars (优秀) or flowers (小红花).
 */
internal fun careerPoints(records: List<RecordSummary>, period: String, counted: String): List<Pair<String, Int>> {
    val format = SimpleDateFormat(if (period == "月") "yyyy年M月" else "M月d日", Locale.CHINA)
    return records.groupBy { record ->
        Calendar.getInstance().apply {
            timeInMillis = startOfDay(record.createdAt)
            // As on the calendar card, (DAY_OF_WEEK + 5) % 7 counts the days since Monday.
            if (period == "周") add(Calendar.DAY_OF_YEAR, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
            if (period == "月") set(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
    }.toSortedMap().map { (start, group) ->
        val count = when (counted) {
            "优秀" -> group.sumOf { it.excellent }
            "小红花" -> group.sumOf { it.flowers }
            else -> group.size
        }
        "${format.format(Date(start))}${if (period == "周") "起" else ""}" to count
    }
}
