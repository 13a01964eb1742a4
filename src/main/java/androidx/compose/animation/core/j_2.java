/*
 * Zero-argument action that passes the captured AnimationState to SuspendAnimationKt.d for index
 * 0, or to SuspendAnimationKt.i for any other index.
 */
package androidx.compose.animation.core;

import functions.ComposableAction;

public final class j_2 implements ComposableAction {
    public final int b;
    public final AnimationState c;

    public j_2(int caseIndex, AnimationState animationState) {
        this.b = caseIndex;
        this.c = animationState;
    }

    @Override // functions.ComposableAction
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return SuspendAnimationKt.d(this.c);
            default:
                return SuspendAnimationKt.i(this.c);
        }
    }
}
