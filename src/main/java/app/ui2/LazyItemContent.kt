/*
 * Renders one lazy-list item in a form chosen by kind. Kind 0 shows a student note as a clickable
 * header plus an excerpt, and any other kind shows a tag as a pill chip. The payload is a note
 * callback for kind 0 and a mutable tag state otherwise.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.RecordStudentNoteEntity

/**
 * 列表项内容：学生备注（kind 0）或标签（其他）。
 */
internal class LazyItemContent(
    private val items: List<Any>,
    private val payload: Any?,
    private val kind: Int,
) {
    /**
     * The casts are not checked against kind, so items or a payload of the wrong type for the
     * chosen kind fail at runtime. The index must be within items.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> { // RecordStudentNotes
                val note = items[index] as RecordStudentNoteEntity
                val onOpen = payload as (RecordStudentNoteEntity) -> Unit
                // Keeps one click lambda across recompositions and rebuilds it only when the
                // callback or the note changes.
                val open = remember(onOpen, note) { { onOpen(note) } }
                Column(
                    modifier = Modifier.fillMaxWidth().clickable(onClick = open).padding(vertical = 6.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    Text("${note.studentNumber}号 ${note.studentNameSnapshot}", fontWeight = FontWeight.Bold)
                    // The note text is capped at two lines, with an ellipsis when it runs longer.
                    Text(note.text, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            else -> { // Chips
                val tag = items[index] as String
                val selectedTags = payload as MutableState<String?>
                // Tapping overwrites the state with this single tag.
                val select = remember(tag) { { selectedTags.value = tag } }
                // The 999dp radius rounds the ends fully, and clipping before clickable keeps the
                // ripple inside the pill.
                Surface(
                    modifier = Modifier.clip(RoundedCornerShape(999.dp)).clickable(onClick = select),
                    shape = RoundedCornerShape(999.dp),
                    color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.72f),
                ) { RecordTextLambda(tag)() }
            }
        }
    }
}
