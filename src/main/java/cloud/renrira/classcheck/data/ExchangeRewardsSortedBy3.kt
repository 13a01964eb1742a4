/*
 * Orders RewardStudentBalance values ascending by studentId through compareValues, and equal ids
 * compare as 0.
 */
package cloud.renrira.classcheck.data

class ExchangeRewardsSortedBy3  : Comparator<RewardStudentBalance>{
    override fun compare(
        o1: RewardStudentBalance,
        o2: RewardStudentBalance
    ): Int {
        return compareValues(o1.studentId, o2.studentId)
    }
}
