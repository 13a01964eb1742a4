/*
 * Provides two note dialogs for records. RecordNoteEditorDialog keeps an editable draft and
 * compares it with initialText, clipped to 500 characters, to detect unsaved changes. On save it
 * calls repository.updateRecordNote in a coroutine and then onConfirm and onDismiss. A failure
 * keeps the dialog open with an error line. Every dismissal path goes through a discard
 * confirmation when edits are pending, and no path can close the dialog while a save runs.
 * RecordNotesDialog lists existing notes and passes each row's note to onOpen.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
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
    readOnly: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit = {}
) {
    // The draft survives configuration changes and is keyed on recordId and studentId, so opening
    // another record or student restarts it from initialText. The draft itself is not clipped, so
    // an initialText over 500 characters differs from safeInitialText and counts as unsaved from
    // the start.
    var noteText by rememberSaveable(recordId, studentId) { mutableStateOf(initialText) }
    // While true, this blocks dismissal, both buttons and the text field until the update
    // finishes.
    var saving by remember { mutableStateOf(false) }
    var showDiscardConfirm by remember { mutableStateOf(false) }
    // Keyed like the draft, so an error from one record or student does not carry over to another.
    var confirmError by remember(studentId, recordId) { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // Serves as the baseline for change detection and for the title choice. It is clipped the same
    // way every edit is clipped.
    val safeInitialText = initialText.takeRecordNoteCharacters(500)
    val hasUnsavedChanges = noteText != safeInitialText
    // 编辑中有未保存的修改时，先确认再关闭
    val handleDismiss: () -> Unit = remember(readOnly, hasUnsavedChanges, onDismiss) {
        {
            // `saving` is read when the lambda runs, so it does not need to be a remember key. The
            // values it captures are keys, so the lambda is rebuilt when they change.
            if (!saving) {
                // A read-only dialog always closes directly. An editable one closes directly only
                // when the draft equals the baseline; otherwise it shows the discard prompt.
                if (!readOnly && hasUnsavedChanges) showDiscardConfirm = true else onDismiss()
            }
        }
    }
    AlertDialog(
        onDismissRequest = handleDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (readOnly) {
                        onDismiss()
                    } else {
                        // Clears the old error and sets `saving` before launching, so the button
                        // disables on the very next recomposition rather than after the coroutine
                        // starts.
                        confirmError = null
                        saving = true
                        scope.launch {
                            try {
                                // onConfirm and onDismiss run only after the update returns
                                // normally. An exception skips both, so the dialog and the draft
                                // stay as they are.
                                repository.updateRecordNote(recordId, classroomId, studentId, noteText)
                                onConfirm()
                                onDismiss()
                            } catch (error: Exception) {
                                // Falls back to the fixed text when the exception carries no
                                // localized message.
                                confirmError = error.localizedMessage ?: "保存失败"
                            } finally {
                                // Runs on both success and failure, so the buttons and the text
                                // field are re-enabled either way.
                                saving = false
                            }
                        }
                    }
                },
                enabled = !saving
            ) {
                Text(if (!readOnly) "保存" else "关闭")
            }
        },
        dismissButton = {
            if (!readOnly) {
                TextButton(
                    onClick = { if (hasUnsavedChanges) showDiscardConfirm = true else onDismiss() },
                    enabled = !saving
                ) {
                    Text("取消")
                }
            }
        },
        title = {
            Text(if (readOnly) "查看评价" else if (safeInitialText.isEmpty()) "新增评价" else "编辑评价")
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("${slot}号 $studentName | $taskName")
                // Every edit is clipped to 500 characters by takeRecordNoteCharacters and clears
                // any previous save error.
                OutlinedTextField(
                    value = noteText,
                    onValueChange = {
                        noteText = it.takeRecordNoteCharacters(500)
                        confirmError = null
                    },
                    enabled = !readOnly && !saving,
                    placeholder = { Text("输入评价") },
                    modifier = Modifier.fillMaxWidth()
                )
                confirmError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        }
    )
    // Drawn on top of the editor. Confirming closes both dialogs through onDismiss without saving,
    // while dismissing or choosing to keep editing hides only the prompt and keeps the draft.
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
 * Lists a record's notes under a "task · date" header. Tapping a row hands its note to onOpen; a
 * read-only record opens its notes for viewing only.
 */
@Composable
fun RecordNotesDialog(
    notes: List<RecordStudentNoteEntity>,
    recordTaskName: String,
    recordDate: String,
    readOnly: Boolean,
    onDismiss: () -> Unit,
    onOpen: (RecordStudentNoteEntity) -> Unit
) {
    // The title count comes from notes.size, so an empty list shows a count of zero.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭") } },
        title = { Text("评价记录（${notes.size}）") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text("$recordTaskName · $recordDate", color = MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                if (readOnly) Text("归档内容 · 只读", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                // An empty list shows one placeholder line instead of the list.
                if (notes.isEmpty()) {
                    Text("这条点记还没有备注。", color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    // The height is capped at 440dp, so a long list scrolls inside the dialog
                    // instead of growing it.
                    LazyColumn(Modifier.heightIn(max = 440.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Item keys join recordId and studentId, and Compose requires lazy keys to
                        // be unique, so the list may hold at most one note per pair. Each row is
                        // built by invoking LazyItemContent(notes, onOpen, 0) with this item scope
                        // and the index.
                        items(notes.size, key = { "${notes[it].recordId}:${notes[it].studentId}" }) { LazyItemContent(notes, onOpen, 0)(this, it) }
                    }
                }
            }
        }
    )
}
