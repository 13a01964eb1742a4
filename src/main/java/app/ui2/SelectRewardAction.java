/*
 * Action that selects one reward summary: it stores the reward and its id in two states, then sets
 * the dialog flag to true.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;

import cloud.renrira.classcheck.data.RewardSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectRewardAction implements Function0<Unit> {
    public final /* synthetic */ MutableState selectedReward;
    public final /* synthetic */ MutableState selectedId;
    public final /* synthetic */ MutableState showDialog;
    public final /* synthetic */ RewardSummary reward;

    /**
     * The second, third and fourth arguments fill selectedReward, selectedId and showDialog, in
     * that order.
     */
    public /* synthetic */ SelectRewardAction(RewardSummary rewardSummary, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.selectedReward = mutableState;
        this.reward = rewardSummary;
        this.selectedId = mutableState2;
        this.showDialog = mutableState3;
    }

    @Override
    public final Unit invoke() {
        Saver saver = RewardModuleScreenKt.idListSaver;
        this.selectedReward.setValue(this.reward);
        this.selectedId.setValue(this.reward.getId());
        // The flag is written last, after the reward and its id are already in place.
        this.showDialog.setValue(true);
        return Unit.INSTANCE;
    }
}
