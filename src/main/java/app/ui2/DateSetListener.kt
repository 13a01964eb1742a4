package app.ui2

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.TimeZone

/**
 * The mode picks callback's type. Modes 0 and 1 need a (Long) -> Unit, and any other mode needs a
 * MutableState<Long?>, which takes the start of the picked day. A mismatch fails at the cast or the call.
 */
internal class DateSetListener(private val callback: Any, private val mode: Int) :
    DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (mode == 0) {
            val callback = callback as (Long) -> Unit
            val tz = TimeZone.getDefault()
            val cal = Calendar.getInstance(tz)
            // clear() drops the current time's milliseconds, which set() leaves alone. Noon keeps
            // an offset under 12 hours within the picked day.
            cal.clear()
            cal.set(year, month, dayOfMonth, 12, 0, 0)
            callback.invoke(dayRange(cal.timeInMillis, tz).start)
            return
        }

        if (mode == 1) {
            val callback = callback as (Long) -> Unit
            val cal = Calendar.getInstance()
            cal.clear()
            cal.set(year, month, dayOfMonth, 12, 0, 0)
            callback.invoke(dayRange(cal.timeInMillis).start)
            return
        }

        val stateValue = callback as MutableState<Long?>
        val tz = TimeZone.getDefault()
        val cal = Calendar.getInstance(tz)
        cal.clear()
        cal.set(year, month, dayOfMonth, 12, 0, 0)
        val utc = dayRange(cal.timeInMillis, tz).start
        stateValue.value = startOfDay(utc)
    }
}
