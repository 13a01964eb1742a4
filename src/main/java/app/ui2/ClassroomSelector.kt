/*
 * Shows one filter chip for each classroom in a row that scrolls sideways when it is wider than
 * the screen. Tapping a chip only reports that classroom to the caller, which decides what becomes
 * selected.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassroomEntity

/** A scrolling row of chips, one per classroom; the chip of [selected] is drawn as chosen. */
@Composable
fun ClassroomSelector(classrooms: List<ClassroomEntity>, selected: ClassroomEntity?, onSelect: (ClassroomEntity) -> Unit) {
    // The remembered scroll state keeps the scroll position across recompositions.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The selection is matched by id, so a different instance with the same id still counts as
        // chosen. A null selection highlights no chip.
        classrooms.forEach { classroom ->
            filterChip(classroom.name, classroom.id == selected?.id, { onSelect(classroom) })
        }
    }
}
