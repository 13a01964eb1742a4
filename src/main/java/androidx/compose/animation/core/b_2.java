package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.tooling.CompositionErrorContextImpl;

import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.RecordSummary;
import cloud.renrira.classcheck.data.StudentEntity;
import cloud.renrira.classcheck.data.StudentSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.ui2.AppearanceMode;
import app.ui2.ClassListItem;
import app.ui2.DateFilterMode;
import ui.SortKey;

import k.w0;

import records.ReceiverRecord;
import records.TransitionStateRecord;

import x2.w;

import collections.CollectionSizeKt;
import collections.EmptyItemSet;
import collections.ListChunker;

import sources.ActionSource;

import functions.ComposableAction;
import functions.ComposableFunction2;
import functions.ValueCallback;

/**
 * One class stands in for many zero-argument actions. b picks the case, and c and d hold the two
 * captured values that each case casts. A mismatched index and argument pair fails with
 * ClassCastException only when invoked.
 */
public final class b_2 implements ComposableAction {
    public final int b;
    public final Object c;
    public final Object d;

    public b_2(int caseIndex, Object first, Object second) {
        this.b = caseIndex;
        this.c = first;
        this.d = second;
    }

    @Override // functions.ComposableAction
    public final Object invoke() {
        switch (this.b) {
            case 0:
                return AnimateAsStateKt.a((ActionSource) this.c, this.d);
            case 1:
                return LazyStaggeredGridItemProviderKt.b((State) this.c, (LazyStaggeredGridState) this.d);
            case 2:
                return TextFieldSelectionState.b((TextFieldSelectionState) this.c, (Handle) this.d);
            case 3:
                return TextFieldSelectionState_androidKt.c((w) this.c, (ValueCallback) this.d);
            case 4:
                return ComposerImpl.a((ComposerImpl) this.c, (MovableContentStateReference) this.d);
            case 5:
                return Recomposer.d((w0) this.c, (ControlledComposition) this.d);
            case 6:
                return CompositionErrorContextImpl.a((CompositionErrorContextImpl) this.c, this.d);
            case 7:
                // Cases 7 and 8 only store d into a field of c and return y1.w.a.
                TransitionStateRecord transitionStateRecord = (TransitionStateRecord) this.c;
                transitionStateRecord.action = (ComposableAction) this.d;
                return y1.w.a;
            case 8:
                ReceiverRecord receiverRecord = (ReceiverRecord) this.c;
                receiverRecord.content = (ComposableFunction2) this.d;
                return y1.w.a;
            case 9:
                ((ValueCallback) this.c).invoke(((ClassroomEntity) this.d).getId());
                return y1.w.a;
            case 10:
                ((ValueCallback) this.c).invoke(Boolean.valueOf(((Boolean) ((MutableState) this.d).getValue()).booleanValue()));
                return y1.w.a;
            case 11: {
                // Clears the selection when every student is selected, otherwise selects all students.
                MutableState mutableState = (MutableState) this.c;
                State students = (State) this.d;
                Set selected;
                // Only counts are compared. A selection of the same size but with different ids is
                // still cleared, and an empty list with an empty selection stays empty.
                if (((Set) mutableState.getValue()).size() == ((List) students.getValue()).size()) {
                    selected = EmptyItemSet.INSTANCE;
                } else {
                    Iterable studentList = (List) students.getValue();
                    // Presizes the id list from the student list.
                    ArrayList ids = new ArrayList<>(CollectionSizeKt.sizeOrDefault(studentList, 10));
                    for (StudentEntity entity : (Iterable<StudentEntity>) studentList) {
                        ids.add(entity.getId());
                    }
                    // Duplicate ids collapse in the set, so its size can end up smaller than the
                    // student count.
                    selected = ListChunker.toSet(ids);
                }
                mutableState.setValue(selected);
                return y1.w.a;
            }
            case 12: {
                // Replaces the selection with the ids of every classroom in the list. An empty
                // list gives an empty selection.
                Iterable iterable = (List) this.c;
                MutableState mutableState2 = (MutableState) this.d;
                ArrayList ids = new ArrayList<>(CollectionSizeKt.sizeOrDefault(iterable, 10));
                for (ClassroomEntity entity : (Iterable<ClassroomEntity>) iterable) {
                    ids.add(entity.getId());
                }
                mutableState2.setValue(ListChunker.toSet(ids));
                return y1.w.a;
            }
            case 13:
                ((MutableState) this.d).setValue((DateFilterMode) this.c);
                return y1.w.a;
            case 14:
                ((ValueCallback) this.c).invoke((ClassListItem) this.d);
                return y1.w.a;
            case 15:
                ((ValueCallback) this.c).invoke((AppearanceMode) this.d);
                return y1.w.a;
            case 16:
                ((ValueCallback) this.c).invoke((RecordSummary) this.d);
                return y1.w.a;
            case 17:
                ((ValueCallback) this.c).invoke((SortKey) this.d);
                return y1.w.a;
            // Reached for any index above 17 and for negative ones.
            default: {
                MutableState mutableState2 = (MutableState) this.d;
                mutableState2.setValue((StudentSummary) this.c);
                return y1.w.a;
            }
        }
    }
}
