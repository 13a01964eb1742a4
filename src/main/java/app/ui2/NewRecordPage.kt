package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.widgets.SmoothBackButton
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Page for creating a new record in one classroom: a header row, then a section card with the
 * form. All state is passed in, so this class holds none of its own.
 */
class NewRecordPage(
    val onBack: () -> Unit,
    val scheduleQuery: MutableState<String>,
    val classroom: ClassroomEntity,
    val context: Context,
    val recordDateState: MutableState<Long>,
    val calendar: Calendar,
    val showDatePicker: MutableState<Boolean>,
    val dateFormat: SimpleDateFormat,
    val timeFormat: SimpleDateFormat,
    val startTime: Long?,
    val classroomStudents: List<StudentEntity>,
    val scope: x2.w,
    val repository: ClassCheckRepository,
    val checkItems: List<String>,
    val onRecordCreated: (String, Long) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Header is a back button followed by the title, laid out left to right and vertically
        // centered.
        Row(
            modifier = Modifier
                .then(Modifier.fillMaxWidth())
                .then(Modifier.padding(horizontal = 4.dp, vertical = 6.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            SmoothBackButton(onBack)
            Text(
                text = "新建记录",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 22.sp,
                fontWeight = FontWeight.Black,
            )
        }
        // Every constructor argument except onBack is forwarded unchanged to NewRecordContent.
        // onRecordCreated takes a String and a Long.
        sectionCard(
            title = "新建记录",
            icon = Icons.Rounded.CheckCircle,
            content = {
                NewRecordContent(
                    scheduleQuery,
                    classroom,
                    context,
                    recordDateState,
                    calendar,
                    showDatePicker,
                    dateFormat,
                    timeFormat,
                    startTime,
                    classroomStudents,
                    scope,
                    repository,
                    checkItems,
                    onRecordCreated,
                )
            },
        )
    }
}
