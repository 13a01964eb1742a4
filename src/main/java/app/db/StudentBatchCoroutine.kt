package app.db

import cloud.renrira.classcheck.data.ClassCheckRepository

/**
 * Deletes the selected prizes when the tab is "奖品", otherwise the selected exchange records, and
 * returns the message to show.
 */
class StudentBatchCoroutine(
    private val ids: Set<String>,
    private val repository: ClassCheckRepository,
    private val tab: String
) : suspend () -> String {
    override suspend fun invoke(): String =
        if (tab == "奖品") {
            "已删除 ${repository.deleteRewards(ids)} 个奖品"
        } else {
            "已删除 ${repository.deleteRewardExchanges(ids)} 条兑奖记录"
        }
}
