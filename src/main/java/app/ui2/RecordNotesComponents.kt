package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.takeRecordNoteCharacters
import kotlinx.coroutines.launch

@Composable
fun RecordNoteEditorDialog(
    repository: ClassCheckRepository,
    recordId: String,
    classroomId: String?,
    studentId: String,
    slot: Int,
    studentName: String,
    taskName: String,
    initialText: String,
    editing: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {}
) {
    // Keyed on recordId and studentId, so opening another record or student resets the draft; a
    // new initialText for the same keys does not.
    var noteText by rememberSaveable(recordId, studentId) { mutableStateOf(initialText) }
    var saving by remember { mutableStateOf(false) }
    var showDiscardConfirm by remember { mutableStateOf(false) }
    // A save error belongs to one record and student, so it is cleared when either key changes.
    var confirmError by remember(studentId, recordId) { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val safeInitialText = takeRecordNoteCharacters(initialText, 500)
    // Compared against the initial text capped at 500 characters, the same cap applied to every
    // edit.
    val hasUnsavedChanges = noteText != safeInitialText
    // 编辑中有未保存的修改时，先确认再关闭
    val handleDismiss: () -> Unit = remember(editing, hasUnsavedChanges, onDismiss) {
        {
            // Dismiss requests are ignored while a save is running, so the dialog cannot close
            // before the update finishes.
            if (!saving) {
                if (editing && hasUnsavedChanges) showDiscardConfirm = true else onDismiss()
            }
        }
    }
    AlertDialog(
        onDismissRequest = handleDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (!editing) {
                        // In view-only mode, the confirm button closes without saving.
                        onDismiss()
                    } else {
                        // Clears the previous error and disables the buttons and the field until
                        // the update returns.
                        confirmError = null
                        saving = true
                        scope.launch {
                            try {
                                repository.updateRecordNote(recordId, classroomId, studentId, noteText)
                                // onConfirm and onDismiss run only if updateRecordNote returns
                                // without throwing. On failure the dialog and the draft stay open.
                                onConfirm()
                                onDismiss()
                            } catch (error: Exception) {
                                // Falls back to a fixed message when the exception has no
                                // localized text.
                                confirmError = error.localizedMessage ?: "保存失败"
                            } finally {
                                // Re-enables the controls after both success and failure.
                                saving = false
                            }
                        }
                    }
                },
                enabled = !saving
            ) {
                Text(if (editing) "保存" else "关闭")
            }
        },
        dismissButton = {
            if (editing) {
                TextButton(
                    onClick = { if (hasUnsavedChanges) showDiscardConfirm = true else onDismiss() },
                    enabled = !saving
                ) {
                    Text("取消")
                }
            }
        },
        title = {
            Text(if (!editing) "查看评价" else if (safeInitialText.isEmpty()) "新增评价" else "编辑评价")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("$studentName | $taskName | 第${slot}次")
                OutlinedTextField(
                    value = noteText,
                    onValueChange = {
                        noteText = takeRecordNoteCharacters(it, 500)
                        confirmError = null
                    },
                    enabled = editing && !saving,
                    placeholder = { Text("输入评价") },
                    modifier = Modifier.fillMaxWidth()
                )
                confirmError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }
    )
    // Stacked over the editor. Discarding calls onDismiss directly, which closes both dialogs
    // without saving.
    if (showDiscardConfirm) {
        AlertDialog(
            onDismissRequest = { showDiscardConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showDiscardConfirm = false
                    onDismiss()
                }) {
                    Text("放弃修改")
                }
            },
            dismissButton = { TextButton(onClick = { showDiscardConfirm = false }) { Text("继续编辑") } },
            title = { Text("放弃修改？") },
            text = { Text("有修改尚未确认，继续关闭后不会保存。") }
        )
    }
}

/**
 * Rows can be clicked only when editable is true. onOpen receives the row's studentId.
 */
@Composable
fun RecordNotesDialog(
    notes: List<RecordNoteListEntry>,
    recordTaskName: String,
    recordDate: String,
    editable: Boolean,
    onDismiss: () -> Unit,
    onOpen: (String) -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text("评价记录（${notes.size}）") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("$recordTaskName | $recordDate")
                notes.forEach { note ->
                    Text(
                        "${note.studentName}：${note.text}",
                        modifier = Modifier.fillMaxWidth().clickable(enabled = editable) { onOpen(note.studentId) }
                    )
                }
            }
        }
    )
}
