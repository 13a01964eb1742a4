/*
 * Restart lambda that calls RewardModuleScreenKt.RewardValue again with the arguments captured at
 * construction, so Compose can rerun that call on its own.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClassroomEditorWrapper implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final int value;
    public final int changedFlags;
    public final int defaultFlags;

    public ClassroomEditorWrapper(String title, String subtitle, Modifier modifier, int value, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORing in 1 forces the call to run. updateChangedFlags converts the captured flags so
        // they can be reused, and defaultFlags is passed through unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        RewardModuleScreenKt.RewardValue(this.title, this.subtitle, this.modifier, this.value, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
