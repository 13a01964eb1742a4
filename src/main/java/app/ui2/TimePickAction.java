package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Opens the date picker with the current time value; {@link #kind} selects the callback that
 * receives the picked value.
 */
public final class TimePickAction implements Function0 {

    public final int kind;
    public final MutableState timeState;
    public final MutableState colorState;
    public final Context context;

    /**
     * @param timeState    the MutableState holding the time for this filter
     * @param colorState   the second state handed to the picker callback
     * @param context      the Context for showDatePicker
     * @param kind         selects the picker callback
     */
    public TimePickAction(MutableState timeState, MutableState colorState, Context context, int kind) {
        this.kind = kind;
        this.timeState = timeState;
        this.colorState = colorState;
        this.context = context;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 read the time through readLongValue. The default branch unboxes it
                // directly, so there timeState must hold a non-null Number.
                long cur = RecordsScreenKt.readLongValue(timeState);
                // Kind 0 hands the picked value to StateSetterLambda. Kind 1 and the default
                // branch use DateFilterSetter, with 0 and 1 respectively.
                Function1 ss2 = new StateSetterLambda(timeState, colorState, 3);
                RecordsScreenKt.showDatePicker(context, cur, ss2);
                return Unit.INSTANCE;
            }
            case 1: {
                long cur = RecordsScreenKt.readLongValue(timeState);
                DateFilterSetter ds1 = new DateFilterSetter(0, timeState, colorState);
                RecordsScreenKt.showDatePicker(context, cur, ds1);
                return Unit.INSTANCE;
            }
            default: {
                long cur = ((Number) timeState.getValue()).longValue();
                DateFilterSetter ds17 = new DateFilterSetter(1, timeState, colorState);
                RecordsScreenKt.showDatePicker(context, cur, ds17);
                return Unit.INSTANCE;
            }
        }
    }
}
