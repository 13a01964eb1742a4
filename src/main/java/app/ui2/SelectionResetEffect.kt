/*
 * Applies one of two state resets chosen by caseIndex, writing through loosely typed states that
 * callers must fill with the expected types.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cloud.renrira.classcheck.data.StudentEntity

fun SelectionResetEffect(
    caseIndex: Int,
    clearSelection: Boolean,
    tab: MutableState<Any?>,
    confirmDialog: MutableState<Any?>,
    selectedIds: MutableState<Any?>,
    studentsSource: State<Any?>
) {
    when (caseIndex) {
        // Case 0 either clears the tab, dialog and selection or prunes the selection. Pruning
        // needs studentsSource to hold a StudentEntity list and selectedIds a Set, or the casts
        // throw.
        0 ->
            if (clearSelection) {
                tab.value = false
                confirmDialog.value = null
                selectedIds.value = emptySet<Any?>()
            } else {
                // Keep only the selected ids that still belong to a listed student.
                val validIds = (studentsSource.value as List<StudentEntity>).map { it.id }.toSet()
                selectedIds.value = (selectedIds.value as Set<Any?>).intersect(validIds)
            }
        else ->
            if (tab.value == "历史" && clearSelection) {
                confirmDialog.value = false
                selectedIds.value = ArrayList<String>()
                (studentsSource as MutableState<Any?>).value = null
            }
    }
}
