/*
 * One chart entry: a label with earned and redeemed counts.
 */
package app.ui2

data class RewardTrendPoint(val label: String, val earnedStars: Int, val earnedDiamonds: Int, val redeemedStars: Int, val redeemedDiamonds: Int)
