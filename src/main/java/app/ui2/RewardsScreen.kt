/*
 * Builds a class reward report in Compose. A cycle selector (this week, one month, or several
 * chosen months) produces a RewardReportPeriod. RewardReportSection uses that period to fold the
 * selected classroom's point states, archives and exchanges into one RewardReportRow per student,
 * and passes the same period to buildDailyStats for daily points. The rows are summed into
 * RewardOverview's totals, and the daily points feed RewardTrendChart, which computes one shared
 * axis and draws each series with drawTrendLine. The cycle and month choices survive recreation
 * through rememberSaveable, but the month picker's visibility does not.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountBalanceWallet
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Insights
import androidx.compose.material.icons.rounded.Redeem
import androidx.compose.material.icons.rounded.TrendingUp
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppEmptyView
import cloud.renrira.classcheck.data.ArchiveDailyEntity
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.actualFlowers
import cloud.renrira.classcheck.data.actualStars
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.max

/**
 * Each thread gets its own "yyyy-MM-dd" formatter, because SimpleDateFormat instances are not safe
 * to share across threads. formatPeriodLabel sets the time zone on it before every use.
 */
val dateFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
}

/**
 * Month titles of report periods, e.g. "2024年5月".
 */
val monthLabelFormat: ThreadLocal<SimpleDateFormat> = object : ThreadLocal<SimpleDateFormat>() {
    // Created on the first get() in each thread. Callers set timeZone before formatting because
    // the per-thread instance keeps whatever zone was set last.
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy年M月", Locale.CHINA)
}

/**
 * Draws one labeled line with two numbers: the left one muted, the right one larger, bold and in
 * the given color. Each row fills the width with 1.2:1:1 weights, so stacked rows keep their
 * number columns aligned.
 */
@Composable
fun RewardBalanceRow(label: String, left: Int, right: Int, color: Color, icon: ImageVector) {
    Row(
        Modifier.fillMaxWidth().heightIn(min = 44.dp).padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(Modifier.weight(1.2f), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
            Text(label, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium)
        }
        Text("$left", Modifier.weight(1f), color = appMutedText(), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.End)
        Text("$right", Modifier.weight(1f), color = color, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, textAlign = TextAlign.End)
    }
}

/**
 * Summary card with a share button. The balance row appears only when both balance values are
 * non-null; RewardReportSection passes null for both when its balances list is empty.
 */
@Composable
fun RewardOverview(
    balanceStars: Int?,
    balanceFlowers: Int?,
    earnedStars: Int,
    earnedDiamonds: Int,
    redeemedStars: Int,
    redeemedDiamonds: Int,
    onShareReport: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.18f)),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("全班奖励汇总", Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                FilledTonalButton(onClick = onShareReport) { Text("分享") }
            }
            if (balanceStars != null && balanceFlowers != null) {
                RewardBalanceRow("余额", balanceStars, balanceFlowers, appGold(), Icons.Rounded.AccountBalanceWallet)
            }
            RewardBalanceRow("当前周期获得", earnedStars, earnedDiamonds, MaterialTheme.colorScheme.primary, Icons.Rounded.TrendingUp)
            RewardBalanceRow("当前周期兑换", redeemedStars, redeemedDiamonds, appFlower(), Icons.Rounded.Redeem)
        }
    }
}

/**
 * Derives the period from the cycle state, then builds the report rows and daily points from the
 * unfiltered lists. Records are filtered to selectedClassroomId here. The balances list is used as
 * given, without a classroom filter.
 */
