/*
 * Wraps one of five deferred assignments in a no-argument callback. The kind chosen at
 * construction decides whether invoking passes the stored object to a Function1 or writes it into
 * a MutableState. The fields value and state swap roles between kinds, so each kind must be paired
 * with the matching types, or the casts in invoke throw ClassCastException.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;

import cloud.renrira.classcheck.data.RecordStudentNoteEntity;
import cloud.renrira.classcheck.data.RecordSummary;
import cloud.renrira.classcheck.data.RewardSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Object value;
    public final Object state;

    public CallbackAction(int kind, Object value, Object state) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int currentKind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object valueObject = this.value;
        Object stateObject = this.state;
        // Kinds 0 and 1 pass state to the function held in value. Kind 2 writes the string in
        // state into the MutableState in value. Kind 3 writes value into the MutableState held in
        // state. Any other kind does the same as kind 3, but with a RewardSummary.
        switch (currentKind) {
            case 0:
                ((Function1) valueObject).invoke((String) stateObject);
                return unit;
            case 1:
                ((Function1) valueObject).invoke((RecordStudentNoteEntity) stateObject);
                return unit;
            case 2:
                ((MutableState) valueObject).setValue((String) stateObject);
                return unit;
            case 3:
                ((MutableState) stateObject).setValue((RecordSummary) valueObject);
                return unit;
            default:
                MutableState target = (MutableState) stateObject;
                RewardSummary rewardSummary = (RewardSummary) valueObject;
                Saver saver = RewardModuleScreenKt.idListSaver;
                target.setValue(rewardSummary);
                return unit;
        }
    }

    /**
     * Shortcut for kind 2: on invoke, the given string is written into the given MutableState.
     */
    public CallbackAction(MutableState value, String state) {
        this.kind = 2;
        this.state = state;
        this.value = value;
    }
}
