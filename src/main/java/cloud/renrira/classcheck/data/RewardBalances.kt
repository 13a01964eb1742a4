/*
 * Computes each student's reward balance in one classroom: stars and flowers earned from current
 * check states plus archived daily totals, minus exchanged amounts, clamped into Int range.
 */
package cloud.renrira.classcheck.data

internal fun rewardBalances(
    classroomId: String,
    students: List<StudentEntity>,
    states: List<StudentCheckStateEntity>,
    records: List<CheckRecordEntity>,
    rewards: List<RewardExchangeEntity>,
    archives: List<ArchiveDailyEntity>,
): List<RewardStudentBalance> {
    val recordById = records.associateBy { it.id }
    return students.map { student ->
        val currentStates = states.filter {
            // States count only when their record is known and belongs to this classroom, but
            // archives below are filtered by student alone.
            it.studentId == student.id && recordById[it.recordId]?.classroomId == classroomId
        }
        val exchanges = rewards.filter { it.studentId == student.id && it.classroomId == classroomId }
        val archived = archives.filter { it.studentId == student.id }
        // Summing as Long keeps large totals from overflowing before they are clamped.
        val currentStars = currentStates.sumOf { it.starCount.toLong() }
        val archivedStars = archived.sumOf { it.stars.toLong() }
        val earnedStars = currentStars + archivedStars
        val earnedDiamonds = currentStates.sumOf { it.flowerCount.toLong() } + archived.sumOf { it.diamonds.toLong() }
        RewardStudentBalance(
            studentId = student.id,
            number = student.number,
            name = student.name,
            stars = (earnedStars - exchanges.sumOf { it.actualStars.toLong() }).coerceIn(0, Int.MAX_VALUE.toLong()).toInt(),
            flowers = (earnedDiamonds - exchanges.sumOf { it.actualFlowers.toLong() }).coerceIn(0, Int.MAX_VALUE.toLong()).toInt(),
            earnedStars = earnedStars.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
            earnedFlowers = earnedDiamonds.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        )
    }
}
