/*
 * Carries one student's record request: the record and optional classroom ids, the student, an
 * optional check mode, two flags, and the flower and star completion states with their limits. Its
 * toString lists every field.
 */
package app.ui2

data class StudentRecord(
    override val recordId: String,
    override val classroomId: String?,
    val studentId: String,
    val mode: CheckMode?,
    val toggleFlag: Boolean,
    val silentSuccess: Boolean,
    val flowersComplete: Boolean,
    val flowerLimit: Int,
    val starsComplete: Boolean,
    val starLimit: Int
) : RecordRequest {

    override fun toString(): String =
        "Student(recordId=$recordId, classroomId=$classroomId, studentId=$studentId, mode=$mode, " +
            "toggleFlag=$toggleFlag, silentSuccess=$silentSuccess, flowersComplete=$flowersComplete, " +
            "flowerLimit=$flowerLimit, starsComplete=$starsComplete, starLimit=$starLimit)"
}
