/*
 * Click callback that forwards the three captured states, the student balance and the selection
 * set unchanged to RewardModuleScreenKt.toggleStudentSelection. RewardToggleHandler calls the same
 * helper with the same argument order, so both trigger the same toggle.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.RewardStudentBalance;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardBalanceAction implements Function0<Unit> {
    public final MutableState leadingState;

    public final MutableState middleState;

    public final MutableState trailingState;

    public final RewardStudentBalance balance;

    public final Set selectedSet;

    /**
     * The states are passed on by position, so swapping two arguments here changes which state the
     * toggle writes.
     */
    public RewardBalanceAction(MutableState leadingState, MutableState middleState, MutableState trailingState, RewardStudentBalance rewardStudentBalance, Set set) {
        this.balance = rewardStudentBalance;
        this.selectedSet = set;
        this.leadingState = leadingState;
        this.middleState = middleState;
        this.trailingState = trailingState;
    }

    @Override
    public final Unit invoke() {
        RewardModuleScreenKt.toggleStudentSelection(this.leadingState, this.middleState, this.trailingState, this.balance, this.selectedSet);
        return Unit.INSTANCE;
    }
}
