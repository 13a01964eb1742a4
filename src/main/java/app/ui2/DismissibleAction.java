/*
 * Parameterless action that pairs a callback with a boolean state and picks one of two behaviours
 * by kind. Kinds 0, 1 and 7 invoke the callback only while the flag reads false. Every other kind
 * first writes false to the state and then invokes the callback unconditionally. Every path
 * returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissibleAction implements Function0 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ MutableState state;
    public final /* synthetic */ int kind;

    public /* synthetic */ DismissibleAction(Function0 composableAction, MutableState mutableState, int i) {
        this.kind = i;
        this.action = composableAction;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the flag through ClassManagementScreen.readFlagState instead of
                // getValue; a true result skips the callback.
                if (!ClassManagementScreen.readFlagState(this.state)) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // The state is cleared before the callback runs, so the flag is already false
                // inside the callback and stays false even if the callback throws.
                this.state.setValue(false);
                this.action.invoke();
                break;
            case 3:
                this.state.setValue(false);
                this.action.invoke();
                break;
            case 4:
                this.state.setValue(false);
                this.action.invoke();
                break;
            case 5:
                this.state.setValue(false);
                this.action.invoke();
                break;
            case 6:
                this.state.setValue(false);
                this.action.invoke();
                break;
            case 7:
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.state.setValue(false);
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
