/*
 * Boolean-taking callback for one reward that passes the reward's id to toggleStudentId along with
 * selectedState and pendingState.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.RewardExchangeEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RewardSelectHandler implements Function1<Boolean, Unit> {
   public final RewardExchangeEntity reward;
   public final MutableState selectedState;
   public final MutableState pendingState;

   @Override
   public final Unit invoke(Boolean checked) {
      String id = this.reward.getId();
      RewardModuleScreenKt.toggleStudentId(this.selectedState, this.pendingState, id);
      return Unit.INSTANCE;
   }

   public RewardSelectHandler(RewardExchangeEntity reward, MutableState selectedState, MutableState pendingState) {
      this.reward = reward;
      this.selectedState = selectedState;
      this.pendingState = pendingState;
   }
}
