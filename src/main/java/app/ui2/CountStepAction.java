/*
 * Click handler that reports a count to a callback. Action 0 sends the value unchanged, action 1
 * sends one less with a floor of 1, and any other action sends one more with a cap of 20.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CountStepAction implements Function0<Unit> {
    public final int action;
    public final Function1 callback;
    public final int value;

    /**
     * The arguments come in the order value, action, callback, which differs from the order of the
     * fields.
     */
    public CountStepAction(int value, int action, Function1 callback) {
        this.action = action;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        switch (this.action) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                break;
            case 1:
                int current = this.value;
                int decreased = current - 1;
                // Clamps at 1: a value of 1 gives 0, which is raised back to 1, and a value of 0
                // or below also gives 1.
                if (decreased < 1) {
                    decreased = 1;
                }
                this.callback.invoke(Integer.valueOf(decreased));
                break;
            default:
                int increased = this.value + 1;
                // Clamps at 20: a value of 20 gives 21, which is cut back to 20, while a value of
                // 7 gives 8.
                if (increased > 20) {
                    increased = 20;
                }
                this.callback.invoke(Integer.valueOf(increased));
                break;
        }
        return Unit.INSTANCE;
    }
}
