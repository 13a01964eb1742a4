/*
 * Shows Clear and Save buttons in a row, and both are hidden in read-only mode. Clear also needs a
 * non-blank note. Both buttons are disabled while busyState is true.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun NoteEditorButtons(
    readOnly: Boolean,
    note: String,
    titleState: MutableState<String>,
    bodyState: MutableState<String>,
    pinned: Boolean,
    onSave: () -> Unit,
    busyState: MutableState<Boolean>,
    closeState: MutableState<Boolean>
) {
    Row {
        if (!readOnly && note.isNotBlank()) {
            // Keyed on the two states, so the same lambda is reused across recompositions until a
            // state object changes.
            val callback = remember(titleState, bodyState) {
                {
                    titleState.value = ""
                    bodyState.value = ""
                }
            }
            TextButton(onClick = callback, enabled = !busyState.value) { Text("Clear") }
        }
        if (!readOnly) {
            val callback =
                remember(readOnly, pinned, onSave) {
                    {
                        if (!readOnly) {
                            busyState.value = true
                            onSave()
                            // This runs only after onSave returns, so a pinned editor stays open
                            // and an unpinned one asks to close.
                            closeState.value = !pinned
                        }
                    }
                }
            TextButton(onClick = callback, enabled = !busyState.value) { Text("Save") }
        }
    }
}
