/*
 * One student's note within a record, with snapshots of the classroom, task and student names
 * alongside creation and update times.
 */
package cloud.renrira.classcheck.data

data class RecordStudentNoteEntity(
    val recordId: String,
    val studentId: String,
    val classroomNameSnapshot: String,
    val taskNameSnapshot: String,
    val studentNumber: Int,
    val studentNameSnapshot: String,
    val text: String,
    val createdAt: Long,
    val updatedAt: Long,
)
