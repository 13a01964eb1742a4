/*
 * Supplies one function object whose behaviour is fixed by an integer kind. Some kinds return item
 * keys: a student id, or an id with a section prefix. Kind 1 returns a full-line grid span. Kinds
 * 3 and 4 rebuild a reward summary or exchange rule from a positional list, or return null when
 * the list carries a marker for "none". The remaining kinds read a single count field, and several
 * kinds read the same field.
 */
package app.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity

/**
 * Every cast assumes the input type that matches the kind; a mismatch throws ClassCastException.
 * Any kind above 14 or below 0 falls through to the last branch.
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as RewardStudentBalance).studentId
            // The span covers the whole line, so the item occupies a full grid row.
            1 -> return GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            2 -> return (p1 as RewardStudentBalance).studentId
            3 ->
                with(p1 as List<*>) {
                    // An empty id marks a saved "no summary" value
                    if (this[0] == "") {
                        return null
                    }
                    // The list order is id, name, costType, costAmount, stock, totalStock,
                    // redeemedQuantity, updatedAt, then an optional allowsMixed flag that is false
                    // when absent or not a Boolean.
                    return RewardSummary(
                        id = this[0] as String,
                        name = this[1] as String,
                        costType = this[2] as String,
                        costAmount = this[3] as Int,
                        stock =
                        (this[4] as Int).let {
                            // A negative stock restores null while 0 is kept, e.g. -1 becomes null
                            // and 0 stays 0.
                            if (it >= 0) {
                                it
                            } else {
                                null
                            }
                        },
                        totalStock =
                        (this[5] as Long).let {
                            if (it >= 0L) {
                                it
                            } else {
                                null
                            }
                        },
                        redeemedQuantity = this[6] as Long,
                        updatedAt = this[7] as Long,
                        allowsMixed = getOrNull(8) as? Boolean ?: false,
                    )
                }
            4 ->
                with(p1 as List<*>) {
                    // A leading false marks a saved "no rule" value
                    if (this[0] == false) {
                        return null
                    }
                    // The list order after the marker is flowersPerStar, revision, isEnabled,
                    // flowerUnits, starUnits.
                    return RewardExchangeRuleEntity(
                        flowersPerStar =
                            (this[1] as Int).let {
                                // Unlike stock, zero also becomes null here: any value not above 0
                                // reads as unset, e.g. 0 becomes null and 3 stays 3.
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                        revision = this[2] as Long,
                        isEnabled = this[3] as Boolean,
                        flowerUnits =
                            (this[4] as Int).let {
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                        starUnits =
                            (this[5] as Int).let {
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                    )
                }
            // The prefixes keep keys from different sections distinct even when the underlying ids
            // are equal.
            5 -> return "prize-" + (p1 as RewardSummary).id
            6 -> return "balance-" + (p1 as RewardStudentBalance).studentId
            7 -> return "history-" + (p1 as RewardExchangeEntity).id
            // Kinds 8 to 11 read the student's star or flower count in pairs that repeat the same
            // field.
            8 -> return (p1 as StudentCheckStateEntity).starCount
            9 -> return (p1 as StudentCheckStateEntity).flowerCount
            10 -> return (p1 as StudentCheckStateEntity).starCount
            11 -> return (p1 as StudentCheckStateEntity).flowerCount
            // Kinds 12 to 15 and above do the same for trend points, alternating earned stars and
            // earned diamonds.
            12 -> return (p1 as RewardTrendPoint).earnedStars
            13 -> return (p1 as RewardTrendPoint).earnedDiamonds
            14 -> return (p1 as RewardTrendPoint).earnedStars
            else -> return (p1 as RewardTrendPoint).earnedDiamonds
        }
    }
}
