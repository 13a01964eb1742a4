package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import cloud.renrira.classcheck.data.ClassroomEntity
import app.nav.AppBackButton
import java.text.SimpleDateFormat

/**
 * Class page shown as a receiverless composable. It draws a header row, then a calendar card, then
 * a record card, so the caller decides how they stack.
 */
class CheckClassHomePage(
    val title: String,
    val onBackClick: () -> Unit,
    val classroom: ClassroomEntity?,
    val dateMillis: Long,
    val onDateSelected: (Long) -> Unit,
    val dateFormat: SimpleDateFormat,
    val context: Context,
    val timestamp: Long,
    val studentList: List<Any?>,
    val recordList: List<Any?>,
    val isLoading: Boolean,
    val onCalendarClick: () -> Unit,
    val attendanceList: List<Any?>,
    val scoreList: List<Any?>,
    val reportState: ClassListItem,
    val onItemClick: (Long) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            AppBackButton(onClick = onBackClick)
            // Falls back to a fixed title while classroom is null.
            Text(classroom?.name ?: "点记", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        // The calendar card and the record card below both get dateMillis, recordList and
        // studentList. This keeps them on the same day's data.
        sectionCard(
            title = "点记日历",
            icon = null,
            avatarContent = ClassroomAvatarLambda(classroom, 0),
            content = CheckCalendarCard(
                dateMillis,
                onDateSelected,
                dateFormat,
                context,
                timestamp,
                studentList,
                recordList,
                isLoading,
                onCalendarClick,
            ),
        )
        // The same title is used for this card's header and is also passed into the record list.
        sectionCard(
            title = title,
            icon = Icons.Rounded.EditCalendar,
            countBadge = true,
            content = RecordListLambda(
                dateMillis,
                recordList,
                title,
                attendanceList,
                scoreList,
                reportState,
                studentList,
                onItemClick,
            ),
        )
    }
}
