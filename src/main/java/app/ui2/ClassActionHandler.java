/*
 * Acts as a click or dismiss handler that does one of six jobs, picked by kind, and each
 * constructor fixes that kind. The six reference fields are shared slots whose meaning changes
 * with kind: one field may hold a MutableState, a coroutine scope, a repository, a string or a
 * callback. Each switch branch casts the slots back to what its own constructor stored. Four
 * branches hand a task object and a scope to BuildersKt.t. Case 0 edits a selection set or reports
 * a classroom id, and the default branch closes the first open flag among six boolean states.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.lifecycle.ClassActionCoroutine;
import app.ui.state.SuspendTask;

import cloud.renrira.classcheck.data.ClassCheckBackup;
import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.RecordSummary;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ClassActionHandler implements Function0 {
    /**
     * Each constructor sets this to a value from 0 to 5. Any value that invoke's switch does not
     * list, including the 5 set by the first constructor, takes the default branch.
     */
    public final int kind;
    public final MutableState primaryState;

    /**
     * This is typed Object because it holds a MutableState for every kind except 1, where it
     * carries the message string.
     */
    public final Object confirmState;

    /**
     * This holds a MutableState for every kind except 1, where it carries the confirm text.
     */
    public final Object loadingState;

    /**
     * The contents depend on kind: a MutableState for kinds 0, 3 and 5, the onConfirm Function0
     * for kind 1, a ClassCheckRepository for kind 2 and a RecordSummary for kind 4.
     */
    public final Object errorState;
    /**
     * This holds a ClassroomEntity for kind 0, a CoroutineScope for kinds 1 to 4, and a boolean
     * MutableState for kind 5.
     */
    public final Object target;
    /**
     * The contents depend on kind: a Function1 for kinds 0 and 2, a Function3 for kind 1, a
     * ClassCheckBackup for kind 3, a ClassCheckRepository for kind 4 and a boolean MutableState
     * for kind 5.
     */
    public final Object callback;

    /**
     * This is kind 5, where all six slots hold boolean states. The parameter order is the order in
     * which the default branch checks and closes them.
     */
    public ClassActionHandler(MutableState primaryState, MutableState confirmState, MutableState loadingState, MutableState errorState, MutableState target, MutableState callback) {
        this.kind = 5;
        this.primaryState = primaryState;
        this.confirmState = confirmState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.target = target;
        this.callback = callback;
    }

    /**
     * This is kind 0, a tap on one classroom: the classroom goes into target and the id callback
     * into callback.
     */
    public ClassActionHandler(ClassroomEntity classroomEntity, Function1 valueCallback, MutableState primaryState, MutableState confirmState, MutableState loadingState, MutableState errorState) {
        this.kind = 0;
        this.target = classroomEntity;
        this.callback = valueCallback;
        this.primaryState = primaryState;
        this.confirmState = confirmState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }


    /**
     * This is kind 1: the two strings and onConfirm are parked in state slots and later cast back
     * to build an ImportSettingsTask.
     */
    public ClassActionHandler(CoroutineScope coroutineScope, MutableState primaryState, Function3 lambda, String message, String confirmText, Function0 onConfirm) {
        this.kind = 1;
        this.target = coroutineScope;
        this.primaryState = primaryState;
        this.callback = lambda;
        this.confirmState = message;
        this.loadingState = confirmText;
        this.errorState = onConfirm;
    }


    /**
     * This is kind 2: the repository is stored in errorState, and invoke reads it back from there.
     */
    public ClassActionHandler(CoroutineScope coroutineScope, ClassCheckRepository classCheckRepository, Function1 valueCallback, MutableState primaryState, MutableState confirmState, MutableState loadingState) {
        this.kind = 2;
        this.target = coroutineScope;
        this.errorState = classCheckRepository;
        this.callback = valueCallback;
        this.primaryState = primaryState;
        this.confirmState = confirmState;
        this.loadingState = loadingState;
    }

    /**
     * This is kind 3: the backup is stored in callback. primaryState must hold a String or null,
     * because invoke casts its value to String.
     */
    public ClassActionHandler(MutableState primaryState, MutableState confirmState, MutableState loadingState, MutableState errorState, ClassCheckBackup classCheckBackup, CoroutineScope coroutineScope) {
        this.kind = 3;
        this.target = coroutineScope;
        this.primaryState = primaryState;
        this.confirmState = confirmState;
        this.loadingState = loadingState;
        this.callback = classCheckBackup;
        this.errorState = errorState;
    }

    /**
     * This is kind 4: the repository goes into callback and the record summary into errorState.
     */
    public ClassActionHandler(CoroutineScope coroutineScope, MutableState primaryState, ClassCheckRepository classCheckRepository, RecordSummary recordSummary, MutableState confirmState, MutableState loadingState) {
        this.kind = 4;
        this.target = coroutineScope;
        this.primaryState = primaryState;
        this.callback = classCheckRepository;
        this.errorState = recordSummary;
        this.confirmState = confirmState;
        this.loadingState = loadingState;
    }


    @Override
    public Object invoke() {
        switch (this.kind) {

            case 0: {
                ClassroomEntity target = (ClassroomEntity) this.target;

                Function1 callback = (Function1) this.callback;
                MutableState primaryState = this.primaryState;
                MutableState confirmState = (MutableState) this.confirmState;
                MutableState loadingState = (MutableState) this.loadingState;
                MutableState errorState = (MutableState) this.errorState;

                // Nothing happens while readSelectedFlag is true for primaryState. Otherwise
                // readCheckedFlag on confirmState picks between toggling the id in the
                // loadingState set and reporting the id.
                if (!ClassManagementScreen.readSelectedFlag(primaryState)) {
                    // The toggle replaces the set with a new one rather than changing it in place.
                    // For example, {3, 5} with id 5 becomes {3}, and with id 4 it becomes {3, 4,
                    // 5}.
                    if (ClassManagementScreen.readCheckedFlag(confirmState)) {
                        // 多选模式下切换该班级的选中状态
                        loadingState.setValue(((Set) loadingState.getValue()).contains(target.getId()) ? SetsKt.minus((Set) loadingState.getValue(), target.getId()) : SetsKt.plus((Set) loadingState.getValue(), target.getId()));
                    }
                    else {
                        // The id is passed to the callback first and then written to errorState;
                        // with id 7, callback.invoke(7) runs before errorState becomes 7.
                        callback.invoke(target.getId());
                        errorState.setValue(target.getId());
                    }
                }
                return Unit.INSTANCE;
            }

            case 1: {
                CoroutineScope coroutineScope = (CoroutineScope) this.target;
                MutableState primaryState = this.primaryState;
                Function3 callback = (Function3) this.callback;

                String message = (String) this.confirmState;

                String confirmText = (String) this.loadingState;
                Function0 onConfirm = (Function0) this.errorState;

                // The scope and a new ImportSettingsTask carrying the state, the Function3, both
                // strings and onConfirm are handed to BuildersKt.t.
                BuildersKt.t(coroutineScope, null, null, new ImportSettingsTask(primaryState, callback, message, confirmText, onConfirm, null), 3);
                break;
            }

            case 2: {
                CoroutineScope target = (CoroutineScope) this.target;
                ClassCheckRepository repository = (ClassCheckRepository) this.errorState;
                Function1 onMessage = (Function1) this.callback;
                MutableState primaryState = this.primaryState;
                MutableState confirmState = (MutableState) this.confirmState;
                MutableState loadingState = (MutableState) this.loadingState;
                // The same ClassActionCoroutine class is built here with the final argument 2 and
                // in case 4 with 4, each with a different set of arguments.
                BuildersKt.t(target, null, null, new ClassActionCoroutine(repository, onMessage, primaryState, confirmState, loadingState, null, 2), 3);
                break;

            }
            case 3: {
                CoroutineScope target = (CoroutineScope) this.target;
                MutableState uriState = this.primaryState;
                MutableState messageCardState = (MutableState) this.confirmState;
                MutableState busyState = (MutableState) this.loadingState;
                ClassCheckBackup backup = (ClassCheckBackup) this.callback;
                MutableState messageState = (MutableState) this.errorState;
                // A null value here makes this branch a no-op. A non-null value is consumed once.
                String uri = (String) uriState.getValue();

                // The order guards against repeat taps. uriState is cleared and busyState set true
                // before the task is handed over, so a second invoke during the task finds null
                // and starts nothing.
                if (uri != null) {
                    messageCardState.setValue(Boolean.FALSE);
                    uriState.setValue(null);
                    ClassCheckAppKt.setFlag(busyState, true);
                    BuildersKt.t(target, null, null, new SuspendTask(backup, uri, messageState, busyState, null, 7), 3);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineScope target = (CoroutineScope) this.target;
                MutableState checkingState = this.primaryState;
                ClassCheckRepository repository = (ClassCheckRepository) this.callback;
                RecordSummary record = (RecordSummary) this.errorState;
                MutableState messageState = (MutableState) this.confirmState;
                MutableState messageCardState = (MutableState) this.loadingState;

                // The flag is set true before BuildersKt.t is called, and the same state object is
                // passed into the task.
                checkingState.setValue(Boolean.TRUE);

                BuildersKt.t(target, null, null, new ClassActionCoroutine(repository, record, messageState, checkingState, messageCardState, null, 4), 3);
                break;

            }
            default: {
                // 按顺序关闭第一个处于打开状态的弹层
                MutableState backupState = (MutableState) this.confirmState;
                MutableState loadingState = (MutableState) this.loadingState;
                MutableState errorState = (MutableState) this.errorState;
                MutableState deleteState = (MutableState) this.target;
                MutableState saveClassState = (MutableState) this.callback;
                MutableState primaryState = this.primaryState;
                // Only one state is cleared per call, checked in constructor order. If
                // confirmState and errorState are both true, the first call clears confirmState
                // and a second call clears errorState. When all six are false nothing changes, and
                // each value must be a non-null Boolean or the unboxing throws.
                if (((Boolean) primaryState.getValue()).booleanValue()) {
                    primaryState.setValue(Boolean.FALSE);
                }
                else if (((Boolean) backupState.getValue()).booleanValue()) {
                    backupState.setValue(Boolean.FALSE);
                }
                else if (((Boolean) loadingState.getValue()).booleanValue()) {
                    loadingState.setValue(Boolean.FALSE);
                }
                else if (((Boolean) errorState.getValue()).booleanValue()) {
                    errorState.setValue(Boolean.FALSE);
                }
                else if (((Boolean) deleteState.getValue()).booleanValue()) {
                    deleteState.setValue(Boolean.FALSE);
                }
                else if (((Boolean) saveClassState.getValue()).booleanValue()) {
                    saveClassState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }

        }
        // Cases 1, 2 and 4 break out of the switch and return here.
        return Unit.INSTANCE;

    }

}
