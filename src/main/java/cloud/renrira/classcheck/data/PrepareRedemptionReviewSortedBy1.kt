package cloud.renrira.classcheck.data

import androidx.room.o0_2

class PrepareRedemptionReviewSortedBy1 : Comparator<RewardStudentBalance>{
    override fun compare(
        o1: RewardStudentBalance,
        o2: RewardStudentBalance
    ): Int {
        // Compares only studentId; balances with equal studentId compare as equal.
        return o0_2.n(o1.studentId, o2.studentId)
    }
}
