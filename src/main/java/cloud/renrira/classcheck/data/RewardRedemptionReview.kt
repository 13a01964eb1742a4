/*
 * Holds a reward, its classroom, a nullable exchange rule, a quantity, student balances and usages
 * keyed by string.
 */
package cloud.renrira.classcheck.data

data class RewardRedemptionReview(
    val reward: RewardSummary,
    val classroom: ClassroomEntity,
    val rule: RewardExchangeRuleEntity?,
    val quantity: Int,
    val students: List<RewardStudentBalance>,
    val usages: Map<String, RewardUsage>,
)
