/*
 * Repeats one call of RewardModuleScreenKt.PrizeItem for a RewardSummary. It passes the display
 * booleans and the click, long-click, dismiss and confirm callbacks captured at construction, and
 * takes only the Composer from invoke's arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cloud.renrira.classcheck.data.RewardSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardSummaryContent implements Function2 {
   public final RewardSummary reward;
   public final boolean isExpanded;
   public final boolean isSelected;
   public final boolean isEnabled;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final boolean isLoading;
   public final Function0 onDismiss;
   public final Function0 onConfirm;
   /**
    * The changed flags captured with the other arguments; invoke sets bit 0 of them before passing
    * them on, so for example 4 becomes 5.
    */
   public final int flags;

   public RewardSummaryContent(RewardSummary reward, boolean isExpanded, boolean isSelected, boolean isEnabled, Function0 onClick, Function0 onLongClick, boolean isLoading, Function0 onDismiss, Function0 onConfirm, int flags) {
      this.reward = reward;
      this.isExpanded = isExpanded;
      this.isSelected = isSelected;
      this.isEnabled = isEnabled;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.isLoading = isLoading;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      // Arguments go in the same order as the constructor's parameters, so a change to PrizeItem's
      // parameters means changing both this call and the constructor.
      RewardModuleScreenKt.PrizeItem(this.reward, this.isExpanded, this.isSelected, this.isEnabled, this.onClick, this.onLongClick, this.isLoading, this.onDismiss, this.onConfirm, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
