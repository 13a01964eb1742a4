/*
 * Draws a single decorative icon, tinted with the theme's primary colour, for one of two row
 * layouts. $r8$classId chooses the layout: 0 gives a smaller icon with tighter padding, and any
 * other value gives the larger one. Each branch skips its work when Compose reports that nothing
 * changed, and it brackets the drawing with trace events only while tracing is on.
 */
package app.ui2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRowContent implements Function2 {
    public final ImageVector $icon;
    /**
     * Fixed at construction; it only selects the padding and size branch in invoke, since both
     * branches draw the same $icon.
     */
    public final int $r8$classId;

    public IconRowContent(ImageVector icon, int i) {
        this.$r8$classId = i;
        this.$icon = icon;
    }

    @Override
    public final Object invoke(Object composerArg, Object num) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) num;
                // The low two bits equal 2 when the caller reports no change; in that case, with
                // the force bit (1) also clear, composition is skipped and the previous output is
                // kept.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(22560522, intValue, -1, "cloud.renrira.classcheck.SettingsDestinationRow.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:392)");
                    }
                    // The colour is read inside the composition, so a theme change recomposes the
                    // icon with the new primary colour.
                    long primary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
                    Modifier padding = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(6));
                    // Padding is applied before size, so the 22dp icon sits inside a 34dp
                    // footprint (6 + 22 + 6).
                    Modifier sizedModifier = SizeKt.size_3ABfNKs(padding, Dp.constructor_impl(22));
                    // A null content description marks the icon as decorative, so accessibility
                    // services do not announce it.
                    IconKt.Icon_ww6aTOc(this.$icon, null, sizedModifier, primary, composer, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd must run on the skip path so the composer moves past this
                    // group's slots.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) num;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(663760218, intValue2, -1, "cloud.renrira.classcheck.ui.AppMenuRow.<anonymous>.<anonymous> (AppComponents.kt:467)");
                    }
                    long primary2 = MaterialTheme.INSTANCE.getColorScheme(composer2, MaterialTheme.$stable).getPrimary_0d7_KjU();
                    Modifier padding2 = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10));
                    // Same order of padding then size: a 23dp icon inside 10dp padding takes 43dp
                    // per side.
                    IconKt.Icon_ww6aTOc(this.$icon, null, SizeKt.size_3ABfNKs(padding2, Dp.constructor_impl(23)), primary2, composer2, 432, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
