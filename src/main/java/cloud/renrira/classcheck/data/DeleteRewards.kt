/*
 * Deletes rewards one id at a time and returns the sum of the per-call row counts, so an empty set
 * returns 0.
 */
package cloud.renrira.classcheck.data

internal class DeleteRewards(
    private val rewardIds: Set<String>,
    private val repository: ClassCheckRepository,
) : suspend () -> Int {
    override suspend fun invoke(): Int {
        var total = 0
        rewardIds.forEach { total += repository.dao.deleteReward(it) }
        return total
    }
}
