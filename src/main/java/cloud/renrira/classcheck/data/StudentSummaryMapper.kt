/*
 * Builds one summary per student for a single classroom by adding that student's live check states
 * to their month archive rows. A state is kept only if its record, found through a lookup map of
 * records by id, belongs to this classroom, so states whose record is missing from the list are
 * dropped.
 */
package cloud.renrira.classcheck.data

internal class StudentSummaryMapper(
    private val classroomId: String
) : suspend (
    List<StudentEntity>,
    List<StudentCheckStateEntity>,
    List<CheckRecordEntity>,
    List<ArchiveDailyEntity>
) -> List<StudentSummary> {
    override suspend fun invoke(
        students: List<StudentEntity>,
        checkStates: List<StudentCheckStateEntity>,
        records: List<CheckRecordEntity>,
        monthArchives: List<ArchiveDailyEntity>
    ): List<StudentSummary> {
        // With duplicate record ids, the last record in the list wins.
        val recordById = records.associateBy { it.id }
        // Output follows input student order; a student with no matching states or archives gets
        // zero counts.
        return students.map { student ->
            val archive = monthArchives.filter { it.studentId == student.id }
            // For example, two kept states with one completed, plus archive rows with completed 3
            // and 4, give completedCount 8.
            val states = checkStates.filter { it.studentId == student.id && recordById[it.recordId]?.classroomId == classroomId }
            // Totals add live states to the archive sums, and archive diamonds count toward
            // flowerCount.
            StudentSummary(
                id = student.id,
                number = student.number,
                name = student.name,
                completedCount = states.count { it.isCompleted } + archive.sumOf { it.completed },
                missingCount = states.count { !it.isCompleted } + archive.sumOf { it.missing },
                excellentCount = states.sumOf { it.starCount } + archive.sumOf { it.stars },
                flowerCount = states.sumOf { it.flowerCount } + archive.sumOf { it.diamonds },
                isPinned = student.isPinned,
                fatherPhone = student.fatherPhone,
                motherPhone = student.motherPhone,
                otherPhone = student.otherPhone,
            )
        }
    }
}
