/*
 * Composable content lambda that forwards to one of five targets chosen by a case index. Each case
 * passes the captured object d, the captured int c, the composer and the unboxed changed flags,
 * and returns whatever the target returns.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction2;
import functions.ComposableFunction3;

public final class d_2 implements ComposableFunction2 {
    public final int b;
    public final Object d;
    /**
     * Int fixed at construction and passed through unchanged as the second argument of every
     * target.
     */
    public final int c;

    /**
     * The parameter order differs from the field order, so the stored int comes second and the
     * case index last.
     */
    public d_2(Object target, int changed, int caseIndex) {
        this.b = caseIndex;
        this.d = target;
        this.c = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composer, Object changed) {
        switch (this.b) {
            case 0:
                return InfiniteTransition.a((InfiniteTransition) this.d, this.c, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return BoxKt.a((Modifier) this.d, this.c, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return LazySaveableStateHolderKt.b((ComposableFunction3) this.d, this.c, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return CoreTextFieldKt.d((TextFieldSelectionManager) this.d, this.c, (Composer) composer, ((Integer) changed).intValue());
            // Handles index 4 and any other value outside 0 to 3.
            default:
                return TextLinkScope.l((TextLinkScope) this.d, this.c, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
