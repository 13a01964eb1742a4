/*
 * Composable lambda holding five captured objects and a changed int, with a case index picking one
 * of five targets. Cases 0 to 2 pass the captured int through unchanged and return the target's
 * result. Cases 3 and above call a screen-level composable and return a fixed value.
 */
package androidx.compose.animation.core;

import androidx.compose.material3.ListItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import cloud.renrira.classcheck.data.StudentSummary;

import java.util.List;

import app.ui2.CheckScreenKt;
import app.ui2.StudentComponents;

import functions.ComposableAction;
import functions.ComposableFunction2;
import functions.ValueCallback;

public final class s implements ComposableFunction2 {
    public final int b;
    public final int c;
    public final Object d;
    public final Object h;
    public final Object g;
    public final Object e;
    public final Object f;

    /**
     * Fixes the case at 2 and stores its four parameters in f, g, e and h. Case 2 reads them back
     * as f, g, e, h, so the target receives them in the order they were given here.
     */
    public s(ComposableLambdaImpl lambda, Object param1, Object param2, Object param3, Object param4, int changed) {
        this.b = 2;
        this.d = lambda;
        this.f = param1;
        this.g = param2;
        this.e = param3;
        this.h = param4;
        this.c = changed;
    }

    /**
     * Stores the five objects in d, e, f, g and h in order, so every case except 2 reads them back
     * in constructor order.
     */
    public s(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int caseIndex) {
        this.b = caseIndex;
        this.d = first;
        this.e = second;
        this.f = third;
        this.g = fourth;
        this.h = fifth;
        this.c = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composer, Object changed) {
        switch (this.b) {
            case 0:
                return TransitionKt.i((Transition) this.d, (Transition.TransitionAnimationState) this.e, this.f, this.g, (FiniteAnimationSpec) this.h,  this.c,  (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return ListItemKt.b((ComposableFunction2) this.d, (ComposableFunction2) this.e, (ComposableFunction2) this.f, (ComposableFunction2) this.g, (ComposableFunction2) this.h,  this.c,  (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return ComposableLambdaImpl.n((ComposableLambdaImpl) this.d, this.f,this.g, this.e, this.h, this.c, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                // Sets the lowest bit of the captured flags before updateChangedFlags, so a
                // captured 6 becomes 7; the default case does the same.
                CheckScreenKt.weekdayColorPage((String) this.d, (List) this.e, (ValueCallback) this.f, (ValueCallback) this.g, (ComposableAction) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return y1.w.a;
            default:
                // Handles index 4 and any value not matched above.
                StudentComponents.StudentGridCard((StudentSummary) this.d, (Modifier) this.e, (String) this.f, (ComposableAction) this.g, (ComposableAction) this.h, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.c | 1));
                return y1.w.a;
        }
    }
}
