/*
 * Callback that unboxes a Long argument and passes it with the captured SeekableTransitionState to
 * c for index 0, or to a for any other index.
 */
package androidx.compose.animation.core;

import functions.ValueCallback;

public final class h_2 implements ValueCallback {
    public final int b;
    public final SeekableTransitionState c;

    public h_2(SeekableTransitionState seekableTransitionState, int caseIndex) {
        this.b = caseIndex;
        this.c = seekableTransitionState;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object value) {
        switch (this.b) {
            case 0:
                // The argument must be a Long: another type throws ClassCastException, and null
                // throws NullPointerException on unboxing.
                long longValue = ((Long) value).longValue();
                return SeekableTransitionState.c(this.c, longValue);
            default:
                long longValue2 = ((Long) value).longValue();
                return SeekableTransitionState.a(this.c, longValue2);
        }
    }
}
