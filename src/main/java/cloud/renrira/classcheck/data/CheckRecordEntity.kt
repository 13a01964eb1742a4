/*
 * One check record for a task, with its archive state; compacted and the archived missing,
 * excellent and flower counts default to false and zero.
 */
package cloud.renrira.classcheck.data

data class CheckRecordEntity(
    val id: String,
    val classroomId: String?,
    val classroomNameSnapshot: String,
    val taskName: String,
    val mood: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val isArchived: Boolean,
    val archivedAt: Long?,
    val compacted: Boolean = false,
    val archivedMissing: Int = 0,
    val archivedExcellent: Int = 0,
    val archivedFlowers: Int = 0,
)
