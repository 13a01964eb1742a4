/*
 * Replays one of two composable calls with a saved content callback: kind 0 calls
 * MineScreenKt.AboutHelpPage, and any other kind calls SettingsScreenKt.SettingsHeader.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentUpdater implements Function2 {
    public final int kind;
    public final Function0 content;
    public final int changedFlags;

    /**
     * The flags come first and kind second, which differs from the order in which the fields are
     * declared.
     */
    public ContentUpdater(int changedFlags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        int i = this.kind;
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
        ((Number) changed).intValue();
        switch (i) {
            case 0: {
                // Both branches OR bit 1 into the saved flags and pass them through
                // updateChangedFlags before the call; a saved 0 becomes 1.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MineScreenKt.AboutHelpPage(this.content, composer2, changedFlags);
                break;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SettingsScreenKt.SettingsHeader(this.content, composer2, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
