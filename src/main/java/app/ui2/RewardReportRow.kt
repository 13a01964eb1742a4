/*
 * Holds one student's star and diamond figures for a report: opening, earned, redeemed and closing
 * amounts.
 */
package app.ui2

data class RewardReportRow(
    val studentId: String,
    val number: Int,
    val name: String,
    val earnedStars: Int,
    val earnedDiamonds: Int,
    val redeemedStars: Int,
    val redeemedDiamonds: Int,
    val openingStars: Int,
    val openingDiamonds: Int,
    val closingStars: Int,
    val closingDiamonds: Int,
)
