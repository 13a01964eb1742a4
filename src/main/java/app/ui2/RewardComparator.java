/*
 * Provides ordering rules picked by kind. Kinds 0 to 2 and the default let a delegate comparator
 * decide and break ties by a student number or student id. Kind 3 orders map entries by positions
 * stored in a LinkedHashMap. The delegate's type must match kind, because each branch casts it.
 */
package app.ui2;

import cloud.renrira.classcheck.data.RewardStudentBalance;
import cloud.renrira.classcheck.data.StudentSummary;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class RewardComparator implements Comparator<Object> {
    public final int kind;
    public final Object delegate;

    /**
     * The delegate must be a SortComparator for kinds 0 to 2, a LinkedHashMap from keys to Long
     * positions for kind 3, or a StudentComparator otherwise. A mismatch throws ClassCastException
     * at the first compare.
     */
    public RewardComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.kind) {
            // The delegate decides first; only on a tie are the two student numbers passed to
            // compareValues. Kinds 0 and 1 behave the same.
            case 0: {
                SortComparator delegate = (SortComparator) this.delegate;
                int primary = delegate.compare(lhs, rhs);
                // The arguments must be RewardStudentBalance objects, and numbers are compared
                // only when the delegate returns 0.
                return primary != 0 ? primary : ComparisonsKt.compareValues(Integer.valueOf(((RewardStudentBalance) lhs).getNumber()), Integer.valueOf(((RewardStudentBalance) rhs).getNumber()));
            }
            case 1: {
                SortComparator delegate = (SortComparator) this.delegate;
                int primary = delegate.compare(lhs, rhs);
                return primary != 0 ? primary : ComparisonsKt.compareValues(Integer.valueOf(((RewardStudentBalance) lhs).getNumber()), Integer.valueOf(((RewardStudentBalance) rhs).getNumber()));
            }
            case 2: {
                SortComparator comparator = (SortComparator) this.delegate;
                int byName = comparator.compare(lhs, rhs);
                // Ties fall back to getStudentId compared with compareValues, which treats null as
                // smaller than any value.
                return byName != 0 ? byName : ComparisonsKt.compareValues(((RewardReportRow) lhs).getStudentId(), ((RewardReportRow) rhs).getStudentId());
            }
            case 3: {
                // 按映射中记录的顺序排序，未记录的排在最后
                Map.Entry entry = (Map.Entry) lhs;
                LinkedHashMap order = (LinkedHashMap) this.delegate;
                Long index = (Long) order.get(entry.getKey());
                // Keys missing from the map get Long.MAX_VALUE, and two missing keys compare as
                // equal. With positions {a=0, b=2}, entries b, c, a sort to a, b, c.
                long aOrder = index != null ? index.longValue() : Long.MAX_VALUE;
                Long orderObj = (Long) order.get(((Map.Entry) rhs).getKey());
                long primary = orderObj != null ? orderObj.longValue() : Long.MAX_VALUE;
                return ComparisonsKt.compareValues(aOrder, primary);
            }
            default: {
                StudentComparator comparator = (StudentComparator) this.delegate;
                // Both arguments are cast to StudentSummary before the delegate sees them, and
                // ties are broken by getNumber.
                int byName = comparator.compare((StudentSummary) lhs, (StudentSummary) rhs);
                return byName != 0 ? byName : ComparisonsKt.compareValues(Integer.valueOf(((StudentSummary) lhs).getNumber()), Integer.valueOf(((StudentSummary) rhs).getNumber()));
            }
        }
    }

}
