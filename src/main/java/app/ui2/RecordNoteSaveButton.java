/*
 * Composable body for the confirm button of a note dialog, branching on the editing flag. When
 * editing, it shows a disabled text button labelled by DialogLambdas2.lambdaB. Otherwise it shows
 * a filled button whose click handler is a remembered SaveClassAction, built from the captured
 * states, repository, identifiers, callbacks and scope. That button is enabled while
 * RecordNotesComponentsKt.readFlag on the saving state returns false, and its label lambda reads
 * the same saving state.
 */
package app.ui2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cloud.renrira.classcheck.data.ClassCheckRepository;

public final class RecordNoteSaveButton implements m2.e_2 {
    public final MutableState errorState;
    public final boolean editing;
    public final x2.w scope;
    public final String className;
    public final ClassCheckRepository repository;
    public final String schoolId;
    public final String className2;
    public final m2.a_2 onSuccess;
    public final MutableState nameState;
    public final MutableState savingState;
    public final m2.a_2 saveAction;

    public RecordNoteSaveButton(MutableState errorState, MutableState nameState, MutableState savingState, ClassCheckRepository repository, String schoolId, String className, String className2, m2.a_2 onSuccess, m2.a_2 saveAction, x2.w scope, boolean editing) {
        this.editing = editing;
        this.onSuccess = onSuccess;
        this.errorState = errorState;
        this.scope = scope;
        this.repository = repository;
        this.schoolId = schoolId;
        this.className = className;
        this.className2 = className2;
        this.saveAction = saveAction;
        this.nameState = nameState;
        this.savingState = savingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1755151254, changed, -1, "cloud.renrira.classcheck.RecordNoteEditorDialog.<anonymous> (RecordNotesComponents.kt:171)");
            }
            boolean isEditing = this.editing;
            m2.a_2 success = this.onSuccess;
            if (isEditing) {
                // Each branch opens its own replace group with a distinct key. When the editing
                // flag flips, the old button is replaced rather than reusing the other branch's
                // slots.
                composer.startReplaceGroup(-779116214);
                ButtonKt.TextButton(success, null, false, null, null, null, null, null, null, DialogLambdas2.lambdaB, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-779031398);
                // Each input that SaveClassAction captures is compared here, except the saving
                // state. The results are joined with non-short-circuit | so every comparison
                // records its slot, and a change to any of them rebuilds the action.
                boolean invalid = composer.changed(isEditing);
                MutableState error = this.errorState;
                invalid = invalid | composer.changed(error);
                x2.w coroutineScope = this.scope;
                invalid = invalid | composer.changedInstance(coroutineScope);
                ClassCheckRepository repo = this.repository;
                invalid = invalid | composer.changedInstance(repo);
                String school = this.schoolId;
                invalid = invalid | composer.changed(school);
                String firstName = this.className;
                invalid = invalid | composer.changed(firstName);
                String secondName = this.className2;
                invalid = invalid | composer.changed(secondName);
                m2.a_2 save = this.saveAction;
                // onSuccess is compared as well as saveAction, because the action captures both.
                invalid = invalid | composer.changed(save) | composer.changed(success);
                MutableState name = this.nameState;
                invalid = invalid | composer.changed(name);
                Object remembered = composer.rememberedValue();
                // savingState is read after rememberedValue and is not among the compared inputs,
                // so a new saving state object on its own keeps the stored action.
                MutableState saving = this.savingState;
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    // Mind the argument order. className and className2 fill SaveClassAction's
                    // className and subject, saveAction becomes its onSuccess, and onSuccess
                    // becomes its onFailure. isEditing is always false in this branch, so the
                    // action's own editing guard does not block it.
                    remembered = new SaveClassAction(name, saving, error, repo, school, firstName, secondName, save, success, coroutineScope, isEditing);
                    composer.updateRememberedValue(remembered);
                }
                // Disabled whenever readFlag reports the saving state set. SaveClassAction sets
                // that state to true before it starts its work.
                ButtonKt.Button((m2.a_2) remembered, null, !RecordNotesComponentsKt.readFlag(saving), null, null, null, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-882335914, true, new ButtonContent(18, saving), composer, 54),
                        composer, 805306368, 506);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return y1.w.a;
    }
}
