/*
 * Builds the screen for starting a new check record: a header row with a back button, then a
 * section card holding the form that names the record, sets its day and time, and creates it.
 * NewRecordPage holds every dependency, and its invoke forwards them to NewRecordContent. The text
 * field and the pickers write into state objects the caller passes in (title, selectedDateMillis,
 * selectedTime, selectedTimeMillis), so the caller sees each edit. On the start button the name
 * and timestamp are fixed at click time, and record creation runs in the given scope, which calls
 * onStart.
 */
package app.ui2

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppBackButton
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Holding every input as a property lets callers build the page once and call it with no
 * arguments; the MutableState and Calendar properties are shared with the caller, not copied.
 */
class NewRecordPage(
    val onBack: () -> Unit,
    val title: MutableState<String>,
    val classroom: ClassroomEntity,
    val context: Context,
    val selectedDateMillis: MutableState<Long?>,
    val selectedTime: Calendar,
    val selectedTimeMillis: MutableState<Long?>,
    val dateFormatter: SimpleDateFormat,
    val timeFormatter: SimpleDateFormat,
    val selectedRecordDay: Long?,
    val records: List<CheckRecordEntity>,
    val scope: CoroutineScope,
    val repository: ClassCheckRepository,
    val students: List<StudentEntity>,
    val onStart: (String, Long?) -> Unit,
) {
    /**
     * As an operator, a page can be drawn by writing page() inside a composable; the header and
     * the card are emitted into the caller's layout.
     */
    @Composable
    operator fun invoke() {
        // The two then calls amount to chaining fillMaxWidth and padding directly: full width, 4
        // dp at the sides and 6 dp above and below.
        Row(
            modifier = Modifier
                .then(Modifier.fillMaxWidth())
                .then(Modifier.padding(horizontal = 4.dp, vertical = 6.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // onBack is used only here.
            AppBackButton(onBack)
            // The heading is fixed text; the title state holds the record name typed into the
            // form, not this label.
            Text(
                text = "新建记录",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
            )
        }
        // Every constructor argument except onBack is forwarded unchanged to NewRecordContent.
        // onStart takes the new record's id and the chosen day.
        sectionCard(
            title = "新建记录",
            icon = Icons.Rounded.CheckCircle,
            content = {
                NewRecordContent(
                    title,
                    classroom,
                    context,
                    selectedDateMillis,
                    selectedTime,
                    selectedTimeMillis,
                    dateFormatter,
                    timeFormatter,
                    selectedRecordDay,
                    records,
                    scope,
                    repository,
                    students,
                    onStart,
                )
            },
        )
    }
}

/**
 * The form: the task name, the day and the time (each opens the platform picker) and the start
 * button. A blank name becomes "事项N", N being one more than the classroom's records; a day or time
 * not chosen is taken from now. The record gets one state per student of the class.
 */
@Composable
fun ColumnScope.NewRecordContent(
    title: MutableState<String>,
    classroom: ClassroomEntity,
    context: Context,
    selectedDateMillis: MutableState<Long?>,
    selectedTime: Calendar,
    selectedTimeMillis: MutableState<Long?>,
    dateFormatter: SimpleDateFormat,
    timeFormatter: SimpleDateFormat,
    selectedRecordDay: Long?,
    records: List<CheckRecordEntity>,
    scope: CoroutineScope,
    repository: ClassCheckRepository,
    students: List<StudentEntity>,
    onStart: (String, Long?) -> Unit,
) {
    // The placeholder shows the name the start button falls back to while the field is empty; with
    // 3 records it reads "事项4".
    OutlinedTextField(
        value = title.value,
        onValueChange = { title.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("事项名称") },
        placeholder = { Text("事项${records.size + 1}") },
        singleLine = true,
    )
    // Both button labels are formatted from selectedTime, and each dialog opens at selectedTime's
    // current fields.
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Calendar months are 0-based, as are DatePickerDialog months, so year, month and day pass
        // straight through; clear() resets every other field so the stored value is exactly
        // 12:00:00.000 in the default time zone.
        TextButton(onClick = {
            // The picked day is stored at noon, like the calendar's days.
            DatePickerDialog(
                context,
                { _, year, month, dayOfMonth ->
                    selectedDateMillis.value = Calendar.getInstance().apply { clear(); set(year, month, dayOfMonth, 12, 0, 0) }.timeInMillis
                },
                selectedTime.get(Calendar.YEAR),
                selectedTime.get(Calendar.MONTH),
                selectedTime.get(Calendar.DAY_OF_MONTH),
            ).show()
        }) { Text(dateFormatter.format(selectedTime.time)) }
        // The dialog is in 24-hour mode (the true argument); the picked hour and minute go to
        // TimePickerListener together with selectedTime and selectedTimeMillis.
        TextButton(onClick = {
            TimePickerDialog(
                context,
                TimePickerListener(selectedTime, selectedTimeMillis),
                selectedTime.get(Calendar.HOUR_OF_DAY),
                selectedTime.get(Calendar.MINUTE),
                true,
            ).show()
        }) { Text(timeFormatter.format(selectedTime.time)) }
    }
    // trim() makes a whitespace-only name count as blank, so "  " with 2 records becomes "事项3".
    Button(
        onClick = {
            val text = title.value.trim()
            val name = if (text.isEmpty()) "事项${records.size + 1}" else text
            // The record's time is the chosen day at the chosen time of day.
            val now = System.currentTimeMillis()
            val timestamp = combineDayAndTime(selectedRecordDay ?: now, selectedTimeMillis.value ?: now)
            // The record is created in a coroutine, so the click returns before it exists.
            scope.launch { CreateRecordCoroutine(repository, classroom, name, students, timestamp, onStart, selectedRecordDay) }
        },
        modifier = Modifier.fillMaxWidth(),
    ) { Text("开始点记") }
}
