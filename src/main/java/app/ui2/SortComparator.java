/*
 * Supplies the sort orders used across the screens as one Comparator class, with the ordering
 * chosen by the id passed at construction. Every case delegates to Kotlin's compareValues, which
 * treats null as smaller than any value. Ascending cases therefore put null keys first, and
 * descending cases, written by swapping the two arguments, put them last. The caller must pass
 * elements of the type its chosen case casts to, or compare throws ClassCastException.
 */
package app.ui2;

import cloud.renrira.classcheck.data.CheckRecordEntity;
import cloud.renrira.classcheck.data.RecordSummary;
import cloud.renrira.classcheck.data.RewardStudentBalance;
import cloud.renrira.classcheck.data.StudentEntity;
import cloud.renrira.classcheck.data.StudentSummary;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator<Object> {
    /**
     * Ids 0 to 14 have explicit cases; any other value falls to the pinned-first ordering.
     */
    public final int $r8$classId;

    public SortComparator(int i) {
        this.$r8$classId = i;
    }

    // Each id selects one ordering; swapped arguments sort in descending order.
    @Override
    public final int compare(Object o, Object o1) {
        switch (this.$r8$classId) {
            case 0:
                // o1 comes before o, so the newest check record sorts first: createdAt 200 comes
                // before 100.
                return ComparisonsKt.compareValues(((CheckRecordEntity) o1).getCreatedAt(),
                        ((CheckRecordEntity) o).getCreatedAt());
            case 1:
                // Students sort by number in ascending order; case 2 applies the same ordering.
                return ComparisonsKt.compareValues(((StudentEntity) o).getNumber(), ((StudentEntity) o1).getNumber());
            case 2:
                return ComparisonsKt.compareValues(((StudentEntity) o).getNumber(), ((StudentEntity) o1).getNumber());
            case 3:
                return ComparisonsKt.compareValues(((RecordSummary) o1).getCreatedAt(), ((RecordSummary) o).getCreatedAt());
            case 4:
                // Elements are any Number widened to long and sorted largest first, so 9, 3 and 12
                // become 12, 9, 3.
                return ComparisonsKt.compareValues(((Number) o1).longValue(), ((Number) o).longValue());
            case 5:
                return ComparisonsKt.compareValues(((RecordSummary) o1).getCreatedAt(), ((RecordSummary) o).getCreatedAt());
            case 6:
                // Reward balances sort by student number in ascending order, as do cases 7, 8 and
                // 11.
                return ComparisonsKt.compareValues(((RewardStudentBalance) o).getNumber(),
                        ((RewardStudentBalance) o1).getNumber());
            case 7:
                return ComparisonsKt.compareValues(((RewardStudentBalance) o).getNumber(),
                        ((RewardStudentBalance) o1).getNumber());
            case 8:
                return ComparisonsKt.compareValues(((RewardStudentBalance) o).getNumber(),
                        ((RewardStudentBalance) o1).getNumber());
            case 9:
                // Balances with more stars come first; case 10 does the same with flowers.
                return ComparisonsKt.compareValues(((RewardStudentBalance) o1).getStars(),
                        ((RewardStudentBalance) o).getStars());
            case 10:
                return ComparisonsKt.compareValues(((RewardStudentBalance) o1).getFlowers(),
                        ((RewardStudentBalance) o).getFlowers());
            case 11:
                return ComparisonsKt.compareValues(((RewardStudentBalance) o).getNumber(),
                        ((RewardStudentBalance) o1).getNumber());
            case 12:
                // Reads the sortKey field directly and sorts it in ascending order.
                return ComparisonsKt.compareValues(((SortableEntry) o).sortKey, ((SortableEntry) o1).sortKey);
            case 13:
                // The only RecordSummary case in ascending createdAt order; cases 3, 5 and 14 sort
                // newest first.
                return ComparisonsKt.compareValues(((RecordSummary) o).getCreatedAt(), ((RecordSummary) o1).getCreatedAt());
            case 14:
                return ComparisonsKt.compareValues(((RecordSummary) o1).getCreatedAt(), ((RecordSummary) o).getCreatedAt());
            default:
                {
                    // Pinned students first.
                    Integer integer = 1;
                    Integer integer1 = 0;
                    // Pinned maps to 0 and unpinned to 1, so sorting ascending moves pinned
                    // students ahead; two pinned or two unpinned students compare equal and keep
                    // whatever relative order the sort preserves.
                    return ComparisonsKt.compareValues(((StudentSummary) o).isPinned() ? integer1 : integer,
                            ((StudentSummary) o1).isPinned() ? integer1 : integer);
                }
        }
    }
}
