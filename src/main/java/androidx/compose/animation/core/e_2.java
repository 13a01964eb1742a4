/*
 * Zero-argument action that forwards its single captured object to one of two targets. Index 0
 * casts it to w for InfiniteTransition$run$1$1.f, and any other index passes it to
 * SeekableTransitionState.b.
 */
package androidx.compose.animation.core;

import functions.ComposableAction;

import x2.w;

public final class e_2 implements ComposableAction {
    public final int b;
    public final Object c;

    public e_2(Object target, int caseIndex) {
        this.b = caseIndex;
        this.c = target;
    }

    @Override // functions.ComposableAction
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return InfiniteTransition$run$1$1.f((w) this.c);
            default:
                return SeekableTransitionState.b((SeekableTransitionState) this.c);
        }
    }
}
