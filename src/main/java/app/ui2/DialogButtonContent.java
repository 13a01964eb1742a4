/*
 * Composable content for three dialog buttons, with the action field choosing which one is drawn.
 * Actions 0 and 2 draw a text button that is enabled while enabledState holds false and calls
 * onClick directly. Action 1 draws a filled button, passed enabled as false, that uses the theme's
 * error color. Its click handler is a remembered DismissibleAction built over onClick and the
 * state. Every branch follows the composer's skip check and wraps its work in trace events.
 */
package app.ui2;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;

public final class DialogButtonContent implements m2.e_2 {
    public final MutableState enabledState;
    public final int action;
    public final m2.a_2 onClick;

    public DialogButtonContent(m2.a_2 onClick, MutableState enabledState, int action) {
        this.action = action;
        this.onClick = onClick;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.action) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // Same skip rule as the other branches: when the low bits equal 2, the composer
                // may skip the whole body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2071659075, changed, -1, "cloud.renrira.classcheck.ClassroomEditorDialog.<anonymous> (ClassManagementScreen.kt:1487)");
                    }
                    // enabledState is inverted here: true disables the button, so clicks are
                    // blocked while the flag is set.
                    boolean buttonEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                    ComposableLambda content = PageLambdas.pageLambda67;
                    m2.a_2 click = this.onClick;
                    // onClick is passed straight through, so this branch needs no remembered
                    // value. The label is the shared PageLambdas.pageLambda67.
                    ButtonKt.TextButton(click, null, buttonEnabled, null, null, null, null, null, null, content, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return y1.w.a;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-213854587, changed, -1, "cloud.renrira.classcheck.RecordNoteEditorDialog.<anonymous> (RecordNotesComponents.kt:193)");
                    }
                    m2.a_2 click = this.onClick;
                    // The remembered DismissibleAction is rebuilt only when onClick changes or
                    // nothing is stored yet. enabledState is not part of this comparison.
                    boolean invalid = composer.changed(click);
                    Object remembered = composer.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissibleAction(click, this.enabledState, 5);
                        composer.updateRememberedValue(remembered);
                    }
                    // The enabled argument is false, so this button is drawn disabled whatever the
                    // state holds. Its container color is taken from the color scheme's error
                    // color.
                    ButtonKt.Button((m2.a_2) remembered, null, false, null,
                            ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(MaterialTheme.INSTANCE.getColorScheme(composer,
                            MaterialTheme.$stable).getError_0d7_KjU(), 0L, 0L, 0L, composer,
                            ButtonDefaults.$stable << 12, 14), null, null, null, null, DialogLambdas2.lambdaF, composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return y1.w.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2125389330, changed, -1, "cloud.renrira.classcheck.ExchangeRuleEditor.<anonymous> (RewardModuleScreen.kt:617)");
                    }
                    // Same inversion as action 0, but with PageComposables.pageLambda18 as the
                    // label.
                    boolean buttonEnabled = !((Boolean) this.enabledState.getValue()).booleanValue();
                    ComposableLambda content = PageComposables.pageLambda18;
                    m2.a_2 click = this.onClick;
                    ButtonKt.TextButton(click, null, buttonEnabled, null, null, null, null, null, null, content, composer, 805306368, 506);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return y1.w.a;
            }
        }
    }
}
