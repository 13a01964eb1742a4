/*
 * Callback that passes its stored message to a Function1 when invoked.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int action;
    public final Function1 callback;
    public final String message;

    public StringCallbackAction(int action, String message, Function1 callback) {
        this.action = action;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default do the same thing, so the action code does not change the
        // outcome, and a null message is passed through as it is.
        switch (this.action) {
            case 0:
                this.callback.invoke(this.message);
                break;
            default:
                this.callback.invoke(this.message);
                break;
        }
        return Unit.INSTANCE;
    }
}
