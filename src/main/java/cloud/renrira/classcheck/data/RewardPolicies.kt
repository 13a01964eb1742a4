package cloud.renrira.classcheck.data

import java.security.MessageDigest
import java.util.regex.Pattern

/** Stars used by an exchange, falling back to the cost when it was paid in stars. */
val RewardExchangeEntity.actualStars: Int get() {
    // An explicit usedStars, even 0, wins over the cost fallback.
    return usedStars ?: (if (costType == "star") costAmount else 0)
}

/** Flowers used by an exchange, falling back to the cost when it was paid in flowers. */
val RewardExchangeEntity.actualFlowers: Int get() {
    return usedFlowers ?: (if (costType == "flower") costAmount else 0)
}

fun eligibleRewardStudentIds(
    balances: List<RewardStudentBalance>,
    type: String,
    costAmount: Int,
    quantity: Int
): Set<String> {
    // A non-positive or overflowing cost makes nobody eligible.
    val unitCost = rewardUnitConsumption(costAmount, quantity) ?: return emptySet()
    return balances.filter { balance ->
        val balanceForCost = if (type == "flower") balance.flowers else balance.stars
        balanceForCost >= unitCost
    }.map { it.studentId }.toSet()
}

fun eligibleRewardStudentIdsForRule(
    balances: List<RewardStudentBalance>,
    reward: RewardSummary,
    quantity: Int,
    rule: RewardExchangeRuleEntity?
): Set<String> {
    return balances.filter { balance ->
        rewardUsageForRule(reward, quantity, balance, rule) != null
    }.map { it.studentId }.toSet()
}

/** Total cost of [quantity] units, or null when either value is not positive or the total overflows an Int. */
fun rewardUnitConsumption(costAmount: Int, quantity: Int): Int? {
    if (costAmount <= 0 || quantity <= 0) return null
    val total = costAmount.toLong() * quantity.toLong()
    // Totals past Int.MAX_VALUE give null, so callers treat them as unaffordable.
    return if (total <= Int.MAX_VALUE.toLong()) total.toInt() else null
}

/**
 * Over-redemption clamps to 0 rather than going negative.
 */
fun rewardRemainingStock(totalStock: Long, redeemedQuantity: Long): Int =
    (totalStock - redeemedQuantity).coerceIn(0, Int.MAX_VALUE.toLong()).toInt()

/**
 * Read-only also when there is no classroom.
 */
fun rewardHistoryReadOnly(isLocalAdmin: Boolean, classroom: ClassroomEntity?): Boolean =
    isLocalAdmin || classroom == null || classroom.isDisabled

fun filterRewardHistory(
    exchanges: List<RewardExchangeEntity>,
    classroomId: String?,
    showArchived: Boolean
): List<RewardExchangeEntity> {
    // A null classroomId matches only exchanges with a null classroom.
    return exchanges.filter { it.classroomId == classroomId && it.isArchived == showArchived }
}

/** True when the rule is enabled and both of its units lie in 1..1000. */
fun canSubstitute(rule: RewardExchangeRuleEntity?): Boolean =
    rule != null &&
        rule.isEnabled &&
        rule.flowerUnits != null &&
        rule.starUnits != null &&
        rule.flowerUnits in 1..1000 &&
        rule.starUnits in 1..1000

/**
 * Validates that both units lie in 1..1000 and reduces the pair to lowest terms.
 */
fun normalizedReplacementRule(flowerUnits: Int, starUnits: Int): Pair<Int, Int> {
    if (flowerUnits !in 1..1000 || starUnits !in 1..1000) {
        throw IllegalArgumentException("两边均须填写 1～1000 的正整数")
    }
    // Euclid's algorithm for the greatest common divisor
    var g = flowerUnits
    var y = starUnits
    while (y != 0) { val t = g % y; g = y; y = t }
    // Both are divided by their GCD, e.g. (4, 6) → (2, 3).
    return Pair(flowerUnits / g, starUnits / g)
}

/**
 * Parses a rule-quantity input (数量 1～1000). Returns an Int only when the input is a
 * positive whole number within [1, 1000]; otherwise null.
 */
