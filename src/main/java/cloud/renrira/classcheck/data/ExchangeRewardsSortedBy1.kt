package cloud.renrira.classcheck.data

import androidx.room.o0_2

class ExchangeRewardsSortedBy1 : Comparator<RewardStudentBalance>{
    override fun compare(
        o1: RewardStudentBalance,
        o2: RewardStudentBalance
    ): Int {
        // Compares balances by studentId alone; no other field affects the order.
        return o0_2.n(o1.studentId, o2.studentId)
    }
}
