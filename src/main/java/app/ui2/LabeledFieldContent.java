/*
 * Restarts one RewardNumberInput call when its recompose scope is invalidated, using the label,
 * callback, value, enabled flag, modifier and aggregate flag captured at construction. It returns
 * Unit after the call.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledFieldContent implements Function2 {
    public final int $$changed;
    /**
     * Records which optional parameters were left at their defaults; invoke passes it back
     * unchanged, so the restarted call resolves the same defaults.
     */
    public final int $$default;
    public final boolean $aggregate;
    public final boolean $enabled;
    public final String $label;
    public final Modifier $modifier;
    public final Function1 $onChange;
    public final int $value;

    public LabeledFieldContent(String label, Function1 onChange, int value, boolean enabled, Modifier modifier, boolean aggregate, int changed, int defaults) {
        this.$label = label;
        this.$onChange = onChange;
        this.$value = value;
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$aggregate = aggregate;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object num) {
        Composer composer = (Composer) composerArg;
        ((Integer) num).getClass();
        // Only the change mask gets the force bit; the defaults mask is not a change mask and is
        // passed as is.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RewardModuleScreenKt.RewardNumberInput(this.$label, this.$onChange, this.$value, this.$enabled, this.$modifier, this.$aggregate, composer, updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
