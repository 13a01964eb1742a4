/*
 * Re-invokes a navigation component with a captured item list, the key of the selected item, a
 * selection callback and a modifier: kind 0 draws AppNavigationRail, and any other kind draws
 * AppBottomBar. The same four values feed either layout, so one class serves both the side rail
 * and the bottom bar. The selection callback is passed through untouched for the component to
 * call.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import UnitHolder.Unit;

import functions.ComposableFunction2;
import functions.ValueCallback;

public final class ItemListContent implements ComposableFunction2 {
    public final int $$changed;
    public final ArrayList $items;
    public final Modifier $modifier;
    public final ValueCallback $onSelect;
    public final String $selectedKey;
    public final int kind;

    public ItemListContent(ArrayList items, String selectedKey, ValueCallback onSelect, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$items = items;
        this.$selectedKey = selectedKey;
        this.$onSelect = onSelect;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        ValueCallback valueCallback;
        int changedFlags;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // OR-ing with 1 sets the low bit of the captured mask before updateChangedFlags
                // adjusts it; for example, 0 becomes 1 and 2 becomes 3.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                modifier = this.$modifier;
                valueCallback = this.$onSelect;
                AppComponentsKt.AppNavigationRail(this.$items, this.$selectedKey, valueCallback, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                modifier = this.$modifier;
                valueCallback = this.$onSelect;
                AppComponentsKt.AppBottomBar(this.$items, this.$selectedKey, valueCallback, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
