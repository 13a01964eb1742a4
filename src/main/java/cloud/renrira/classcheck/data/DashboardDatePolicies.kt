/*
 * Rejects non-positive student numbers, and counts check records created within the local calendar
 * month that contains a given instant, using month bounds taken in the supplied time zone.
 */
package cloud.renrira.classcheck.data

import java.util.Calendar
import java.util.TimeZone

fun requireValidStudentNumber(studentNumber: Int) {
    require(studentNumber > 0) { "学号必须是正整数" }
}

fun localMonthRange(
    timeMillis: Long,
    timeZone: TimeZone = TimeZone.getDefault(),
): Pair<Long, Long> {
    val start = Calendar.getInstance(timeZone).apply {
        timeInMillis = timeMillis
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // The end is exclusive: an instant on 15 March gives 1 March 00:00 up to 1 April 00:00.
    val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
    return start.timeInMillis to end.timeInMillis
}

fun countRecordsInLocalMonth(
    records: List<CheckRecordEntity>,
    timeMillis: Long,
    timeZone: TimeZone = TimeZone.getDefault(),
): Int {
    val (start, end) = localMonthRange(timeMillis, timeZone)
    // The half-open comparison leaves out records created exactly at the next month's midnight.
    return records.count { record -> record.createdAt >= start && record.createdAt < end }
}
