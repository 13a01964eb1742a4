/*
 * Renders the class-management list into a caller's column: a create button, one bordered card per
 * classroom showing a live student count, and a rename button when a classroom is selected. Every
 * interaction is reported by writing to the MutableState holders passed in, or by calling
 * onSelect, so the caller must watch those holders to open its dialogs, menus and confirmations.
 * The class keeps no state of its own and reads selectedClassroom only to pick the highlight and
 * decide whether rename is shown.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity

class ClassManagementContent4(
    val selectedClassroom: ClassroomEntity?,
    val emptyState: MutableState<Boolean>,
    val createDialogVisible: MutableState<Boolean>,
    val classrooms: List<ClassroomEntity>,
    val repository: ClassCheckRepository,
    val onSelect: (String) -> Unit,
    val editTarget: MutableState<ClassroomEntity?>,
    val menuVisible: MutableState<Boolean>,
    val pendingDelete: MutableState<ClassroomEntity?>,
    val expandedIds: MutableState<Set<String>>,
    val deleteConfirm: MutableState<ClassroomEntity?>,
    val renameVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The create button appears only while emptyState.value is false, and tapping any card
        // sets it false, so a card tap makes the button visible.
        if (!emptyState.value) {
            Button(onClick = { createDialogVisible.value = true }) {
                Text("新建班级")
            }
        }
        Spacer(modifier = Modifier.height(6.dp))
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each classroom collects its own student-count flow during composition. Until that
            // flow emits, the initial value of 0 is shown, so a card briefly reads "0 名学生".
            classrooms.forEach { classroom ->
                val classId = classroom.id
                val studentCount by repository.studentCountForClassroom(classId)
                    .collectAsState(initial = 0)
                // A long press stores this classroom in pendingDelete and raises menuVisible. A
                // plain tap clears emptyState and passes only the id to onSelect, leaving the
                // caller to resolve it to an entity.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .combinedClickable(
                            onLongClick = {
                                pendingDelete.value = classroom
                                menuVisible.value = true
                            },
                            onClick = {
                                emptyState.value = false
                                onSelect(classId)
                            },
                        ),
                    shape = RoundedCornerShape(18.dp),
                    color = if (classroom.id == selectedClassroom?.id) {
                        // Selection is matched by id, not by object identity, so a reloaded entity
                        // for the same classroom still highlights. A selected card gets a 10%
                        // primary fill and a 45% primary border; any other card gets the surface
                        // colour and a 38% outline border.
                        MaterialTheme.colorScheme.primary.copy(alpha = 0.10f)
                    } else {
                        MaterialTheme.colorScheme.surface
                    },
                    border = BorderStroke(
                        1.dp,
                        if (classroom.id == selectedClassroom?.id) {
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.45f)
                        } else {
                            MaterialTheme.colorScheme.outline.copy(alpha = 0.38f)
                        },
                    ),
                ) {
                    // The trailing icon sets deleteConfirm directly, which is a separate holder
                    // from the pendingDelete one that a long press fills.
                    ManagementEntry(
                        title = classroom.name,
                        description = "$studentCount 名学生",
                        selected = classroom.id == selectedClassroom?.id,
                        trailing = {
                            IconButton(onClick = { deleteConfirm.value = classroom }) {
                                Icon(Icons.Rounded.MoreVert, contentDescription = null)
                            }
                        },
                    )
                }
            }
        }
        // The rename button only raises renameVisible and passes no target, so the caller must
        // take the classroom to rename from selectedClassroom.
        selectedClassroom?.let {
            TextButton(onClick = { renameVisible.value = true }) { Text("改名") }
        }
    }
}