@Composable
fun RewardReportSection(
    selectedClassroomId: String?,
    balances: List<RewardStudentBalance>,
    summaries2: List<RecordSummary>,
    states: List<StudentCheckStateEntity>,
    exchanges: List<RewardExchangeEntity>,
    context: Context,
    classroomName: String?,
    archives: List<ArchiveDailyEntity>,
    includeDetails: Boolean,
) {
    // Holds one of the three button labels. Any value other than "本月" or "自选月份" falls into the
    // weekly branch of the period `when`.
    var selectedCycle by rememberSaveable { mutableStateOf("本周") }
    // selectedMonth drives the single-month cycle and selectedMonths drives the multi-month cycle.
    // Both start at the current month, so switching cycles keeps each choice separately.
    var selectedMonth by rememberSaveable { mutableStateOf(formatMonth(System.currentTimeMillis())) }
    var selectedMonths by rememberSaveable { mutableStateOf(listOf(formatMonth(System.currentTimeMillis()))) }
    // Plain remember, so the picker dialog is closed again after the screen is recreated.
    var showMonthPicker by remember { mutableStateOf(false) }
    // A set for the membership tests in the picker and for sorting. The list itself holds no
    // duplicates because months are only added when absent.
    val selectedMonthValues = selectedMonths.toSet()
    val monthFormatter = remember { SimpleDateFormat("yyyy-MM", Locale.CHINA).apply { timeZone = TimeZone.getDefault() } }
    // When parse yields null, the current time is used instead, so the month cycle falls back to
    // the current month.
    val selectedMonthTime = monthFormatter.parse(selectedMonth)?.time ?: System.currentTimeMillis()
    // Each branch produces a half-open range [start, end) in the default time zone, together with
    // a label.
    val period = when (selectedCycle) {
        "本月" -> {
            val zone = TimeZone.getDefault()
            val calendar = Calendar.getInstance(zone)
            // Moves any instant in the month to its first day at 00:00:00.000. Adding one month
            // then gives the next month's first instant, so the range covers the whole month
            // whatever its length.
            calendar.timeInMillis = selectedMonthTime
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val start = calendar.timeInMillis
            calendar.add(Calendar.MONTH, 1)
            val formatter = monthLabelFormat.get()!!
            formatter.timeZone = zone
            val label = formatter.format(Date(start))
            RewardReportPeriod(label, start, calendar.timeInMillis, null)
        }
        "自选月份" -> {
            val zone = TimeZone.getDefault()
            // The multi-month period needs at least one chosen month; the picker never removes the
            // last one.
            require(selectedMonthValues.isNotEmpty()) { "至少选择一个月份" }
            // Months are sorted as strings. The range runs from the start of the earliest month to
            // one month after the start of the latest. The chosen set is also handed to
            // RewardReportPeriod alongside that span.
            val months = selectedMonthValues.sorted()
            val start = parseMonthMillis(months.first(), zone)
            val lastMonthStart = parseMonthMillis(months.last(), zone)
            val calendar = Calendar.getInstance(zone)
            calendar.timeInMillis = lastMonthStart
            calendar.add(Calendar.MONTH, 1)
            // One chosen month gets the same label as the month cycle; several get "first 至 last".
            val label = if (months.size == 1) {
                val formatter = monthLabelFormat.get()!!
                formatter.timeZone = zone
                formatter.format(Date(start))
            } else {
                "${months.first()} 至 ${months.last()}"
            }
            RewardReportPeriod(label, start, calendar.timeInMillis, selectedMonthValues)
        }
        else -> {
            val now = System.currentTimeMillis()
            val zone = TimeZone.getDefault()
            val calendar = Calendar.getInstance(zone)
            calendar.timeInMillis = now
            // Step back to the Monday of the current week.
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7))
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val start = calendar.timeInMillis
            // The end is next Monday at 00:00, exclusive, so the week covers seven whole days.
            calendar.add(Calendar.DAY_OF_MONTH, 7)
            RewardReportPeriod("本周", start, calendar.timeInMillis, null)
        }
    }
    // No classroom means no report, which later shows the "choose a class" empty view.
    val report = if (selectedClassroomId != null) {
        val pointRecords = summaries2.filter { it.classroomId == selectedClassroomId }
        val recordsById = pointRecords.associateBy { it.id }
        // A state belongs to the classroom only through its record. Keeping only states whose
        // record is in recordsById also guarantees that getValue below never throws.
        val stateRecords = states.filter { it.studentId != null && recordsById.containsKey(it.recordId) }
        val redeemRecords = exchanges.filter { it.classroomId == selectedClassroomId }
        val balancesByStudent = balances.associateBy { it.studentId }
        val carryRecords = archives.filter { it.classroomId == selectedClassroomId }
        // The union of every source, deduplicated by the set, so a student with only archives or
        // only exchanges still gets a row.
        val studentIds = (
            balancesByStudent.keys +
                stateRecords.mapNotNull { it.studentId } +
                redeemRecords.map { it.studentId } +
                carryRecords.map { it.studentId }
            ).toSet()
        val rows = studentIds.mapNotNull { studentId ->
            val studentStates = stateRecords.filter { it.studentId == studentId }
            val studentArchives = carryRecords.filter { it.studentId == studentId }
            val studentExchanges = redeemRecords.filter { it.studentId == studentId }
            val balance = balancesByStudent[studentId]
            val firstState = studentStates.firstOrNull()
            val firstExchange = studentExchanges.firstOrNull()
            // Number is taken from the balance first, then the first state, exchange or archive. A
            // student with no number from any source is dropped from the report.
            val number = balance?.number
                ?: firstState?.studentNumber
                ?: firstExchange?.studentNumber
                ?: studentArchives.firstOrNull()?.studentNumber
                ?: return@mapNotNull null
            // Name follows the same order of sources, falling back to an empty string.
            val name = balance?.name
                ?: firstState?.studentNameSnapshot
                ?: firstExchange?.studentNameSnapshot
                ?: studentArchives.firstOrNull()?.studentName
                ?: ""
            // Earned counts states whose record was created inside the period plus archived days
            // inside it. For example, 3 stars from records and 2 from archived days give 5.
            val earnedStars = studentStates.filter { period.isInPeriod(recordsById.getValue(it.recordId).createdAt) }.sumOf { it.starCount } +
                studentArchives.filter { period.isInPeriod(it.day) }.sumOf { it.stars }
            val earnedDiamonds = studentStates.filter { period.isInPeriod(recordsById.getValue(it.recordId).createdAt) }.sumOf { it.flowerCount } +
                studentArchives.filter { period.isInPeriod(it.day) }.sumOf { it.diamonds }
            // Redeemed uses the exchanges' actualStars and actualFlowers, counting only exchanges
            // created inside the period.
            val redeemedStars = studentExchanges.filter { period.isInPeriod(it.createdAt) }.sumOf { it.actualStars }
            val redeemedDiamonds = studentExchanges.filter { period.isInPeriod(it.createdAt) }.sumOf { it.actualFlowers }
            // Balance before the period: everything earned before its start minus everything
            // redeemed before it, clamped at zero. For example, 10 earned and 4 redeemed give 6; 3
            // earned and 9 redeemed give 0, not −6.
            val carryStars = (
                studentStates.sumMappedBefore(recordsById, period.startInclusive) { it.starCount } +
                    studentArchives.sumPointsBefore(period.startInclusive, true) -
                    studentExchanges.sumRewardsBefore(period.startInclusive, "star")
                ).coerceAtLeast(0)
            val carryDiamonds = (
                studentStates.sumMappedBefore(recordsById, period.startInclusive) { it.flowerCount } +
                    studentArchives.sumPointsBefore(period.startInclusive, false) -
                    studentExchanges.sumRewardsBefore(period.startInclusive, "flower")
                ).coerceAtLeast(0)
            // Same sum taken up to the exclusive end. Because both values are clamped, end minus
            // carry need not equal earned minus redeemed.
            val endStars = (
                studentStates.sumMappedBefore(recordsById, period.endExclusive) { it.starCount } +
                    studentArchives.sumPointsBefore(period.endExclusive, true) -
                    studentExchanges.sumRewardsBefore(period.endExclusive, "star")
                ).coerceAtLeast(0)
            val endDiamonds = (
                studentStates.sumMappedBefore(recordsById, period.endExclusive) { it.flowerCount } +
                    studentArchives.sumPointsBefore(period.endExclusive, false) -
                    studentExchanges.sumRewardsBefore(period.endExclusive, "flower")
                ).coerceAtLeast(0)
            RewardReportRow(
                studentId,
                number,
                name,
                earnedStars,
                earnedDiamonds,
                redeemedStars,
                redeemedDiamonds,
                carryStars,
                carryDiamonds,
                endStars,
                endDiamonds,
            )
        }
        // Rows are ordered by student number.
        RewardReport(period, rows.sortedBy { it.number })
    } else {
        null
    }
    // Daily points receive the unfiltered lists plus the classroom id; with no classroom they are
    // empty.
    val dailyPoints = selectedClassroomId?.let {
        buildDailyStats(period, it, summaries2, states, exchanges, archives)
    } ?: emptyList()
    Column(Modifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("本周", "本月", "自选月份").forEach { cycle ->
                TextButton(onClick = { selectedCycle = cycle }, colors = ButtonDefaults.textButtonColors(contentColor = if (selectedCycle == cycle) MaterialTheme.colorScheme.primary else appMutedText()), contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)) { Text(cycle) }
            }
        }
        // The month button opens the picker in single-select mode. The button below shows how many
        // months are chosen and opens the same dialog in toggle mode.
        if (selectedCycle == "本月") TextButton(onClick = { showMonthPicker = true }, contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp)) { Text(selectedMonth) }
        if (selectedCycle == "自选月份") TextButton(onClick = { showMonthPicker = true }, contentPadding = PaddingValues(horizontal = 0.dp, vertical = 2.dp)) { Text("已选 ${selectedMonthValues.size} 个月份") }
        // rows is empty only when no student id yields a number. A student with records outside
        // the period still gets a row with zeros.
        if (report == null) {
            AppEmptyView("请选择一个班级", "选择班级后生成奖励统计", Icons.Rounded.Groups)
        } else if (report.rows.isEmpty()) {
            AppEmptyView("当前周期暂无奖励数据", "调整统计范围后查看其他记录", Icons.Rounded.Insights)
        } else {
            // The student count is left off the header when the balances list holds exactly one
            // entry.
            Text(if (balances.size == 1) formatPeriodLabel(period) else "${formatPeriodLabel(period)} · ${report.rows.size} 名学生", color = appMutedText(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            // An empty balances list gives null rather than 0, which hides the balance row in
            // RewardOverview.
            val balanceStarTotal = balances.takeIf { it.isNotEmpty() }?.sumOf { it.stars }
            val balanceDiamondTotal = balances.takeIf { it.isNotEmpty() }?.sumOf { it.flowers }
            // Period totals are sums over the rows. Sharing builds a RewardReportShareAction from
            // the current report and daily points and invokes it immediately.
            RewardOverview(
                balanceStars = balanceStarTotal,
                balanceFlowers = balanceDiamondTotal,
                earnedStars = report.rows.sumOf { it.earnedStars },
                earnedDiamonds = report.rows.sumOf { it.earnedDiamonds },
                redeemedStars = report.rows.sumOf { it.redeemedStars },
                redeemedDiamonds = report.rows.sumOf { it.redeemedDiamonds },
                onShareReport = { RewardReportShareAction(context, report, dailyPoints, classroomName.orEmpty(), includeDetails)() },
            )
            Text("统计", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            RewardTrendChart(dailyPoints)
        }
    }
    if (showMonthPicker) {
        // Offers the current month and the 11 months before it. Each option is the first day of
        // its month, formatted with formatMonth.
        val monthOptions = (0..11).map { offset ->
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, -offset)
            calendar.timeInMillis
        }.map { formatMonth(it) }
        AlertDialog(
            onDismissRequest = { showMonthPicker = false },
            confirmButton = { TextButton(onClick = { showMonthPicker = false }) { Text("确定") } },
            title = { Text("选择月份") },
            text = {
                Column {
                    // In single-month mode only the selected month is ticked; in multi-month mode
                    // every month in the set is ticked.
                    monthOptions.forEach { month ->
                        val checked = if (selectedCycle == "本月") month == selectedMonth else month in selectedMonthValues
                        TextButton(onClick = {
                            if (selectedCycle == "本月") {
                                // In single-month mode, picking a month replaces the choice and
                                // closes the dialog.
                                selectedMonth = month
                                showMonthPicker = false
                            } else {
                                // In multi-month mode, a pick toggles the month and leaves the
                                // dialog open. A month is added only when absent, so the list
                                // holds no duplicates, and the last chosen month stays chosen.
                                if (month !in selectedMonthValues) selectedMonths = selectedMonths + month
                                else if (selectedMonths.size > 1) selectedMonths = selectedMonths - month
                            }
                        }) { Text(if (checked) "✓ $month" else month) }
                    }
                }
            },
        )
    }
}

