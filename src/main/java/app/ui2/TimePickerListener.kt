/*
 * Turns a dialog's chosen hour and minute into epoch milliseconds on the given calendar's date and
 * stores them in timeState.
 */
package app.ui2

class TimePickerListener(
    val calendar: java.util.Calendar,
    val timeState: androidx.compose.runtime.MutableState<Long?>,
) : android.app.TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: android.widget.TimePicker?, hour: Int, minute: Int) {
        // The clone leaves the shared calendar untouched, and zeroed seconds make 14:05 exactly
        // 14:05:00.000.
        timeState.value = (calendar.clone() as java.util.Calendar).apply { set(java.util.Calendar.HOUR_OF_DAY, hour); set(java.util.Calendar.MINUTE, minute); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0) }.timeInMillis
    }
}
