/*
 * Immutable classroom record; avatarUri may be null, and archivedAt and archivedStudentCount
 * default to null.
 */
package cloud.renrira.classcheck.data

data class ClassroomEntity(
    val id: String,
    val name: String,
    val schoolYear: String,
    val iconName: String,
    val avatarUri: String?,
    val isDisabled: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val archivedAt: Long? = null,
    val archivedStudentCount: Int? = null,
)
