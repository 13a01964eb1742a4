/*
 * Each call writes its kind's fixed value and returns Unit without reading the state's current
 * value, so repeating a call leaves the same result. Several kinds duplicate one another, yet each
 * number stays a separate case, so one can be changed without touching the others.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets one state to a fixed value chosen by kind. Kinds are positional, so renumbering one changes
 * what every caller using that number sets. Pair each kind with a state of matching type: null for
 * 0, 2 and 5–8. Boolean for 1, 3, 4, 9–11, 27, 28 and every kind above 28, which all set TRUE.
 * HomeTab for 12–21, 23 and 24. CheckPage for 22, 25 and 26.
 */
public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Kind and state are fixed here, and nothing checks at this call that the kind's value fits
     * the state, since setValue goes through a raw MutableState.
     */
    public StateResetAction(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(null);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                this.state.setValue(null);
                return unit;
            case 6:
                this.state.setValue(null);
                return unit;
            case 7:
                this.state.setValue(null);
                return unit;
            case 8:
                this.state.setValue(null);
                return unit;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return unit;
            // Kind 10 writes TRUE while its neighbors 9 and 11 write FALSE, so pairing 10 with one
            // of them on one state sets and clears the same Boolean.
            case 10:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return unit;
            // Kinds 12 to 17 each write a different HomeTab, while 18 to 21 all write Home.
            case 12:
                this.state.setValue(HomeTab.Profile);
                return unit;
            case 13:
                this.state.setValue(HomeTab.Classes);
                return unit;
            case 14:
                this.state.setValue(HomeTab.Career);
                return unit;
            case 15:
                this.state.setValue(HomeTab.Stats);
                return unit;
            case 16:
                this.state.setValue(HomeTab.Settings);
                return unit;
            case 17:
                this.state.setValue(HomeTab.About);
                return unit;
            case 18:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 19:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 20:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 21:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 22:
                this.state.setValue(CheckPage.Selection);
                return unit;
            case 23:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 24:
                this.state.setValue(HomeTab.Home);
                return unit;
            case 25:
                this.state.setValue(CheckPage.NewRecord);
                return unit;
            case 26:
                this.state.setValue(CheckPage.Home);
                return unit;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return unit;
            // Negative kinds also land here and write TRUE, like every kind above 28.
            default:
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
