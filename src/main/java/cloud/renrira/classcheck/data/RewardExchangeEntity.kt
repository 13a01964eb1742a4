/*
 * Holds one student's reward exchange: ids with name snapshots of the reward, classroom and
 * student, plus cost, quantity, creation time and archive state.
 */
package cloud.renrira.classcheck.data

/**
 * Rule units default from exchangeRate: a rate of 3 gives 3 flower units for 1 star unit, while no
 * rate leaves both null.
 */
data class RewardExchangeEntity(
    val id: String,
    val rewardItemId: String,
    val rewardNameSnapshot: String,
    val classroomId: String,
    val classroomNameSnapshot: String,
    val studentId: String,
    val studentNumber: Int,
    val studentNameSnapshot: String,
    val costType: String,
    val costAmount: Int,
    val createdAt: Long,
    val quantity: Int = 1,
    val isArchived: Boolean = false,
    val archivedAt: Long? = null,
    val usedStars: Int? = null,
    val usedFlowers: Int? = null,
    val exchangeRate: Int? = null,
    val ruleFlowerUnits: Int? = exchangeRate,
    val ruleStarUnits: Int? = if (exchangeRate != null) 1 else null
)
