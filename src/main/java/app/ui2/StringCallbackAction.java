package app.ui2;

/**
 * Both action values call the callback with the same message, so any action gives the same result.
 */
public final class StringCallbackAction implements m2.a_2 {
    public final int action;
    public final m2.c_2 callback;
    public final String message;

    public StringCallbackAction(int action, String message, m2.c_2 callback) {
        this.action = action;
        this.callback = callback;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.callback.invoke(this.message);
                break;
            default:
                this.callback.invoke(this.message);
                break;
        }
        return y1.w.a;
    }
}
