/*
 * Function2 that redraws text content: kind 0 draws a page title and any other kind draws an
 * AvatarBadge. Each call takes the composer, then the stored changed flags with the lowest bit
 * set, then the text, in that order.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final String text;
    public final int changed;

    /**
     * The second argument is the flags and the third is kind.
     */
    public ScreenContent(String str, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer $composer = (Composer) composer;
        switch (this.kind) {
            case 0:
                CommonComponentsKt.pageTitle($composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
            default:
                StudentComponents.AvatarBadge($composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.text);
                return Unit.INSTANCE;
        }
    }
}
