/*
 * Immutable value pairing a record's nullable classroomId and classroom text with its task, date,
 * creation time, counts and archived flag.
 */
package cloud.renrira.classcheck.data

data class RecordSummary(
    val id: String,
    val classroomId: String?,
    val classroom: String,
    val taskName: String,
    val dateLabel: String,
    val createdAt: Long,
    val missing: Int,
    val excellent: Int,
    val flowers: Int,
    val isArchived: Boolean
)
