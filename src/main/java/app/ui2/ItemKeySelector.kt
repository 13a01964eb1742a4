package app.ui2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity

/**
 * Each kind is a separate function, and p1 must have the type its branch casts to, or a
 * ClassCastException is thrown.
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (p1 as RewardStudentBalance).studentId
            // Makes the item span the whole grid line.
            1 -> return GridItemSpan((p1 as LazyGridItemSpanScope).maxLineSpan)
            2 -> return (p1 as RewardStudentBalance).studentId
            3 ->
                with(p1 as List<*>) {
                    // An empty id marks a saved "no summary" value
                    if (this[0] == "") {
                        return null
                    }
                    // The list order is id, classroomId, name, cost, stockBase, stockRedeemed,
                    // createdAt, updatedAt, then an optional active flag that is false when absent
                    // or not a Boolean.
                    return RewardSummary(
                        id = this[0] as String,
                        classroomId = this[1] as String,
                        name = this[2] as String,
                        cost = this[3] as Int,
                        stockBase =
                        (this[4] as Int).let {
                            // A negative stored value restores as null, while zero is kept.
                            if (it >= 0) {
                                it
                            } else {
                                null
                            }
                        },
                        stockRedeemed =
                        (this[5] as Long).let {
                            if (it >= 0L) {
                                it
                            } else {
                                null
                            }
                        },
                        createdAt = this[6] as Long,
                        updatedAt = this[7] as Long,
                        active = getOrNull(8) as? Boolean ?: false,
                    )
                }
            4 ->
                with(p1 as List<*>) {
                    // A leading false marks a saved "no rule" value
                    if (this[0] == false) {
                        return null
                    }
                    // The list order after the marker is starsRequired, flowersRequired,
                    // starsResetOnExchange, minimumStars, minimumFlowers.
                    return RewardExchangeRuleEntity(
                        starsRequired =
                            (this[1] as Int).let {
                                // Zero or negative restores as null, unlike the stock fields where
                                // zero stays.
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                        flowersRequired = this[2] as Long,
                        starsResetOnExchange = this[3] as Boolean,
                        minimumStars =
                            (this[4] as Int).let {
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                        minimumFlowers =
                            (this[5] as Int).let {
                                if (it > 0) {
                                    it
                                } else {
                                    null
                                }
                            },
                    )
                }
            // The prefixes keep keys from prize, balance and history items distinct when they
            // share one list.
            5 -> return "prize-" + (p1 as RewardSummary).id
            6 -> return "balance-" + (p1 as RewardStudentBalance).studentId
            7 -> return "history-" + (p1 as RewardExchangeEntity).id
            8 -> return (p1 as StudentCheckStateEntity).starCount
            9 -> return (p1 as StudentCheckStateEntity).flowerCount
            10 -> return (p1 as StudentCheckStateEntity).starCount
            11 -> return (p1 as StudentCheckStateEntity).flowerCount
            12 -> return (p1 as StudentRewardRow).starCount
            13 -> return (p1 as StudentRewardRow).flowerCount
            14 -> return (p1 as StudentRewardRow).starCount
            15 -> return (p1 as StudentRewardRow).flowerCount
            else -> return (p1 as c2.f_2) as? x2.s
        }
    }
}
