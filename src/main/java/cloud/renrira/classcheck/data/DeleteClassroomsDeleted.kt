/*
 * Deletes a list of classrooms in one DAO call, but only after confirming that each id still
 * exists.
 */
package cloud.renrira.classcheck.data

internal class DeleteClassroomsDeleted(
    private val ids: List<String>,
    private val repository: ClassCheckRepository,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        ids.forEach { id ->
            repository.dao.classroomOnce(id)
                ?: error("班级已不存在")
        }
        val deleted = repository.dao.deleteClassrooms(ids.toList())
        // A mismatch throws, so a normal return always equals ids.size.
        if (deleted != ids.size) error("删除班级失败")
        return ids.size
    }
}
