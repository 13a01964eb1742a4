/*
 * Ignores its Unit argument and counts the given records that fall in the local month of the
 * current time.
 */
package cloud.renrira.classcheck.data

internal class MonthlyRecordCountLambda : suspend (List<CheckRecordEntity>, Unit) -> Int {
    override suspend fun invoke(p1: List<CheckRecordEntity>, p2: Unit): Int {
        return countRecordsInLocalMonth(p1, System.currentTimeMillis())
    }
}
