/*
 * Archives each listed classroom in turn and throws at the first one that is missing, already
 * archived or fails to update.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.first

/** 归档班级：压缩其全部记录后，按当前学生数写入归档状态。 */
internal suspend fun ClassCheckRepository.archiveClassrooms(ids: List<String>, archivedAt: Long) {
    ids.forEach { id ->
        val row = dao.classroomOnce(id) ?: throw IllegalStateException("班级已不存在")
        if (row.isDisabled) throw IllegalStateException("班级已归档")
        dao.allRecordsForClassroom(id).first().forEach {
            compactRecord(it.id)
        }
        // Counted after compaction and stored with the archive state.
        val count = dao.studentCountForClassroom(id).first()
        val rows = dao.archiveClassroom(id, archivedAt, count)
        if (rows != 1) throw IllegalStateException("归档班级失败")
    }
}
