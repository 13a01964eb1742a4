/*
 * Handles the answer to a student import prompt. It closes the prompt by writing false to
 * importingState. Then, if previewState holds a StudentImportPreview, it builds a
 * StudentImportContinuation from the stored states and passes it with the scope to x2.y.t. The
 * Boolean argument of invoke is forwarded unchanged, and kind only becomes the continuation's last
 * argument.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.StudentImportPreview;

/**
 * Confirms a student import: closes the prompt and, if a preview is present, launches
 * {@link StudentImportContinuation} with the chosen option. {@link #kind} is passed on to it.
 */
public final class ImportConfirmAction implements m2.c_2 {

    /**
     * Kind 0 passes 0 to the continuation; any other value passes 1.
     */
    public final int kind;
    public final x2.w scope;
    public final MutableState importingState;
    public final MutableState previewState;
    public final MutableState resultState;
    public final ClassCheckRepository repository;
    public final Context context;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;

    public ImportConfirmAction(
            x2.w scope,
            MutableState importingState,
            MutableState previewState,
            MutableState resultState,
            ClassCheckRepository repository,
            Context context,
            MutableState stateI,
            MutableState stateJ,
            MutableState stateK,
            int kind) {
        this.kind = kind;
        this.scope = scope;
        this.importingState = importingState;
        this.previewState = previewState;
        this.resultState = resultState;
        this.repository = repository;
        this.context = context;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
    }

    @Override
    public Object invoke(Object onDone) {
        // The argument must be a non-null Boolean; it is unboxed before any state changes, so a
        // bad value throws while the prompt is still open.
        boolean onDoneBoolean = (Boolean) onDone;
        switch (kind) {
            case 0: {
                // The prompt is closed first and whatever the preview holds, so a null preview
                // still dismisses it without starting any work.
                importingState.setValue(Boolean.FALSE);

                // The same previewState object is also handed to the continuation.
                StudentImportPreview current = (StudentImportPreview) previewState.getValue();
                if (current != null) {
                    x2.y.t(scope, null, null,
                            new StudentImportContinuation(
                                    resultState, repository, current, onDoneBoolean,
                                    context, stateI, previewState,
                                    stateJ, stateK,
                                    null, 0),
                            3);
                }
                return y1.w.a;
            }
            // The same steps as kind 0; only the trailing 1 differs.
            default: {
                importingState.setValue(Boolean.FALSE);

                StudentImportPreview current = (StudentImportPreview) previewState.getValue();
                if (current != null) {
                    x2.y.t(scope, null, null,
                            new StudentImportContinuation(
                                    resultState, repository, current, onDoneBoolean,
                                    context, stateI, previewState,
                                    stateJ, stateK,
                                    null, 1),
                            3);
                }
                return y1.w.a;
            }
        }
    }
}
