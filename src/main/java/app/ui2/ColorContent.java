/*
 * Re-invokes RecordDayHeading with a captured color long and forwards the composer; the incoming
 * changed value is unboxed and then ignored.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ColorContent implements Function2 {
    public final long $color;
    public final int $$changed;

    public ColorContent(long color, int changed) {
        this.$color = color;
        this.$$changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured changed mask gets its low bit set (0 becomes 1, for example) before
        // updateChangedFlags.
        RecordsScreenKt.RecordDayHeading(this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
