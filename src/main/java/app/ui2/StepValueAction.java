/*
 * Handles the minus, plus and reset controls of a numeric field. The first constructor stores the
 * field's current text and, for id 0 or 1, steps the value down or up by one. The second
 * constructor stores a MutableState and uses id 2, which clears that state and reports the
 * minimum. $$dirty holds a String or a MutableState depending on which constructor was used, so an
 * id must only be used with its matching constructor.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class StepValueAction implements Function0<Unit> {
    /**
     * Typed as Object because it carries the text for ids 0 and 1 and the MutableState for id 2.
     */
    public final Object $$dirty;
    public final int $minValue;
    public final int $r8$classId;
    public final Function1 $onValue;

    public StepValueAction(int minValue, int classId, String text, Function1 onValue) {
        this.$r8$classId = classId;
        this.$onValue = onValue;
        this.$$dirty = text;
        this.$minValue = minValue;
    }

    public StepValueAction(int minValue, MutableState mutableState, Function1 onValue) {
        this.$r8$classId = 2;
        this.$onValue = onValue;
        this.$minValue = minValue;
        this.$$dirty = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Step down by one, never below the minimum.
                Long parseLongOrNull = StringsKt.toLongOrNull((String) this.$$dirty);
                int minValue = this.$minValue;
                // Text that is not a number counts as the minimum. The value is clamped to [min,
                // Int.MAX_VALUE] in long arithmetic, then reduced by one. With min 0: "5" gives 4,
                // while "0" and "abc" give -1 and are raised back to 0.
                long decremented = RangesKt.coerceIn(parseLongOrNull != null ? parseLongOrNull.longValue() : minValue, (long) minValue, 2147483647L) - 1L;
                this.$onValue.invoke(String.valueOf(decremented >= minValue ? decremented : (long) minValue));
                return Unit.INSTANCE;
            case 1:
                // Step up by one, never above Int.MAX_VALUE.
                Long parseLongOrNull2 = StringsKt.toLongOrNull((String) this.$$dirty);
                int minValue2 = this.$minValue;
                // Same parsing and clamping, then plus one. "7" gives 8; "2147483647" gives
                // 2147483648, which is capped back to 2147483647, because long arithmetic does not
                // overflow here.
                long incremented = RangesKt.coerceIn(parseLongOrNull2 != null ? parseLongOrNull2.longValue() : minValue2, (long) minValue2, 2147483647L) + 1L;
                this.$onValue.invoke(String.valueOf(incremented > 2147483647L ? 2147483647L : incremented));
                return Unit.INSTANCE;
            default:
                ((MutableState) this.$$dirty).setValue(null);
                this.$onValue.invoke(Integer.valueOf(this.$minValue));
                return Unit.INSTANCE;
        }
    }
}
