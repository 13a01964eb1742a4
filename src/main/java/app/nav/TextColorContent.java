/*
 * Re-invokes one of two components with a captured text, subtitle, color held as a long, and
 * modifier: kind 0 draws AppStatTile, and any other kind draws AppPill. The composer passed to
 * invoke is forwarded, but the changed value passed in is only type-checked. The flags come from
 * the captured mask with its low bit set.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import UnitHolder.Unit;

import functions.ComposableFunction2;

public final class TextColorContent implements ComposableFunction2 {
    public final long $color;
    public final int $$changed;
    public final Modifier $modifier;
    public final String $subtitle;
    public final String $text;
    public final int kind;

    public TextColorContent(String text, String subtitle, long color, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$text = text;
        this.$subtitle = subtitle;
        this.$color = color;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // Setting the low bit turns a captured 8 into 9, for example, before
                // updateChangedFlags adjusts the mask.
                AppComponentsKt.AppStatTile(this.$text, this.$subtitle, this.$color, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                AppComponentsKt.AppPill(this.$text, this.$subtitle, this.$color, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
