/*
 * Re-invokes one of two app components with the label, description, icon and modifier captured at
 * construction: kind 0 draws AppEmptyView, and any other kind draws AppMenuRow. invoke takes a
 * composer and a changed value; the composer is forwarded, while the changed value is replaced by
 * the captured mask.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import UnitHolder.Unit;

import functions.ComposableFunction2;

public final class IconContent implements ComposableFunction2 {
    public final int $$changed;
    public final String $description;
    public final ImageVector $icon;
    public final String $label;
    public final Modifier $modifier;
    public final int kind;

    public IconContent(String label, String description, ImageVector icon, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$label = label;
        this.$description = description;
        this.$icon = icon;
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
                // The captured mask gets its lowest bit set before updateChangedFlags (4 becomes
                // 5, for example), so the component is called as a forced call.
                AppComponentsKt.AppEmptyView(this.$label, this.$description, this.$icon, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                AppComponentsKt.AppMenuRow(this.$label, this.$description, this.$icon, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
