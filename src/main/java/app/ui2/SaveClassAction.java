/*
 * Click handler that starts a save at most once per saving period. It reads the name from
 * nameState. Only if the saving flag is off and editing is false does it set saving to true, clear
 * the error, and hand a ClassCheckActionCoroutine to x2.y.t with the captured scope. The coroutine
 * receives both states along with both callbacks.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;

public final class SaveClassAction implements m2.a_2 {
    public final MutableState errorState;
    public final boolean editing;
    public final x2.w scope;
    public final String className;
    public final ClassCheckRepository repository;
    public final String schoolId;
    public final MutableState savingState;
    public final MutableState nameState;
    public final m2.a_2 onFailure;
    public final m2.a_2 onSuccess;
    public final String subject;

    public SaveClassAction(MutableState nameState, MutableState savingState, MutableState errorState, ClassCheckRepository repository, String schoolId, String className, String subject, m2.a_2 onSuccess, m2.a_2 onFailure, x2.w scope, boolean editing) {
        this.nameState = nameState;
        this.editing = editing;
        this.scope = scope;
        this.savingState = savingState;
        this.errorState = errorState;
        this.repository = repository;
        this.schoolId = schoolId;
        this.className = className;
        this.subject = subject;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        // The name is read at click time, so the latest typed value is the one saved.
        String name = (String) this.nameState.getValue();
        if (!RecordNotesComponentsKt.readFlag(this.savingState) && !this.editing) {
            // Setting saving to TRUE before the hand-off makes any further click return early
            // until that flag is cleared.
            this.savingState.setValue(Boolean.TRUE);
            // Clearing the error first keeps a message from an earlier attempt from showing during
            // the new one.
            this.errorState.setValue(null);
            ClassCheckActionCoroutine classCheckActionCoroutine = new ClassCheckActionCoroutine(this.repository, this.schoolId, this.className, this.subject, name, this.onSuccess, this.onFailure, this.errorState, this.savingState, null);
            // Runs the save coroutine in the given scope
            x2.y.t(this.scope, null, null, classCheckActionCoroutine, 3);
        }
        return y1.w.a;
    }
}
