package app.ui2;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

/**
 * Composable content that shows a TextButton running a remembered {@link LoadAction}.
 * The button is enabled while the selected flag in {@code stateG} is off.
 */
public final class TextButtonContent implements m2.e_2 {

    public final int kind;
    public final x2.w scope;
    public final ClassCheckRepository repository;
    public final ClassroomEntity classroom;
    public final Context context;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;

    /**
     * @param kind       0 or another value; selects the action and the button label
     * @param context    the Context handed to the action
     * @param stateG     flag state that disables the button while set
     * @param stateH     state handed to the action
     * @param stateI     state handed to the action
     * @param repository the ClassCheckRepository
     * @param classroom  the classroom the action works on
     * @param scope      the coroutine scope for the action
     */
    public TextButtonContent(
            int kind,
            Context context,
            MutableState stateG,
            MutableState stateH,
            MutableState stateI,
            ClassCheckRepository repository,
            ClassroomEntity classroom,
            x2.w scope) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.classroom = classroom;
        this.context = context;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
    }

    @Override
    public Object invoke(Object composer, Object $changed) {
        Composer c = (Composer) composer;
        int changedFlags = ((Integer) $changed).intValue();

        // Skips the body and keeps the previous output when the low two bits of $changed equal 2
        // and the composer allows skipping.
        if (!c.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            c.skipToGroupEnd();
            return y1.w.a;
        }

        // traceEventStart and traceEventEnd are both guarded by isTraceInProgress, so they always
        // come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    kind == 0 ? 2077292275 : -1968396620,
                    changedFlags, -1,
                    kind == 0
                            ? "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:795)"
                            : "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:815)");
        }

        // Read on every composition, so the enabled flag follows stateG even while the cached
        // action is reused.
        boolean enabled = !ClassManagementScreen.readSelectedFlag(stateG);

        // Rebuild the remembered action when any captured input changed
        boolean slot1 = c.changedInstance(scope);
        boolean slot2 = c.changedInstance(repository);
        boolean slot3 = c.changed(classroom);
        boolean slot4 = c.changedInstance(context);

        Object cached = c.rememberedValue();

        // The four changed calls are combined with | rather than ||, so each one runs on every
        // composition and the slot checks keep the same sequence. changedInstance compares by
        // identity, while changed compares the classroom by equals.
        boolean needRebuild = (slot1 | slot2 | slot3 | slot4)
                              || cached == Composer.Companion.getEmpty();
        if (needRebuild) {
            // The mapping is inverted: kind 0 builds LoadAction 1, and any other kind builds
            // LoadAction 0. stateG, stateH and stateI are captured but not compared, so a cached
            // action keeps the states it was built with.
            LoadAction action = (kind == 0)
                    ? new LoadAction(1, context, stateG, stateH, stateI, repository, classroom, scope)
                    : new LoadAction(0, context, stateG, stateH, stateI, repository, classroom, scope);
            c.updateRememberedValue(action);
            cached = action;
        }

        ButtonKt.TextButton(
                (m2.a_2) cached,
                null,
                enabled,
                null,
                null,
                null,
                null,
                null,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                        kind == 0 ? 523967574 : 773245975,
                        true,
                        new ButtonContent(kind == 0 ? 17 : 3, stateG),
                        c, 54),
                c, 805306368, 506
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return y1.w.a;
    }
}
