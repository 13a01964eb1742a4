/*
 * Holds a student's star and flower counts; the earned counts default to those same counts when
 * omitted.
 */
package cloud.renrira.classcheck.data

data class RewardStudentBalance(
    val studentId: String,
    val number: Int,
    val name: String,
    val stars: Int,
    val flowers: Int,
    val earnedStars: Int = stars,
    val earnedFlowers: Int = flowers,
)
