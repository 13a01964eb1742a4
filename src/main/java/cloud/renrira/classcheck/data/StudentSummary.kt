/*
 * Carries per-student totals of completed, missing, excellent and flower counts, plus the pin flag
 * and phones.
 */
package cloud.renrira.classcheck.data

data class StudentSummary(
    val id: String,
    val number: Int,
    val name: String,
    val completedCount: Int,
    val missingCount: Int,
    val excellentCount: Int,
    val flowerCount: Int,
    val isPinned: Boolean,
    val fatherPhone: String = "",
    val motherPhone: String = "",
    val otherPhone: String = "",
) {
    /**
     * Gives the completed share of completed plus missing as a whole percent, truncated, and 0
     * when both are zero; for example, 2 completed and 1 missing gives 200 / 3 = 66.
     */
    val doneRate: Int
        get() = if (missingCount + completedCount == 0) 0 else completedCount * 100 / (missingCount + completedCount)
}
