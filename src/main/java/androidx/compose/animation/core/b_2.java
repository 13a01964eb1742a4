/*
 * Runs one of several zero-argument UI actions chosen by a stored case index. Each case casts the
 * two captured values to the types it needs, then either passes one of them to a Function1
 * callback or writes a new value into a MutableState. Selection state is kept as a Set of entity
 * ids built from the current list. Every case returns Unit.INSTANCE, so the action has no result
 * of its own.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.RecordSummary;
import cloud.renrira.classcheck.data.StudentEntity;
import cloud.renrira.classcheck.data.StudentSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ui2.AppearanceMode;
import app.ui2.LabelMode;
import app.ui2.DateFilterMode;
import app.ui2.SortKey;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class stands in for many zero-argument actions. b picks the case, and c and d hold the two
 * captured values that each case casts. A mismatched index and argument pair fails with
 * ClassCastException only when invoked. Cases 0 to 8 were library lambda bodies (animation, lazy
 * staggered grid, text selection, runtime) and are not built here.
 */
public final class b_2 implements Function0 {
    public final int b;
    /**
     * The roles of c and d depend on the case: in most cases c is the callback, but in case 13 and
     * the default case c is the value and d the state.
     */
    public final Object c;
    public final Object d;

    public b_2(int caseIndex, Object first, Object second) {
        this.b = caseIndex;
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object invoke() {
        switch (this.b) {
            case 9:
                ((Function1) this.c).invoke(((ClassroomEntity) this.d).getId());
                return Unit.INSTANCE;
            // Reads the current Boolean from the state and passes it on; a null state value would
            // throw NullPointerException when it is unboxed.
            case 10:
                ((Function1) this.c).invoke(Boolean.valueOf(((Boolean) ((MutableState) this.d).getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 11: {
                // Clears the selection when every student is selected, otherwise selects all students.
                MutableState mutableState = (MutableState) this.c;
                State students = (State) this.d;
                Set selected;
                // Only the sizes are compared, not the contents. With 3 students and 3 selected
                // ids, a click clears the selection; with 2 of 3 selected, it selects all 3.
                if (((Set) mutableState.getValue()).size() == ((List) students.getValue()).size()) {
                    selected = SetsKt.emptySet();
                } else {
                    Iterable studentList = (List) students.getValue();
                    // Presizes the list to the collection's size, or to 10 when the iterable is
                    // not a Collection.
                    ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(studentList, 10));
                    for (StudentEntity entity : (Iterable<StudentEntity>) studentList) {
                        ids.add(entity.getId());
                    }
                    selected = CollectionsKt.toSet(ids);
                }
                mutableState.setValue(selected);
                return Unit.INSTANCE;
            }
            // Replaces the selection with the ids of all classrooms in c; an empty list gives an
            // empty set.
            case 12: {
                Iterable iterable = (List) this.c;
                MutableState mutableState2 = (MutableState) this.d;
                ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (ClassroomEntity entity : (Iterable<ClassroomEntity>) iterable) {
                    ids.add(entity.getId());
                }
                mutableState2.setValue(CollectionsKt.toSet(ids));
                return Unit.INSTANCE;
            }
            // Writes the chosen date filter mode from c into the state held in d.
            case 13:
                ((MutableState) this.d).setValue((DateFilterMode) this.c);
                return Unit.INSTANCE;
            // Cases 14 to 17 hand d to the callback in c; only the cast on d differs, and a wrong
            // type fails when the action runs.
            case 14:
                ((Function1) this.c).invoke((LabelMode) this.d);
                return Unit.INSTANCE;
            case 15:
                ((Function1) this.c).invoke((AppearanceMode) this.d);
                return Unit.INSTANCE;
            case 16:
                ((Function1) this.c).invoke((RecordSummary) this.d);
                return Unit.INSTANCE;
            case 17:
                ((Function1) this.c).invoke((SortKey) this.d);
                return Unit.INSTANCE;
            // Reached for any index above 17 or below 9.
            default: {
                // Writes the student summary in c into the state in d.
                MutableState mutableState2 = (MutableState) this.d;
                mutableState2.setValue((StudentSummary) this.c);
                return Unit.INSTANCE;
            }
        }
    }
}
