/*
 * One click handler serves five screen actions, chosen by kind, which each constructor fixes (0 to
 * 4). Each constructor stores its arguments in a shared set of loosely typed fields whose contents
 * differ by kind. The matching branch of invoke casts them back. Kinds 0 to 3 read their state at
 * tap time, build a coroutine object from the stored states and pass it with the scope to x2.y.t.
 * Kind 4 only resets screen state. A field may be read only in the branch whose constructor filled
 * it, since each branch's casts assume that constructor's types.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.StudentEntity;

import java.util.List;

/**
 * Click actions that start repository work from the class screens. {@link #kind} picks the body
 * and decides what the untyped fields hold.
 */
public final class ClassCheckActions implements m2.a_2 {

    /**
     * No constructor takes kind as an argument; kinds 0, 1, 2 and 3 have their own branch in
     * invoke and 4 falls to the default branch.
     */
    public final int kind;
    /**
     * Holds the scope for kinds 0 to 3, but the classroom state for kind 4.
     */
    public final Object scope;
    /**
     * The repository for kinds 0 to 3; kind 4 keeps its tree-expanded state here instead.
     */
    public final Object repository;
    /**
     * A Context for kinds 0 to 2; kind 3 keeps the student state here and kind 4 the card-expanded
     * state.
     */
    public final Object context;
    /**
     * Kinds 0 and 1 store a ClassroomEntity, kind 2 a MutableState for the classroom, kind 3 the
     * StudentEntity being edited and kind 4 a String name.
     */
    public final Object entity;
    /**
     * A MutableState in every kind except 1, which stores a plain List of classrooms.
     */
    public final Object listState;
    /**
     * Kind 1 stores its Boolean busy flag here; every other kind stores the state holding the text
     * read at tap time.
     */
    public final MutableState textState;
    public final MutableState messageState;
    public final MutableState dialogState;
    public final MutableState loadingState;
    public final MutableState pendingState;

    /**
     * kind=0: launches {@link StudentImportCoroutine} with the given classroom and the current text.
     */
    public ClassCheckActions(
            Context context,
            MutableState textState,
            MutableState messageState,
            MutableState dialogState,
            MutableState loadingState,
            MutableState pendingState,
            MutableState studentListState,
            ClassCheckRepository repository,
            ClassroomEntity classroom,
            x2.w scope) {
        // The classroom may be null; invoke then does nothing for this kind.
        this.kind = 0;
        this.entity = classroom;
        this.scope = scope;
        this.textState = textState;
        this.messageState = messageState;
        this.repository = repository;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.context = context;
        this.pendingState = pendingState;
        this.listState = studentListState;
    }

    /**
     * kind=1: sets the busy flag, clears the message and launches {@link ClassCheckActionCoroutine}.
     */
    public ClassCheckActions(
            Context context,
            MutableState busyState,
            MutableState messageState,
            MutableState dialogState,
            MutableState loadingState,
            MutableState pendingState,
            ClassCheckRepository repository,
            ClassroomEntity classroom,
            List classList,
            x2.w scope) {
        // The busy state goes into textState so that invoke can both read it as a guard and set
        // it.
        this.kind = 1;
        this.scope = scope;
        this.textState = busyState;
        this.messageState = messageState;
        this.repository = repository;
        this.entity = classroom;
        this.listState = classList;
        this.context = context;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.pendingState = pendingState;
    }

    /**
     * kind=2: launches {@link StudentImportCoroutine} with the current text.
     */
    public ClassCheckActions(
            Context context,
            MutableState textState,
            MutableState messageState,
            MutableState dialogState,
            MutableState loadingState,
            MutableState pendingState,
            MutableState dropListState,
            MutableState classroomState,
            ClassCheckRepository repository,
            x2.w scope) {
        // The classroom state goes into entity and the drop list state into listState, unlike kind
        // 0, which keeps the classroom itself in entity.
        this.kind = 2;
        this.scope = scope;
        this.textState = textState;
        this.messageState = messageState;
        this.repository = repository;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.pendingState = pendingState;
        this.context = context;
        this.listState = dropListState;
        this.entity = classroomState;
    }

    /**
     * kind=4: resets the screen states and stores the given text.
     */
    public ClassCheckActions(
            String studentName,
            MutableState textState,
            MutableState messageState,
            MutableState dialogState,
            MutableState loadingState,
            MutableState pendingState,
            MutableState studentDeleteState,
            MutableState classroomState,
            MutableState treeExpandedState,
            MutableState cardExpandedState) {
        // The name is stored as entity and read back as a String in the default branch; the last
        // three states reuse the scope, repository and context fields.
        this.kind = 4;
        this.entity = studentName;
        this.textState = textState;
        this.messageState = messageState;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.pendingState = pendingState;
        this.listState = studentDeleteState;
        this.scope = classroomState;
        this.repository = treeExpandedState;
        this.context = cardExpandedState;
    }

    /**
     * kind=3: parses the text as a number and launches {@link SaveStudentAction} for the student.
     */
    public ClassCheckActions(
            x2.w scope,
            MutableState textState,
            ClassCheckRepository repository,
            StudentEntity selectedStudent,
            MutableState messageState,
            MutableState dialogState,
            MutableState loadingState,
            MutableState pendingState,
            MutableState classroomState,
            MutableState studentState) {
        // The classroom and student states go into listState and context, which hold other types
        // for kinds 0 to 2.
        this.kind = 3;
        this.scope = scope;
        this.textState = textState;
        this.repository = repository;
        this.entity = selectedStudent;
        this.messageState = messageState;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.pendingState = pendingState;
        this.listState = classroomState;
        this.context = studentState;
    }