@Composable
fun RewardTrendChart(points: List<RewardTrendPoint>) {
    // Returns early with a message, so the maxOf calls below never run on an empty list.
    if (points.isEmpty()) {
        Text("当前周期暂无趋势数据", color = appMutedText(), fontSize = 13.sp)
        return
    }
    val gold = appGold()
    val flower = appFlower()
    val muted = appMutedText()
    // Round the axis top up to a 1/2/5 step of the value's magnitude, keeping it even so the middle tick stays whole.
    val axisRange = ((points.maxOf { max(it.earnedStars, it.earnedDiamonds) }.coerceAtLeast(0).toLong() + 3L) / 4L).coerceAtLeast(1L).let { target ->
        val magnitude = sequence {
            // Yields 1, 10, … up to 10^9. The largest Int divided by 4 stays below 10^9, so a
            // power is always found and the fallback is not reached.
            var value = 1L
            repeat(10) {
                yield(value)
                value *= 10L
            }
        }.firstOrNull { it >= target }
        // Worked example with a peak of 37: target (37+3)/4 = 10, magnitude 10, unit 1, code 10,
        // step 10, top 40, ticks 40/20/0. With a peak of 3: step 1, top 3 is odd, so it becomes 4,
        // ticks 4/2/0. A peak of 0 gives ticks 2/1/0, so maximum is never zero.
        val unit = ((magnitude ?: 1_000_000_000L) / 10L).coerceAtLeast(1L); val code = listOf(1L, 2L, 5L, 10L).first { it * unit >= target }; val step = code * unit
        (((points.maxOf { max(it.earnedStars, it.earnedDiamonds) }.coerceAtLeast(0).toLong() + step - 1L) / step).coerceAtLeast(1L) * step).let { top -> if (top % 2L == 0L) top else top + step }.let { RewardTrendAxis(it, listOf(it, it / 2L, 0L)) }
    }
    val labelStyle = TextStyle(fontSize = 10.sp, lineHeight = 12.sp)
    // Measures one line of label text. Half of that height insets the plot, so the top and bottom
    // labels center on their grid lines.
    val labelHeight = rememberTextMeasurer().measure("0123456789", labelStyle, maxLines = 1).size.height
    val halfLabel = with(LocalDensity.current) { labelHeight.toDp() } / 2f
    // The chart is at least 150dp tall, and taller when three 12sp lines plus one label height and
    // 16dp need more room.
    val chartHeight = maxOf(150.dp, 16.dp + (with(LocalDensity.current) { 12.sp.toDp() } * 3f + halfLabel * 2f))
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("● 星星", color = gold, fontSize = 12.sp)
            Text("● 钻石", color = flower, fontSize = 12.sp)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.widthIn(min = 34.dp).height(chartHeight)) {
                // The first tick is pinned to the top and the last to the bottom; the middle one
                // is centered. It matches the middle grid line because the plot is inset equally
                // at both ends.
                axisRange.ticksTopDown.forEachIndexed { index, tick ->
                    Text(
                        tick.toString(),
                        Modifier.align(
                            if (index == 0) Alignment.TopEnd
                            else if (index == axisRange.ticksTopDown.lastIndex) Alignment.BottomEnd
                            else Alignment.CenterEnd,
                        ),
                        color = muted,
                        maxLines = 1,
                        style = labelStyle,
                    )
                }
            }
            Canvas(Modifier.weight(1f).height(chartHeight).padding(start = 3.dp)) {
                // top and bottom are the pixel rows for the axis maximum and for 0.
                val top = halfLabel.toPx()
                val bottom = size.height - halfLabel.toPx()
                // One faint line per tick at bottom − tick/maximum × height, so tick 0 sits at
                // bottom and the maximum at top.
                axisRange.ticksTopDown.forEach { tick ->
                    val y = bottom - tick.toFloat() / axisRange.maximum * (bottom - top)
                    drawLine(muted.copy(alpha = 0.25f), Offset(0f, y), Offset(size.width, y), strokeWidth = 1.dp.toPx())
                }
                // Both series share one axis, and the axis top is taken from the larger of
                // earnedStars and earnedDiamonds.
                drawTrendLine(points, this, 0f, size.width, bottom, top, axisRange, { it.earnedStars }, gold)
                drawTrendLine(points, this, 0f, size.width, bottom, top, axisRange, { it.earnedDiamonds }, flower)
            }
        }
        // Only the first and last point labels are shown under the chart; a single point shows one
        // label.
        Row(Modifier.fillMaxWidth().padding(start = 25.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(points.first().label, color = appMutedText(), fontSize = 11.sp)
            if (points.size > 1) {
                Text(points.last().label, color = appMutedText(), fontSize = 11.sp)
            }
        }
    }
}

