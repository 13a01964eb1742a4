package cloud.renrira.classcheck.data

import androidx.room.o0_2

class ExchangeRewardsSortedBy3  : Comparator<RewardStudentBalance>{
    override fun compare(
        o1: RewardStudentBalance,
        o2: RewardStudentBalance
    ): Int {
        // Ordering depends on studentId only; every other balance field is ignored.
        return o0_2.n(o1.studentId, o2.studentId)
    }
}
