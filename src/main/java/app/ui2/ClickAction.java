/*
 * One Function0 type serves several click handlers: kind picks the behavior and decides how value,
 * target and state are read. Kind 0 reports a classroom id and closes a dialog. Kind 1 stores a
 * student id and closes a dialog. Kind 2 opens or parks a record. Any other kind stores a string
 * id and opens a dialog. Each constructor fixes the field types that its kind casts back to in
 * invoke.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.RecordSummary;
import cloud.renrira.classcheck.data.StudentSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int kind;

    public final Object value;

    public final Object target;

    public final MutableState state;

    public ClickAction(Function1 onSelect, ClassroomEntity classroom, MutableState classDialogExpanded) {
        this.kind = 0;
        this.value = onSelect;
        this.target = classroom;
        this.state = classDialogExpanded;
    }

    public ClickAction(RecordSummary record, Function1 onRecordSelected, MutableState pendingRecord) {
        this.kind = 2;
        this.target = record;
        this.value = onRecordSelected;
        this.state = pendingRecord;
    }

    /**
     * The caller picks kind here: 1 expects a StudentSummary as onSelect, and any kind other than
     * 0, 1 or 2 expects a String. State and target swap roles compared with the first constructor:
     * state gets the id holder and target gets the dialog flag.
     */
    public ClickAction(Object onSelect, MutableState selectedRangeId, MutableState rangeDialogExpanded, int i) {
        this.kind = i;
        this.value = onSelect;
        this.state = selectedRangeId;
        this.target = rangeDialogExpanded;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function1 valueCallback = (Function1) this.value;
                valueCallback.invoke(((ClassroomEntity) this.target).getId());
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(((StudentSummary) this.value).getId());
                ((MutableState) this.target).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                RecordSummary recordSummary = (RecordSummary) this.target;
                // Archived records and records without a classroom id are written into state
                // instead of reaching onRecordSelected.
                if (recordSummary.isArchived() || recordSummary.getClassroomId() == null) {
                    this.state.setValue(recordSummary);
                } else {
                    ((Function1) this.value).invoke(recordSummary);
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue((String) this.value);
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
