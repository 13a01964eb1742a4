/*
 * Restarts one RecordsScreenKt.RecordDateFilterDialog call when its scope is invalidated. It
 * replays the captured filter mode, the two colours, the click callback and the content lambda,
 * using a fresh Composer and a forced change mask.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StyledButtonContent implements Function2 {
    public final int $$changed;
    /**
     * Holds the DateFilterMode that invoke passes as the dialog's first argument.
     */
    public final DateFilterMode $$this$Button;
    public final long $containerColor;
    public final Function3 $content;
    public final long $contentColor;
    public final Function0 $onClick;

    public StyledButtonContent(DateFilterMode dateFilterMode, long containerColor, long contentColor, Function0 onClick, Function3 content, int changed) {
        this.$$this$Button = dateFilterMode;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object num) {
        Composer composer = (Composer) composerArg;
        ((Integer) num).intValue();
        // Setting bit 1 forces the dialog to recompose even when every captured argument compares
        // equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        RecordsScreenKt.RecordDateFilterDialog(this.$$this$Button, this.$containerColor, this.$contentColor, this.$onClick, this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
