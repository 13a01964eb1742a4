/*
 * Returns a classroom screen's state to its defaults when the shown classroom changes.
 * resetClassroomByName works through setter callbacks. resetClassroomById works on MutableState
 * holders and delegates to resetClassroomEditState only when the classroom id differs from the
 * remembered one, then records the new id. The star-typed holders are cast back to Boolean or
 * String types when written, and these casts are unchecked, so callers must pass holders of
 * exactly those types.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.ClassroomEntity

// Clears the busy flags and the error, and drops the saved selection once it no longer
// matches the given class name or the current classroom.
internal fun resetClassroomByName(
    className: String,
    classroom: ClassroomEntity?,
    setIsSaving: (Boolean) -> Unit,
    setIsDeleting: (Boolean) -> Unit,
    setIsImporting: (Boolean) -> Unit,
    setErrorMessage: (String?) -> Unit,
    setIsLoading: (Boolean) -> Unit,
    savedClassName: String?,
    setSavedClassName: (String?) -> Unit,
    savedClassId: String?,
    setSavedClassId: (String?) -> Unit,
    setSavedStudentNames: (List<String>?) -> Unit,
) {
    setIsSaving(false)
    setIsDeleting(false)
    setIsImporting(false)
    setErrorMessage(null)
    setIsLoading(false)
    // Example: with saved name "A" and saved id "1", a call with name "A" and classroom id "2"
    // clears all three saved values. A null classroom compares its id as null, so any non-null
    // saved id counts as a mismatch. A null saved name skips the clearing even when the id is
    // stale.
    if (savedClassName != null && (savedClassName != className || savedClassId != classroom?.id)) {
        setSavedClassName(null)
        setSavedClassId(null)
        setSavedStudentNames(null)
    }
}

// Resets the edit state whenever a different classroom is shown.
internal fun resetClassroomById(
    classroom: ClassroomEntity?,
    savedClassId: MutableState<String?>,
    isEditing: MutableState<*>,
    isSaving: MutableState<*>,
    errorMessage: MutableState<*>,
    editName: MutableState<*>,
    editCode: MutableState<*>,
    editNote: MutableState<*>,
    classmatesInput: MutableState<*>,
    importMessage: MutableState<*>,
) {
    // A null classroom changes nothing, including the remembered id.
    if (classroom != null) {
        if (savedClassId.value != classroom.id) {
            resetClassroomEditState(
                isEditing,
                isSaving,
                errorMessage,
                editName,
                editCode,
                editNote,
                classmatesInput,
                importMessage,
            )
            // The id is recorded after the reset, so later calls with the same classroom skip the
            // reset and keep in-progress edits.
            savedClassId.value = classroom.id
        }
    }
}

// Closes the editor and the import panel and empties their fields and messages.
@Suppress("UNCHECKED_CAST")
internal fun resetClassroomEditState(
    isEditing: MutableState<*>,
    isSaving: MutableState<*>,
    errorMessage: MutableState<*>,
    editName: MutableState<*>,
    editCode: MutableState<*>,
    editNote: MutableState<*>,
    classmatesInput: MutableState<*>,
    importMessage: MutableState<*>,
) {
    (isEditing as MutableState<Boolean>).value = false
    (isSaving as MutableState<Boolean>).value = false
    (errorMessage as MutableState<String?>).value = null
    (editName as MutableState<String>).value = ""
    (editCode as MutableState<String>).value = ""
    (editNote as MutableState<String>).value = ""
    (classmatesInput as MutableState<String>).value = ""
    (importMessage as MutableState<String?>).value = null
}