/**
 * Spreads the points evenly from startX to endX, or centers a lone point. Values are scaled
 * against axis.maximum, which RewardTrendChart keeps at or above every value. For example, three
 * points over 200px land at x 0, 100 and 200.
 */
fun drawTrendLine(
    points: List<RewardTrendPoint>,
    scope: DrawScope,
    startX: Float,
    endX: Float,
    bottomY: Float,
    topY: Float,
    axis: RewardTrendAxis,
    valueOf: (RewardTrendPoint) -> Int,
    color: Color,
) {
    val path = Path()
    points.forEachIndexed { i, p ->
        val x = if (points.size == 1) (startX + endX) / 2 else (endX - startX) * i / (points.size - 1) + startX
        val chartHeight = bottomY - topY
        // Higher values sit closer to topY; a value equal to the maximum lands exactly on topY.
        val y = bottomY - valueOf(p).toFloat() / axis.maximum * chartHeight
        // The first point starts the path and each later one extends it, so the line follows list
        // order. A dot is drawn at every point.
        if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        scope.drawCircle(color, radius = with(scope) { 4.dp.toPx() }, center = Offset(x, y))
    }
    // The path is stroked after the dots, so the 3dp line is drawn over them.
    scope.drawPath(path, color, style = Stroke(width = with(scope) { 3.dp.toPx() }))
}

/**
 * Formats the period as "start-end" in the default time zone.
 */
fun formatPeriodLabel(period: RewardReportPeriod): String {
    val formatter = dateFormat.get()!!.apply { timeZone = TimeZone.getDefault() }
    // Subtracting 1ms turns the exclusive end into the last included day, so a week shows Monday
    // to Sunday instead of ending on the next Monday.
    return "${formatter.format(Date(period.startInclusive))}-${formatter.format(Date(period.endExclusive - 1L))}"
}
