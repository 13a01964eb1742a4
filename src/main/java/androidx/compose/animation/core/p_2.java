/*
 * Callback given a DisposableEffectScope that forwards it with the captured Transition to
 * TransitionKt.h for index 0, or to TransitionKt.c for any other index.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import functions.ValueCallback;

public final class p_2 implements ValueCallback {
    public final int b;
    public final Transition c;

    public p_2(Transition transition, int caseIndex) {
        this.b = caseIndex;
        this.c = transition;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object scope) {
        switch (this.b) {
            case 0:
                return TransitionKt.h(this.c, (DisposableEffectScope) scope);
            default:
                return TransitionKt.c(this.c, (DisposableEffectScope) scope);
        }
    }
}
