/*
 * Holds a trend chart's maximum value and its tick values, top down.
 */
package app.ui2

data class RewardTrendAxis(
    val maximum: Long,
    val ticksTopDown: List<Long>,
)
