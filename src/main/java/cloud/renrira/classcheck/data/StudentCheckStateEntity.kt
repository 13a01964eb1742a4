/*
 * Records one student's check state within a record, keeping a name snapshot; starCount defaults
 * to 1 when isExcellent is true and to 0 otherwise.
 */
package cloud.renrira.classcheck.data

data class StudentCheckStateEntity(
    val id: String,
    val recordId: String,
    val studentId: String?,
    val studentNumber: Int,
    val studentNameSnapshot: String,
    val isCompleted: Boolean,
    val isExcellent: Boolean,
    val flowerCount: Int,
    val updatedAt: Long,
    val hasFlag: Boolean = false,
    val starCount: Int = if (isExcellent) 1 else 0,
)
