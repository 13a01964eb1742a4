/*
 * Callback whose action code picks one of five resets across three MutableStates. What each state
 * holds, and its type, depends on the code, so callers must pass states that match their action.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import java.util.UUID;

public final class StateResetAction2 implements m2.a_2 {
    public final int action;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;

    public StateResetAction2(MutableState primaryState, MutableState secondaryState, MutableState tertiaryState, int action) {
        this.action = action;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            // Action 0 clears the first state, sets the second to false and sets the third to
            // true, in that order.
            case 0:
                this.primaryState.setValue(null);
                Boolean falseValue = Boolean.FALSE;
                this.secondaryState.setValue(falseValue);
                this.tertiaryState.setValue(Boolean.TRUE);
                break;
            case 1:
                // Action 1 clears all three states to null.
                this.primaryState.setValue(null);
                this.secondaryState.setValue(null);
                this.tertiaryState.setValue(null);
                break;
            case 2:
                // Runs only when the first state holds false; when it holds true, nothing changes.
                // The first state must hold a non-null Boolean, or the unboxing throws.
                if (!((Boolean) this.primaryState.getValue()).booleanValue()) {
                    this.secondaryState.setValue(Boolean.FALSE);
                    this.tertiaryState.setValue(z1.b0.b);
                }
                break;
            case 3:
                // Maps the current HomeScreenType by its ordinal. Ordinal 0 only resets the view
                // mode. Ordinals 1 and 2 also go back to Home and set the avatar kind to Students
                // or Records respectively.
                int ordinal = ((HomeScreenType) this.primaryState.getValue()).ordinal();
                if (ordinal == 0) {
                    this.secondaryState.setValue(ViewMode.Home);
                } else if (ordinal == 1) {
                    this.primaryState.setValue(HomeScreenType.Home);
                    this.secondaryState.setValue(ViewMode.Home);
                    this.tertiaryState.setValue(AvatarKind.Students);
                } else {
                    if (ordinal != 2) {
                        // Any ordinal above 2 throws s1.c_2, so a new HomeScreenType constant
                        // needs its own branch here.
                        throw new s1.c_2(0);
                    }
                    this.primaryState.setValue(HomeScreenType.Home);
                    this.secondaryState.setValue(ViewMode.Home);
                    this.tertiaryState.setValue(AvatarKind.Records);
                }
                break;
            default:
                this.primaryState.setValue(null);
                // Builds a new id from a fixed prefix and a random UUID, so each invocation yields
                // a distinct value.
                this.secondaryState.setValue("reward-" + UUID.randomUUID());
                this.tertiaryState.setValue(Boolean.TRUE);
                break;
        }
        return y1.w.a;
    }
}
