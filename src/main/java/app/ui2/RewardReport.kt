package app.ui2

/**
 * This holds the students' report rows together with the period they belong to.
 */
data class RewardReport(
    val period: RewardReportPeriod,
    val rows: List<RewardReportRow>,
)
