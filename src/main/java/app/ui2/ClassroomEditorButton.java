/*
 * Composable body for a dialog's confirm button. Each composition works out whether the button is
 * enabled and reuses a remembered ClassActionHandler as its click handler. The handler is rebuilt
 * only when the scope, editing state, save callback, text, title or dismiss callback changes, so a
 * click acts on current values. The button label is a remembered composable lambda that reads the
 * same editing state.
 */
package app.ui2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ClassroomEditorButton implements m2.e_2 {
    public final MutableState editingState;
    public final boolean enabled;
    public final x2.w scope;
    public final m2.f_2 onSave;
    public final m2.a_2 onDismiss;
    public final String text;
    public final String title;

    public ClassroomEditorButton(String text, boolean enabled, x2.w scope, MutableState editingState, m2.f_2 onSave, String title, m2.a_2 onDismiss) {
        this.text = text;
        this.enabled = enabled;
        this.scope = scope;
        this.editingState = editingState;
        this.onSave = onSave;
        this.title = title;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // The first argument is false only when the low two bits of changed equal 2. In that case
        // the composer may skip this body, and the else branch calls skipToGroupEnd.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1437310331, changed, -1, "cloud.renrira.classcheck.ClassroomEditorDialog.<anonymous> (ClassManagementScreen.kt:1472)");
            }
            String text = this.text;
            boolean blank = u2.m.t0(text);
            MutableState mutableState = this.editingState;
            // The button is enabled only when u2.m.t0 returns false for the text, the enabled flag
            // is set, and the editing state holds false. For example, t0 false, enabled true and
            // editing state true give false, so the button stays disabled while that state is
            // true.
            boolean buttonEnabled = !blank && this.enabled && !((Boolean) mutableState.getValue()).booleanValue();
            x2.w coroutineScope = this.scope;
            // The non-short-circuit | makes every changed call run, so each input is recorded in
            // its slot on every pass. Short-circuiting would skip later comparisons and leave
            // their slots out of step.
            boolean invalid = composer.changedInstance(coroutineScope) | composer.changed(mutableState);
            m2.f_2 save = this.onSave;
            invalid = invalid | composer.changedInstance(save) | composer.changed(text);
            String title = this.title;
            invalid = invalid | composer.changed(title);
            m2.a_2 dismiss = this.onDismiss;
            invalid = invalid | composer.changed(dismiss);
            Object remembered = composer.rememberedValue();
            // The Empty sentinel means nothing has been stored yet, as on the first composition.
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                ClassActionHandler handler = new ClassActionHandler(coroutineScope, mutableState, save, text, title, dismiss);
                composer.updateRememberedValue(handler);
                remembered = handler;
            }
            // The remembered handler becomes the click callback. The label lambda is remembered
            // under a fixed key and reads the editing state through ButtonContent.
            ButtonKt.Button((m2.a_2) remembered, null, buttonEnabled, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(268437, true, new ButtonContent(15, mutableState), composer, 54), composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return y1.w.a;
    }
}
