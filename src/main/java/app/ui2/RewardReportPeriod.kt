package app.ui2

data class RewardReportPeriod(
    val title: String,
    val startInclusive: Long,
    val endExclusive: Long,
    val selectedMonthKeys: Set<String>?
) {
    /**
     * The range is half-open: startInclusive counts and endExclusive does not. A non-null
     * selectedMonthKeys also requires the month key ("yyyy-MM") of the time to be in it.
     */
    fun isInPeriod(timeMillis: Long): Boolean {
        if (timeMillis >= startInclusive && timeMillis < endExclusive) {
            val keys = selectedMonthKeys
            if (keys == null || keys.contains(formatMonth(timeMillis))) {
                return true
            }
        }
        return false
    }
}
