/*
 * Applies a chosen classroom to two states, picked by kind. Kinds 0, 1 and 2 all store the
 * classroom in selectedState and reset dialogState to null. Any other kind puts the classroom into
 * dialogState, unless readSelectedFlag reports true for selectedState.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectClassroomAction implements Function0 {
    public final int kind;
    public final ClassroomEntity classroom;
    public final MutableState selectedState;
    public final MutableState dialogState;

    public SelectClassroomAction(ClassroomEntity classroom, MutableState selectedState, MutableState dialogState, int kind) {
        this.kind = kind;
        this.classroom = classroom;
        this.selectedState = selectedState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The selection is stored first, and dialogState is cleared second.
                this.selectedState.setValue(this.classroom);
                this.dialogState.setValue(null);
                break;
            }


            case 1: {
                this.selectedState.setValue(this.classroom);
                this.dialogState.setValue(null);
                break;
            }

            case 2: {


                this.selectedState.setValue(this.classroom);
                this.dialogState.setValue(null);
                break;
            }
            default:
                // In this branch selectedState is only read, never written. dialogState is left
                // unchanged whenever readSelectedFlag returns true.
                if (!ClassManagementScreen.readSelectedFlag(this.selectedState)) {
                    this.dialogState.setValue(this.classroom);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;

    }
}
