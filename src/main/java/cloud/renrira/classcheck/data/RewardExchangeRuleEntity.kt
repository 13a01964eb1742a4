/*
 * Holds the flowers-per-star exchange rule with its revision number.
 */
package cloud.renrira.classcheck.data

/**
 * A null flowersPerStar disables the rule and nulls both units, while 4 enables it as 4 flowers
 * for 1 star.
 */
data class RewardExchangeRuleEntity(
    val id: Int = 1,
    val flowersPerStar: Int?,
    val revision: Long,
    val isEnabled: Boolean = flowersPerStar != null,
    val flowerUnits: Int? = flowersPerStar,
    val starUnits: Int? = if (flowersPerStar != null) 1 else null
)
