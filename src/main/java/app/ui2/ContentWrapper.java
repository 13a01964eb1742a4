/*
 * Function2 that redraws RewardTrendChart with the captured list, passing the stored changed flags
 * with the lowest bit set through updateChangedFlags. Kind 0 and every other kind run the same
 * code, so kind has no effect on the result.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int kind;
    public final List items;
    public final int changed;

    /**
     * Mind the argument order: the second parameter is the flags and the third is kind.
     */
    public ContentWrapper(List list, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        Composer $composer = (Composer) composer;
        switch (this.kind) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RewardsScreenKt.RewardTrendChart(this.items, $composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RewardsScreenKt.RewardTrendChart(this.items, $composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
