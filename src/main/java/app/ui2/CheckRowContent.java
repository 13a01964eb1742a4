/*
 * Captures the arguments of one SettingsScreenKt.SettingToggle call so that invoke can replay it
 * later with a Composer, together with the change flags saved at construction.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CheckRowContent implements Function2 {
    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public final Function1 onClick;

    public final boolean selected;

    /**
     * These are two separate change-flag words, stored as the constructor received them. Only the
     * first is altered on replay; the second reaches SettingToggle untouched.
     */
    public final int changedFlags;
    public final int extraFlags;

    public CheckRowContent(String title, String subtitle, boolean enabled, Function1 onClick, boolean selected, int changed0, int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
        this.changedFlags = changed0;
        this.extraFlags = changed1;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // Bit 1 is always ORed into the first flag word before it goes through updateChangedFlags,
        // so a zero word replays as 1.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SettingsScreenKt.SettingToggle(this.title, this.subtitle, this.enabled, this.onClick, this.selected, composer2, changedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
