/*
 * Draws a classroom's check page: a header row with a back button and the class name, then a
 * calendar card and a card listing the selected day's check records. Every input, including the
 * callbacks, comes in through the constructor, and the class keeps no state of its own. Taps on
 * the calendar, the new-record action and a record are passed up to the caller, which is expected
 * to supply new values on the next composition.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import app.nav.AppBackButton
import java.text.SimpleDateFormat

class CheckClassHomeContent(
    val title: String,
    val onBack: () -> Unit,
    val classroom: ClassroomEntity?,
    val selectedDate: Long,
    val onCalendarDateSelected: (Long) -> Unit,
    val monthOnlyFormatter: SimpleDateFormat,
    val context: Context,
    val currentDateMillis: Long,
    val weekdayColors: List<Long>,
    val records: List<CheckRecordEntity>,
    val showToday: Boolean,
    val onNewRecord: () -> Unit,
    val allRecordStates: List<StudentCheckStateEntity>,
    val students: List<StudentEntity>,
    val studentLabelMode: LabelMode,
    val onRecordSelected: (String) -> Unit,
) : @Composable () -> Unit {
    /**
     * Emits the header first and then the two section cards, so they appear in that order in
     * whatever column the caller provides. RecordListSection is built and then called with the
     * card's content scope as its receiver. Its record callback reduces a record to its id before
     * calling onRecordSelected.
     */
    @Composable
    override fun invoke() {
        // Fills the width and centres the back button and the title vertically, with both packed
        // at the start.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Only forwards the tap to onBack and does not navigate by itself.
            AppBackButton(onClick = onBack)
            // Shows "点记" when classroom is null; otherwise it shows the class name.
            Text(classroom?.name ?: "点记", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        // The calendar card and the record card below both get selectedDate, records and
        // weekdayColors. This keeps them on the same day's data.
        sectionCard(
            title = "点记日历",
            icon = null,
            action = { ClassroomAvatar(classroom?.avatarUri, Modifier.size(31.dp).roundedClip(10.dp)) },
            content = {
                CheckCalendarCard(
                    selectedDate,
                    records,
                    selectedDate,
                    weekdayColors,
                    monthOnlyFormatter,
                    context,
                    showToday,
                    onCalendarDateSelected,
                    onNewRecord,
                )
            },
        )
        // The page title is used for this card's header; the list names the class when the day
        // has no records.
        sectionCard(
            title = title,
            icon = Icons.Rounded.EditCalendar,
            content = {
                RecordListSection(
                    selectedDate,
                    records,
                    classroom?.name ?: "",
                    allRecordStates,
                    students,
                    studentLabelMode,
                    weekdayColors,
                    { record -> onRecordSelected(record.id) },
                )(this)
            },
        )
    }
}
