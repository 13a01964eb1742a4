/*
 * Pairs a star count with a flower count.
 */
package cloud.renrira.classcheck.data

data class RewardUsage(
    val stars: Int,
    val flowers: Int,
)
