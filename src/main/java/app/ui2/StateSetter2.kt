package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.RecordStudentNoteEntity

private class StateSetter2<T>(
    private val kind: Int,
    private val target: MutableState<T>
) : (Any?) -> Unit {
    /**
     * Kind 8 throws ClassCastException unless given a RecordStudentNoteEntity; the cast to T is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Kind 8 receives a student note and stores only its student id; every other kind stores the value itself.
        target.value = (if (kind == 8) (value as RecordStudentNoteEntity).studentId else value) as T
    }
}
