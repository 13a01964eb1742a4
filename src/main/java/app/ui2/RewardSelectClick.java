/*
 * Handles a click on one reward row. While isSearchActive(pendingState) holds and no confirmation
 * is requested, the click toggles the reward's id through toggleStudentId with the two id states.
 * In every other case it stores the reward itself in rewardState.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.RewardExchangeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardSelectClick implements Function0<Unit> {
   public final MutableState pendingState;
   public final MutableState selectedIdState;
   public final MutableState selectedIdHolder;
   public final MutableState rewardState;
   public final RewardExchangeEntity reward;
   public final boolean showConfirm;

   @Override
   public final Unit invoke() {
      // With showConfirm true the first branch is never taken, so the click stores the reward
      // whatever pendingState holds.
      if (RewardModuleScreenKt.isSearchActive(this.pendingState) && !this.showConfirm) {
         MutableState holder = this.selectedIdHolder;
         String id = this.reward.getId();
         RewardModuleScreenKt.toggleStudentId(this.selectedIdState, holder, id);
      } else {
         this.rewardState.setValue(this.reward);
      }

      return Unit.INSTANCE;
   }

   public RewardSelectClick(MutableState pendingState, MutableState selectedIdState, MutableState selectedIdHolder, MutableState rewardState, RewardExchangeEntity reward, boolean showConfirm) {
      this.pendingState = pendingState;
      this.selectedIdState = selectedIdState;
      this.selectedIdHolder = selectedIdHolder;
      this.rewardState = rewardState;
      this.reward = reward;
      this.showConfirm = showConfirm;
   }
}
