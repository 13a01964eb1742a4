/*
 * Holds one student's record within a classroom: number, name, pin flag, default completed and
 * excellent flags, three phone fields that default to empty, and Long creation and update
 * timestamps.
 */
package cloud.renrira.classcheck.data

data class StudentEntity(
    val id: String,
    val classroomId: String,
    val number: Int,
    val name: String,
    val genderTone: String,
    val isPinned: Boolean,
    val defaultCompleted: Boolean,
    val defaultExcellent: Boolean,
    val fatherPhone: String = "",
    val motherPhone: String = "",
    val otherPhone: String = "",
    val createdAt: Long,
    val updatedAt: Long,
)
