/*
 * Zero-argument action that forwards the captured Transition to Transition.a for index 0, or to
 * Transition.c for any other index.
 */
package androidx.compose.animation.core;

import functions.ComposableAction;

public final class m implements ComposableAction {
    public final int b;
    public final Transition c;

    public m(Transition transition, int caseIndex) {
        this.b = caseIndex;
        this.c = transition;
    }

    @Override // functions.ComposableAction
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return Transition.a(this.c);
            default:
                return Transition.c(this.c);
        }
    }
}
