package app.ui2

/**
 * This holds recommendation rows together with the period they belong to.
 */
private data class RewardReport(
    val period: RewardReportPeriod,
    val rows: List<RewardRecommendation>,
)
