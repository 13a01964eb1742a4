/*
 * Restarts one of two label, enabled and click rows when its recompose scope is invalidated: id 0
 * calls MineScreenKt.statsPickerRow and any other id calls RecordsScreenKt.RecordDateModeRow. Both
 * receive the same three captured values and a force-flagged change mask.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final int $$changed;
    /**
     * Set once in the constructor and only selects which row function is called again; every other
     * field is shared by both.
     */
    public final int $r8$classId;
    public final boolean $enabled;
    public final String $label;
    public final Function0 $onClick;

    public TextContentLambda(String label, boolean enabled, Function0 onClick, int changed, int classId) {
        this.$r8$classId = classId;
        this.$label = label;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object num) {
        int i = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) num;
        switch (i) {
            case 0:
                integer.getClass();
                // Forcing bit 1 makes the picker row recompose even if its label, flag and
                // callback compare equal.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MineScreenKt.statsPickerRow(this.$label, this.$enabled, this.$onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                integer.intValue();
                // The records row receives the same captured values and forced mask as the picker
                // row.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RecordsScreenKt.RecordDateModeRow(this.$label, this.$enabled, this.$onClick, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
