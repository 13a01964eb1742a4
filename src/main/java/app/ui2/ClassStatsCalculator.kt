/*
 * Aggregates one classroom's reward data into trend points and into totals earlier than a cutoff.
 * The three sum helpers add up stars or flowers/diamonds from entries that come strictly before a
 * cutoff time. buildDailyStats narrows records, archives and exchanges to one classroom and
 * period, folds them into buckets named by formatBucketLabel, and orders the buckets by time.
 * Month keys come from a formatter held per thread, and parseMonthMillis turns such a key back
 * into the start of that month.
 */
package app.ui2

import cloud.renrira.classcheck.data.ArchiveDailyEntity
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.actualFlowers
import cloud.renrira.classcheck.data.actualStars
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val dateFormatHolder = ThreadLocal.withInitial { SimpleDateFormat("yyyy-MM", Locale.CHINA) }

/**
 * The cutoff is exclusive, so a snapshot whose day equals before is skipped; useStars picks stars,
 * otherwise diamonds.
 */
internal fun Collection<ArchiveDailyEntity>.sumPointsBefore(before: Long, useStars: Boolean): Int {
    var total = 0
    for (snapshot in this) {
        if (snapshot.day >= before) continue
        total += if (useStars) snapshot.stars else snapshot.diamonds
    }
    return total
}

internal fun Collection<StudentCheckStateEntity>.sumMappedBefore(
    summaryById: Map<String, RecordSummary>,
    before: Long,
    value: (StudentCheckStateEntity) -> Int
): Int {
    var total = 0
    for (state in this) {
        // Every state's recordId must be a key of summaryById, or getValue throws
        // NoSuchElementException; the cutoff is tested on the record's creation time, not on the
        // state.
        if (summaryById.getValue(state.recordId).createdAt >= before) continue
        total += value(state)
    }
    return total
}

internal fun Collection<RewardExchangeEntity>.sumRewardsBefore(before: Long, metric: String): Int {
    var total = 0
    for (exchange in this) {
        if (exchange.createdAt >= before) continue
        // Only the exact string "star" selects stars; any other metric sums flowers.
        total += if (metric == "star") exchange.actualStars else exchange.actualFlowers
    }
    return total
}

/**
 * Returns at most 31 points, oldest first, and an empty list when nothing matches the classroom
 * and period.
 */
internal fun buildDailyStats(
    period: RewardReportPeriod,
    classroomId: String,
    summaries: List<RecordSummary>,
    states: List<StudentCheckStateEntity>,
    exchanges: List<RewardExchangeEntity>,
    archives: List<ArchiveDailyEntity>
): List<RewardTrendPoint> {
    val filteredSummaries = summaries.filter { summary ->
        summary.classroomId == classroomId && period.isInPeriod(summary.createdAt)
    }
    val filteredSummaryIds = filteredSummaries.map { it.id }.toSet()
    val summaryById = filteredSummaries.associateBy { it.id }
    // Each bucket holds earned stars, earned flowers, exchanged stars and exchanged flowers.
    val buckets = linkedMapOf<String, MutableList<Int>>()
    val bucketTimes = linkedMapOf<String, Long>()
    // Seeds a zero bucket for each in-period record, so a day with records but no stars still
    // yields a point; sorting first makes bucketTimes hold the earliest record time for each
    // label.
    filteredSummaries
        .sortedBy { it.createdAt }
        .forEach { summary ->
            val label = formatBucketLabel(period, summary.createdAt)
            bucketTimes.putIfAbsent(label, summary.createdAt)
            buckets.getOrPut(label) { mutableListOf(0, 0, 0, 0) }
        }
    // Only states of the records kept above count, and this filter also ensures that getValue
    // below finds a summary.
    states.filter { it.recordId in filteredSummaryIds }.forEach { state ->
        val summary = summaryById.getValue(state.recordId)
        val label = formatBucketLabel(period, summary.createdAt)
        bucketTimes.putIfAbsent(label, summary.createdAt)
        val values = buckets.getOrPut(label) { mutableListOf(0, 0, 0, 0) }
        values[0] = values[0] + state.starCount
        values[1] = values[1] + state.flowerCount
    }
    // Archive stars and diamonds add to the same earned slots as live states.
    archives.filter { it.classroomId == classroomId && period.isInPeriod(it.day) }.forEach { archive ->
        val label = formatBucketLabel(period, archive.day)
        bucketTimes.putIfAbsent(label, archive.day)
        val values = buckets.getOrPut(label) { mutableListOf(0, 0, 0, 0) }
        values[0] = values[0] + archive.stars
        values[1] = values[1] + archive.diamonds
    }
    exchanges.filter { it.classroomId == classroomId && period.isInPeriod(it.createdAt) }.forEach { exchange ->
        val label = formatBucketLabel(period, exchange.createdAt)
        bucketTimes.putIfAbsent(label, exchange.createdAt)
        val values = buckets.getOrPut(label) { mutableListOf(0, 0, 0, 0) }
        values[2] = values[2] + exchange.actualStars
        values[3] = values[3] + exchange.actualFlowers
    }
    // Later passes may add labels out of time order, so buckets are sorted by the first time
    // stored for each label; takeLast(31) then drops the oldest buckets.
    return buckets.entries
        .sortedBy { (label, _) -> bucketTimes[label] ?: 0L }
        .map { (label, values) ->
            RewardTrendPoint(
                label = label,
                earnedStars = values[0],
                earnedDiamonds = values[1],
                redeemedStars = values[2],
                redeemedDiamonds = values[3]
            )
        }.takeLast(31)
}

/**
 * The month key ("yyyy-MM") of a time. The held formatter is reused, so the zone is reset on each
 * call to follow the current default.
 */
internal fun formatMonth(millis: Long): String = dateFormatHolder.get()!!.apply {
    timeZone = TimeZone.getDefault()
}.format(Date(millis))

internal fun parseMonthMillis(value: String, zoneId: TimeZone): Long {
    val parts = value.split('-')
    // Only the year length is checked; a non-numeric part makes toInt throw NumberFormatException.
    require(parts.size == 2 && parts[0].length == 4) { "月份格式必须为 yyyy-MM" }
    return Calendar.getInstance(zoneId).apply {
        // clear() zeroes the time fields, so the result is midnight on day 1; for a key ending
        // "-03" the month index is 2, and because Calendar is lenient by default, month 13 rolls
        // into January of the next year.
        clear()
        set(parts[0].toInt(), parts[1].toInt() - 1, 1)
    }.timeInMillis
}

internal fun formatBucketLabel(period: RewardReportPeriod, millis: Long): String {
    val calendar = Calendar.getInstance(TimeZone.getDefault()).apply { timeInMillis = millis }
    // Periods of up to 40 days are labelled month/day.
    if (period.endExclusive - period.startInclusive <= 40L * 24L * 60L * 60L * 1000L) {
        // Labels are unpadded and carry no year, e.g. the fifth of March gives "3/5", so the same
        // day in two years shares a bucket.
        return "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}"
    }
    // Longer periods group by "yyyy-MM" month key.
    return formatMonth(millis)
}
