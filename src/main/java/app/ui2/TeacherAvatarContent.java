/*
 * Re-invokes TeacherAvatar with a captured title, subtitle and modifier, forwarding the composer
 * and a changed mask derived from the captured one. Both kind branches make the same call with the
 * same values, so kind does not alter what is drawn.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TeacherAvatarContent implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final String $subtitle;
    public final String $title;
    public final int kind;

    public TeacherAvatarContent(String title, String subtitle, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Modifier modifier;
        int changedFlags;
        String title;
        String subtitle;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // The low bit of the captured mask is set before updateChangedFlags (6 becomes 7,
                // for example), and both branches read the fields into locals in the same order.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                title = this.$title;
                subtitle = this.$subtitle;
                modifier = this.$modifier;
                AvatarImages.TeacherAvatar(title, subtitle, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                title = this.$title;
                subtitle = this.$subtitle;
                modifier = this.$modifier;
                AvatarImages.TeacherAvatar(title, subtitle, modifier, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
