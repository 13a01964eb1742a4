/*
 * Value holding one record's settings, keyed by recordId and classroomId; omitted modes default to
 * "Completion" and "All".
 */
package cloud.renrira.classcheck.data

data class RecordUiSettingsEntity(
    val recordId: String,
    val classroomId: String,
    val actionMode: String = "Completion",
    val visibilityFilter: String = "All"
)