fun parseReplacementQuantity(text: String): Int? {
    // Digits only: signs, spaces and decimals are rejected; toIntOrNull then rejects over-long
    // numbers.
    val regex = Pattern.compile("[0-9]+")
    if (!regex.matcher(text).matches()) return null
    return text.toIntOrNull()?.takeIf { it in 1..1000 }
}

/**
 * SHA-256 hex digest over the length-prefixed reward fields, classroom, quantity and sorted student ids.
 */
fun rewardBatchFingerprint(
    reward: RewardSummary,
    classroom: String,
    students: Set<String>,
    quantity: Int
): String {
    // Length prefixes keep ("ab","c") and ("a","bc") distinct; sorting makes set order irrelevant.
    val material = listOf(reward.id, reward.name, reward.costType, reward.costAmount.toString(), reward.allowsMixed.toString(), classroom, quantity.toString()) + students.sorted()
    return MessageDigest.getInstance("SHA-256")
        .digest(material.joinToString("") { "${it.length}:$it" }.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
}

fun rewardUsage(
    reward: RewardSummary,
    quantity: Int,
    balance: RewardStudentBalance,
    replacementQuantity: Int?
): RewardUsage? {
    if (reward.allowsMixed && (replacementQuantity == null || replacementQuantity !in 1..1000)) return null
    val rule = replacementQuantity?.let {
        RewardExchangeRuleEntity(
            flowersPerStar = it,
            revision = 0L
        )
    }
    return rewardUsageForRule(reward, quantity, balance, rule)
}

fun rewardUsageForRule(
    reward: RewardSummary,
    quantity: Int,
    balance: RewardStudentBalance,
    rule: RewardExchangeRuleEntity?
): RewardUsage? {
    val unitCost = rewardUnitConsumption(reward.costAmount, quantity)?.toLong() ?: return null
    // Negative balances and unknown cost types never qualify.
    if (balance.stars < 0 || balance.flowers < 0 || reward.costType !in setOf("star", "flower")) return null
    val isFlower = reward.costType == "flower"
    val primaryBalance = if (isFlower) balance.flowers else balance.stars
    val substituteBalance = if (isFlower) balance.stars else balance.flowers

    // Without a usable rule, or when mixing is off, only the primary currency may pay.
    if (reward.allowsMixed && rule != null && rule.isEnabled) {
        if (!canSubstitute(rule)) return null

        val p = (if (isFlower) rule.flowerUnits else rule.starUnits)!!.toLong()
        val q = (if (isFlower) rule.starUnits else rule.flowerUnits)!!.toLong()

        // Use the primary currency first and cover the shortfall in whole trades of the rule.
        val shortfall = unitCost - primaryBalance.toLong()
        // Ceiling division: the fewest whole trades covering the shortfall. Cost 10, primary 4,
        // rule 3→2: shortfall 6, 2 trades, 4 primary, 4 substitute.
        val trades = ((if (shortfall < 0L) 0L else shortfall) + p - 1L) / p
        val primaryUsed = unitCost - p * trades
        val substituteUsed = trades * q

        // A whole trade can overshoot the cost. Cost 5, primary 0, p 3 gives primaryUsed -1, which
        // is rejected.
        val primaryOk = primaryUsed in 0L..primaryBalance.toLong()
        val substituteOk = substituteUsed in 0L..substituteBalance.toLong()
        if (!primaryOk || !substituteOk) return null

        // RewardUsage takes stars first, then flowers, as in the single-currency branch below.
        return if (isFlower) RewardUsage(substituteUsed.toInt(), primaryUsed.toInt()) else RewardUsage(primaryUsed.toInt(), substituteUsed.toInt())
    }

    if (primaryBalance >= unitCost) {
        return if (isFlower) RewardUsage(0, unitCost.toInt()) else RewardUsage(unitCost.toInt(), 0)
    }
    return null
}

fun RewardItemEntity.toRewardSummary(): RewardSummary =
    RewardSummary(
        id,
        name,
        costType,
        costAmount,
        stock,
        totalStock,
        redeemedQuantity,
        updatedAt,
        allowsMixed
    )

fun eligibleRewardStudentIds(
    balances: List<RewardStudentBalance>,
    reward: RewardSummary,
    quantity: Int,
    replacementQuantity: Int?
): Set<String> {
    return balances.filter { balance ->
        rewardUsage(reward, quantity, balance, replacementQuantity) != null
    }.map { it.studentId }.toSet()
}
