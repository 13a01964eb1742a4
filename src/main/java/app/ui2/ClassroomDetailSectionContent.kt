/*
 * Lays out the header of a classroom detail section inside a column: an 86dp avatar on the left,
 * and beside it a column of text with the student count, the school year, and either the archive
 * date or a button. Every value is read from the classroom and students states during composition,
 * so changes to them recompose this content. The isArchived flag decides which count and which
 * bottom line are shown.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cloud.renrira.classcheck.data.ClassroomEntity

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Used as a composable ColumnScope lambda. dateFormat is used only to show the archive date of an
 * archived classroom.
 */
internal class ClassroomDetailSectionContent(
    private val isArchived: Boolean,
    private val onClassClick: () -> Unit,
    private val classroom: MutableState<ClassroomEntity>,
    private val students: State<List<*>>,
    private val dateFormat: SimpleDateFormat
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(
        columnScope: ColumnScope
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val avatarUri = classroom.value.avatarUri
            // The avatar is only clickable while the classroom is not archived
            ClassroomAvatar(
                avatarUri,
                Modifier
                    .size(86.dp)
                    .clickable(
                        enabled = !isArchived,
                        onClick = onClassClick
                    )
            )
            Spacer(modifier = Modifier.width(14.dp))
            // weight(1f) gives this column all the row width left after the 86dp avatar and the
            // 14dp spacer, so long text is ellipsized instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val countText: String
                val studentCount: Int? = classroom.value.archivedStudentCount
                // Archived classrooms show the count stored at archive time, e.g. 42 gives 归档时 42
                // 名学生, or a not-recorded text when it is null. Active ones count the live students
                // list, e.g. 30 entries give 30 名学生.
                countText = if (isArchived) (if (studentCount != null) "归档时 " + studentCount + " 名学生" else "归档时人数未记录") else "${students.value.size} 名学生"
                Text(
                    text = countText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The school year is shown as stored, followed by a fixed suffix, in the muted
                // color and cut to one line.
                Text(
                    text = "${classroom.value.schoolYear} 学年",
                    color = appMutedText(),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Archived classrooms get a read-only date line. Active ones get a text button
                // that, like the avatar, goes to onClassClick.
                if (isArchived) {
                    // archivedAt is passed to java.util.Date, which reads it as milliseconds since
                    // the epoch. A null value prints the not-recorded text instead.
                    val archivedAt: Long? = classroom.value.archivedAt
                    Text(
                        text = "归档日期："+(if (archivedAt != null) dateFormat.format(
                            Date(
                                archivedAt
                            )
                        ) ?: "未记录" else "未记录"),
                        color = appMutedText(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                } else TextButton(
                    onClick = onClassClick,
                    modifier = Modifier.heightIn(min = 36.dp),
                    contentPadding = PaddingValues(0.dp, 0.dp)
                ) { Text("更换头像") }
            }
        }
    }
}
