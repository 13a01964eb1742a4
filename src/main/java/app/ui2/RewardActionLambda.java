/*
 * Click action for one reward summary that works on two shared states. Kind 0 passes both states
 * and the reward's id to RewardModuleScreenKt.toggleStudentId. Any other kind replaces the
 * selection with a list holding only this reward's id and sets the pending action to "delete".
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.saveable.Saver;

import cloud.renrira.classcheck.data.RewardSummary;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class RewardActionLambda implements Function0<Unit> {
    public final /* synthetic */ int kind;
    public final /* synthetic */ RewardSummary reward;
    public final /* synthetic */ MutableState selectedIds;
    public final /* synthetic */ MutableState pendingAction;

    /**
     * Arguments map to reward, selectedIds and pendingAction, with the kind last.
     */
    public /* synthetic */ RewardActionLambda(RewardSummary rewardSummary, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.reward = rewardSummary;
        this.selectedIds = mutableState;
        this.pendingAction = mutableState2;
    }

    @Override
    public final Unit invoke() {
        int i = this.kind;
        RewardSummary rewardSummary = this.reward;
        MutableState mutableState = this.pendingAction;
        MutableState mutableState2 = this.selectedIds;
        Unit unit = Unit.INSTANCE;
        switch(i) {
            case 0:
                RewardModuleScreenKt.toggleStudentId(mutableState2, mutableState, rewardSummary.getId());
                return unit;
            default:
                ArrayList idList = CollectionsKt.arrayListOf(new String[]{rewardSummary.getId()});
                Saver saver = RewardModuleScreenKt.idListSaver;
                // The selection is written before pendingAction, so by the time "delete" is set,
                // the list already names exactly one id: this reward's.
                mutableState2.setValue(idList);
                mutableState.setValue("delete");
                return unit;
        }
    }
}
