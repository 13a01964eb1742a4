/*
 * Starts a classroom operation in the background when clicked. invoke raises the busy flag and
 * clears any earlier error. It then launches ClassroomActionCoroutine through x2.y.t on the
 * captured scope, handing it the repository, classroom, context and the result, error and busy
 * states. The two kinds differ only in the last number given to the coroutine.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadAction implements Function0 {
    public final int kind;
    public final x2.w scope;
    public final MutableState busyState;
    public final MutableState errorState;
    public final ClassCheckRepository repository;
    public final ClassroomEntity classroom;
    public final Context context;
    public final MutableState resultState;

    /**
     * Kind comes first and the scope last, with the states in busy, error, result order; swapping
     * two MutableState arguments would mix them up without any error.
     */
    public LoadAction(int i, Context context, MutableState busyState, MutableState errorState, MutableState resultState, ClassCheckRepository classCheckRepository, ClassroomEntity classroomEntity, x2.w coroutineScope) {
        this.kind = i;
        this.scope = coroutineScope;
        this.busyState = busyState;
        this.errorState = errorState;
        this.repository = classCheckRepository;
        this.classroom = classroomEntity;
        this.context = context;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ClassCheckRepository classCheckRepository = this.repository;
                ClassroomEntity classroomEntity = this.classroom;
                Context context = this.context;
                MutableState mutableState = this.resultState;
                MutableState busy = this.busyState;
                MutableState error = this.errorState;
                // Busy is set and the error reset before the launch, so the UI reflects the new
                // attempt while the coroutine runs with these same state objects.
                ClassManagementScreen.writeCheckedFlag(busy, true);
                error.setValue(null);
                // Kind 0 passes 1 to the coroutine and any other kind passes 0, so the number is
                // the reverse of kind.
                ClassroomActionCoroutine coroutine = new ClassroomActionCoroutine(classCheckRepository, classroomEntity, context, mutableState, error, busy, null, 1);
                x2.y.t(this.scope, null, null, coroutine, 3);
                break;
            }
            default: {
                ClassCheckRepository classCheckRepository = this.repository;
                ClassroomEntity classroomEntity = this.classroom;
                Context context = this.context;
                MutableState mutableState = this.resultState;
                MutableState busy = this.busyState;
                MutableState error = this.errorState;
                ClassManagementScreen.writeCheckedFlag(busy, true);
                error.setValue(null);
                ClassroomActionCoroutine coroutine2 = new ClassroomActionCoroutine(classCheckRepository, classroomEntity, context, mutableState, error, busy, null, 0);
                x2.y.t(this.scope, null, null, coroutine2, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
