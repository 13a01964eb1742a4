package app.ui2

import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone

/** One calendar day: [start] is its first millisecond, [end] the first millisecond of the next day. */
data class DayRange(val start: Long, val end: Long)

/** The calendar day holding [millis] in [zone]; the range is half-open, start included. */
fun dayRange(millis: Long, zone: TimeZone = TimeZone.getDefault()): DayRange {
    val calendar = Calendar.getInstance(zone)
    calendar.timeInMillis = millis
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val start = calendar.timeInMillis
    // Adding a calendar day rather than 24 hours keeps days of a daylight-saving change right.
    calendar.add(Calendar.DAY_OF_YEAR, 1)
    return DayRange(start, calendar.timeInMillis)
}

/** The first millisecond of the day holding [millis], in the default zone. */
fun startOfDay(millis: Long): Long = dayRange(millis).start

/** Whether both times fall on the same calendar day in the default zone. */
fun isSameDay(first: Long, second: Long): Boolean = startOfDay(first) == startOfDay(second)

/** The date of [day] at the time of day (hours to milliseconds) of [timeOfDay]. */
fun combineDayAndTime(day: Long, timeOfDay: Long): Long {
    val time = Calendar.getInstance()
    time.timeInMillis = timeOfDay
    val result = Calendar.getInstance()
    result.timeInMillis = day
    result.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY))
    result.set(Calendar.MINUTE, time.get(Calendar.MINUTE))
    result.set(Calendar.SECOND, time.get(Calendar.SECOND))
    result.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND))
    return result.timeInMillis
}

/**
 * The current time, read again whenever the date, the time or the time zone is changed, so that
 * "today" moves on while the screen stays open.
 */
@Composable
fun rememberCheckNow(): Long {
    val context = LocalContext.current
    val now = remember { mutableStateOf(System.currentTimeMillis()) }
    DisposableEffect(context) {
        val receiver = TimeTickReceiver(now)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose { context.unregisterReceiver(receiver) }
    }
    return now.value
}
