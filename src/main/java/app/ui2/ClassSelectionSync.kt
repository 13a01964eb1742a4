package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ClassSelectionSync<T>(
    private val entities: State<List<T>>,
    private val selectedId: MutableState<String?>,
    private val idOf: (T) -> String
) {
    // Keeps the selected id pointing at an existing entity, falling back to the first one.
    fun sync() {
        // With no entities, the selection is left unchanged rather than cleared.
        if (entities.value.isEmpty()) return
        val current = selectedId.value
        // A null selection matches no id, so it is replaced.
        val hasCurrent = entities.value.any { idOf(it) == current }
        if (!hasCurrent) {
            val first = entities.value.firstOrNull()
            selectedId.value = first?.let(idOf) ?: ""
        }
    }
}
