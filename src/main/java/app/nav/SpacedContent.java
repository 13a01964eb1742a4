/*
 * Re-invokes AppDivider with a captured modifier and spacing and forwards the composer. The
 * captured defaults mask is passed unchanged, while the changed mask gets its low bit set.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import UnitHolder.Unit;

import functions.ComposableFunction2;

public final class SpacedContent implements ComposableFunction2 {
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final float $space;

    public SpacedContent(Modifier modifier, float space, int changed, int defaults) {
        this.$modifier = modifier;
        this.$space = space;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // $$default goes through as is, so parameters the first caller left at their defaults stay
        // defaulted; the changed mask 2, for example, becomes 3 before updateChangedFlags.
        AppComponentsKt.AppDivider(this.$modifier, this.$space, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
