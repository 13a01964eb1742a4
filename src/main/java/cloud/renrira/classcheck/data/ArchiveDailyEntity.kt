/*
 * Holds one student's completed, missing, star and diamond counts for a given classroom and day.
 */
package cloud.renrira.classcheck.data

data class ArchiveDailyEntity(
    val classroomId: String,
    val studentId: String,
    val day: Long,
    val studentNumber: Int,
    val studentName: String,
    val completed: Int,
    val missing: Int,
    val stars: Int,
    val diamonds: Int,
)
