/*
 * Pairs a reward redemption batch's id with its fingerprint string; as a data class, equality
 * compares both.
 */
package cloud.renrira.classcheck.data

data class RewardRedemptionBatchEntity(
    val id: String,
    val fingerprint: String
)
