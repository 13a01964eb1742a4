/*
 * Deletes selected students from one classroom. The selection must be non-empty, the classroom
 * must exist and not be disabled, and every student must exist and belong to it. Every check runs
 * before the delete.
 */
package cloud.renrira.classcheck.data

internal class DeleteStudents(
    private val studentIds: Set<String>,
    private val repository: ClassCheckRepository,
    private val classroomId: String,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        require(studentIds.isNotEmpty()) { "请先选择学生" }
        val classroom = repository.dao.classroomOnce(classroomId) ?: error("班级已不存在")
        check(!classroom.isDisabled) { "归档班级不能删除学生" }
        studentIds.forEach { id ->
            val student = repository.dao.studentOnce(id) ?: error("所选学生已不存在，请刷新名单")
            check(student.classroomId == classroomId) { "所选学生不属于当前班级" }
        }
        // The delete is scoped to classroomId, and a row count that differs from the selection
        // size throws.
        val deleted = repository.dao.deleteStudents(classroomId, studentIds)
        if (deleted != studentIds.size) error("名单已变化，请刷新后重试")
        return deleted
    }
}
