/*
 * Single-argument callback whose captured function and argument are cast differently per case
 * before being forwarded to SuspendAnimationKt.
 */
package androidx.compose.animation.core;

import base.FunctionBase;

import functions.ComposableFunction2;
import functions.ValueCallback;

public final class l_2 implements ValueCallback {
    public final int b;
    public final FunctionBase c;

    public l_2(FunctionBase function, int caseIndex) {
        this.b = caseIndex;
        this.c = function;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object arg) {
        switch (this.b) {
            case 0:
                // Index 0 expects an AnimationScope argument and a ComposableFunction2, and any
                // other index expects a Long and a ValueCallback.
                return SuspendAnimationKt.j((ComposableFunction2) this.c, (AnimationScope) arg);
            default:
                return SuspendAnimationKt.g((ValueCallback) this.c, (Long) arg);
        }
    }
}
