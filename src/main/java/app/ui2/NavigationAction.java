/*
 * Moves between screens by rewriting four shared states. Kind 0 clears actionState and writes
 * fixed booleans into the other three. Any other kind takes one back step, comparing the states
 * with ActionKind, SelectionTab, HomeScreenTab and HomeTab values. Because that path casts
 * screenState to HomeScreenTab, the states given to a back-step instance must hold those enum
 * types.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final MutableState actionState;
    public final MutableState selectionState;
    public final MutableState screenState;
    public final MutableState tabState;

    public NavigationAction(MutableState actionState, MutableState selectionState, MutableState screenState, MutableState tabState, int i) {
        this.kind = i;
        this.actionState = actionState;
        this.selectionState = selectionState;
        this.screenState = screenState;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.actionState.setValue(null);
                this.selectionState.setValue(Boolean.FALSE);
                this.screenState.setValue(Boolean.FALSE);
                this.tabState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // back navigation: step out of the current screen one level at a time
                if (this.actionState.getValue() == ActionKind.Check && this.selectionState.getValue() == SelectionTab.Grid) {
                    // The screen ordinal picks the target. Ordinal 0 only returns the selection to
                    // Home. Ordinals 1 and 2 also reset the screen to Home and switch the action
                    // to Students or Records. Any other ordinal throws.
                    switch (((HomeScreenTab) this.screenState.getValue()).ordinal()) {
                        case 0:
                            this.selectionState.setValue(SelectionTab.Home);
                            break;
                        case 1:
                            this.screenState.setValue(HomeScreenTab.Home);
                            this.selectionState.setValue(SelectionTab.Home);
                            this.actionState.setValue(ActionKind.Students);
                            break;
                        case 2:
                            this.screenState.setValue(HomeScreenTab.Home);
                            this.selectionState.setValue(SelectionTab.Home);
                            this.actionState.setValue(ActionKind.Records);
                            break;
                        default:
                            throw new s1.c_2(0);
                    }
                } else if (this.actionState.getValue() == ActionKind.Check && this.selectionState.getValue() == SelectionTab.NewRecord) {
                    this.selectionState.setValue(SelectionTab.Home);
                } else if (this.actionState.getValue() == ActionKind.Check && this.selectionState.getValue() == SelectionTab.Home) {
                    this.selectionState.setValue(SelectionTab.Selection);
                } else if (this.actionState.getValue() == ActionKind.Mine) {
                    // Mine takes two steps: the first returns a non-Home tab to Home, and the next
                    // switches the action to Check.
                    if (this.tabState.getValue() != HomeTab.Home) {
                        this.tabState.setValue(HomeTab.Home);
                    } else {
                        this.actionState.setValue(ActionKind.Check);
                    }
                } else {
                    this.actionState.setValue(ActionKind.Check);
                }
                return Unit.INSTANCE;
        }
    }
}
