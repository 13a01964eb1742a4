/*
 * Imports a previewed student batch into one classroom. The whole batch is checked before any
 * write. New students are then inserted with conflicts ignored. When asked, conflicting students
 * are overwritten only if they are unchanged since the preview.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.first

/**
 * 写入导入结果：新学生按 INSERT OR IGNORE 插入；updateConflicts 为真时，
 * 仅当现有记录的 ID 与 updatedAt 均未变化才覆盖冲突学生的姓名、电话与性别色调。
 * 返回（新插入数，冲突更新数）。
 */
internal suspend fun ClassCheckRepository.applyStudentImport(
    preview: StudentImportPreview,
    updateConflicts: Boolean,
) : Pair<Int, Int> {
    // The classroom comes from the first new student, or else the first conflict; an empty preview
    // returns (0, 0) without touching the database.
    val ccId = preview.newStudents.firstOrNull()?.classroomId
        ?: preview.conflicts.firstOrNull()?.existing?.classroomId
        ?: return 0 to 0

    dao.classroomOnce(ccId) ?: throw IllegalStateException("班级已不存在")

    val allIncoming = preview.newStudents + preview.conflicts.map { it.incoming }
    if (allIncoming.isNotEmpty()) {
        if (allIncoming.any { it.classroomId != ccId || it.number <= 0 || it.name.isBlank() }) {
            throw IllegalArgumentException("导入数据中的学号或姓名无效")
        }
    }
    // For example, numbers [3, 3, 5] give 2 distinct values against 3 rows, so the import fails
    // before anything is written.
    if (allIncoming.map { it.number }.distinct().size != allIncoming.size) throw IllegalArgumentException("导入数据中存在重复学号")

    val current = dao.studentsForClassroom(ccId).first().associateBy { it.number }
    val toInsert = preview.newStudents.filter { current[it.number] == null }
    // Rows that still collide are skipped by the ignoring insert and come back as -1, so only real
    // inserts are counted.
    val insertedRowIds =
        dao.insertStudentsIgnoringConflicts(toInsert)
    val insertedNew = insertedRowIds.count { it != -1L }

    var colorOnlyUpdateRows = 0
    if (updateConflicts) {
        preview.conflicts.forEach { conflict ->
            val now = current[conflict.existing.number] ?: return@forEach
            // The conflict is skipped if the student was replaced or edited since the preview was
            // built.
            if (now.id != conflict.existing.id || now.updatedAt != conflict.existing.updatedAt) return@forEach
            // Blank incoming phones keep the stored ones, but the name is always overwritten.
            dao.updateStudent(
                now.id,
                now.number,
                conflict.incoming.name,
                conflict.incoming.fatherPhone.ifBlank { now.fatherPhone },
                conflict.incoming.motherPhone.ifBlank { now.motherPhone },
                conflict.incoming.otherPhone.ifBlank { now.otherPhone },
                System.currentTimeMillis(),
            )
            dao.updateStudentGender(
                now.id,
                conflict.incoming.genderTone,
                System.currentTimeMillis(),
            )
            // Counts each applied conflict once, although it takes two updates.
            colorOnlyUpdateRows += 1
        }
    }
    return insertedNew to colorOnlyUpdateRows
}
