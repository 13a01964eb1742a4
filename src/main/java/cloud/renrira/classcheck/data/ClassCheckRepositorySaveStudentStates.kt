/*
 * Saves a batch of student marks only if every entry passes validation against its stored record,
 * classroom, student and existing state, then returns how many were written.
 */
package cloud.renrira.classcheck.data

internal suspend fun ClassCheckRepository.saveStudentStatesValidated(states: List<StudentCheckStateEntity>): Int {
    val normalized = buildList {
        for (state in states) {
            // Any invalid entry returns 0 from the whole function through buildList's inline
            // lambda, so no entry of the batch is saved.
            val record = dao.recordOnce(state.recordId) ?: return 0
            val classroom = record.classroomId ?: return 0
            // A missing classroom makes isDisabled null, and null != false, so that entry is
            // rejected too.
            if (record.isArchived || record.compacted || dao.classroomOnce(classroom)?.isDisabled != false) return 0
            val studentId = state.studentId ?: return 0
            val student = dao.studentOnce(studentId) ?: return 0
            if (student.classroomId != record.classroomId) return 0
            val current = dao.stateForRecordStudent(state.recordId, studentId) ?: return 0
            add(state to current)
        }
    }
    // Only the marks are taken from the input; the stored state keeps its other fields.
    normalized.forEach { (state, current) ->
        dao.upsertState(
            current.copy(
                isCompleted = state.isCompleted,
                isExcellent = state.starCount > 0,
                flowerCount = state.flowerCount,
                updatedAt = System.currentTimeMillis(),
                hasFlag = state.hasFlag,
                starCount = state.starCount,
            ),
        )
    }
    return normalized.size
}