    @Override
    public Object invoke() {
        // Each branch casts the untyped fields back to what its own constructor stored; reading
        // them under another kind would throw ClassCastException.
        switch (kind) {
            case 0: {
                ClassroomEntity classroom = (ClassroomEntity) this.entity;
                x2.w scope = (x2.w) this.scope;
                ClassCheckRepository repository = (ClassCheckRepository) this.repository;
                Context context = (Context) this.context;
                MutableState studentListState = (MutableState) this.listState;

                // A null classroom skips all work; the text is read only after this check, at tap
                // time, so edits made after construction are seen.
                if (classroom != null) {
                    MutableState textState = this.textState;
                    String currentText = (String) textState.getValue();
                    MutableState messageState = this.messageState;
                    MutableState dialogState = this.dialogState;
                    MutableState pendingState = this.pendingState;
                    MutableState loadingState = this.loadingState;
                    // This overload takes the classroom and the text third and fourth; kind 2
                    // calls another overload with the name third and no classroom entity.
                    StudentImportCoroutine fetchStudentsCoroutine = new StudentImportCoroutine(messageState, repository, classroom, currentText, dialogState, loadingState, context, textState, pendingState, studentListState, null);
                    x2.y.t(scope, null, null, fetchStudentsCoroutine, 3);
                }
                return y1.w.a;
            }
            case 1: {
                x2.w scope = (x2.w) this.scope;
                ClassCheckRepository repository = (ClassCheckRepository) this.repository;
                ClassroomEntity classroom = (ClassroomEntity) this.entity;
                List cloudClassrooms = (List) this.listState;
                Context context = (Context) this.context;
                MutableState busyState = this.textState;

                // The busy flag is unboxed, so it must hold a non-null Boolean. While it is true
                // the tap is ignored, so repeated taps start at most one coroutine until it is
                // reset; nothing in this class sets it back to false.
                Boolean busyVal = (Boolean) busyState.getValue();
                if (!busyVal) {
                    // The flag is set before the coroutine object is built, and the message state
                    // is set to null so an earlier message is not left beside the new work.
                    busyState.setValue(Boolean.TRUE);
                    MutableState msgState = this.messageState;
                    msgState.setValue(null);
                    MutableState dialogStateRef = this.dialogState;
                    MutableState loadingStateRef = this.loadingState;
                    MutableState statusState = this.pendingState;
                    // The busy state itself is passed on as the last state argument.
                    ClassCheckActionCoroutine signOutCoroutine = new ClassCheckActionCoroutine(repository, classroom, cloudClassrooms, context, dialogStateRef, loadingStateRef, statusState, msgState, busyState, null);
                    x2.y.t(scope, null, null, signOutCoroutine, 3);
                }
                return y1.w.a;
            }
            case 2: {
                x2.w scope = (x2.w) this.scope;
                ClassCheckRepository repository = (ClassCheckRepository) this.repository;
                Context context = (Context) this.context;
                MutableState dropListState = (MutableState) this.listState;
                MutableState classroomState = (MutableState) this.entity;

                MutableState studentNameState = this.textState;
                // The name is read at tap time with no null or empty check; unlike kinds 0, 1 and
                // 3, this branch always passes a coroutine to x2.y.t.
                String studentName = (String) studentNameState.getValue();
                MutableState classRef = this.messageState;
                MutableState statusState = this.dialogState;
                MutableState loadRef = this.loadingState;
                MutableState msgClearRef = this.pendingState;
                // The message state comes first as in kind 0, but the other states follow in a
                // different order.
                StudentImportCoroutine addStarDropCoroutine = new StudentImportCoroutine(classRef, repository, studentName, statusState, loadRef, msgClearRef, context, studentNameState, dropListState, classroomState, null);
                x2.y.t(scope, null, null, addStarDropCoroutine, 3);
                // The only branch that leaves the switch by break; it returns through the final
                // statement.
                break;
            }
            case 3: {
                x2.w scope = (x2.w) this.scope;
                ClassCheckRepository repository = (ClassCheckRepository) this.repository;
                StudentEntity editingStudent = (StudentEntity) this.entity;
                MutableState classroomState = (MutableState) this.listState;
                MutableState studentState = (MutableState) this.context;

                MutableState selState = this.textState;
                String selValue = (String) selState.getValue();
                // u2.t_2.g0 turns the text into an Integer; on a null result x2.y.t is not called
                // and the student is left as it was.
                Integer updatedStars = u2.t_2.g0(selValue);
                if (updatedStars != null) {
                    MutableState classRef = this.messageState;
                    MutableState repoState2 = this.dialogState;
                    MutableState studentListState = this.loadingState;
                    MutableState editFlag = this.pendingState;
                    // Unboxed only after the null check, so this cannot throw.
                    int stars = updatedStars;
                    SaveStudentAction saveStudentCoroutine = new SaveStudentAction(repository, editingStudent, stars, classRef, repoState2, studentListState, editFlag, classroomState, studentState, null);
                    x2.y.t(scope, null, null, saveStudentCoroutine, 3);
                }
                return y1.w.a;
            }
            // Serves kind 4 and any other value. The eight states are reset first, and then the
            // card-expanded state, which is not among the reset arguments, receives the name.
            default: {
                String studentName = (String) this.entity;
                MutableState studentDeleteState = (MutableState) this.listState;
                MutableState classroomState = (MutableState) this.scope;
                MutableState treeExpandedState = (MutableState) this.repository;
                MutableState cardExpandedState = (MutableState) this.context;
                RewardModuleScreenKt.resetRedemptionState(this.textState, this.messageState, this.dialogState, this.loadingState, this.pendingState, studentDeleteState, classroomState, treeExpandedState);

                cardExpandedState.setValue(studentName);
                return y1.w.a;
            }
        }
        // Reached only by kind 2.
        return y1.w.a;
    }
}
