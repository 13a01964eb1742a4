/*
 * Boolean callback that performs the same selection toggle as RewardBalanceAction by forwarding
 * its captured states, balance and set to RewardModuleScreenKt.toggleStudentSelection. The Boolean
 * it receives does not choose the outcome.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.RewardStudentBalance;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardToggleHandler implements Function1<Boolean, Unit> {
    public final MutableState leadingState;

    public final MutableState middleState;

    public final MutableState trailingState;

    public final RewardStudentBalance balance;

    public final Set selectedSet;

    public RewardToggleHandler(MutableState leadingState, MutableState middleState, MutableState trailingState, RewardStudentBalance rewardStudentBalance, Set set) {
        this.balance = rewardStudentBalance;
        this.selectedSet = set;
        this.leadingState = leadingState;
        this.middleState = middleState;
        this.trailingState = trailingState;
    }

    @Override
    public final Unit invoke(Boolean value) {
        // The result is discarded, but unboxing a null argument throws NullPointerException, so
        // callers must pass a non-null Boolean.
        value.booleanValue();
        RewardModuleScreenKt.toggleStudentSelection(this.leadingState, this.middleState, this.trailingState, this.balance, this.selectedSet);
        return Unit.INSTANCE;
    }
}
