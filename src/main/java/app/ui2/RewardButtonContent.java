/*
 * Repeats one call of RewardsScreenKt.RewardOverview with the bounds, four padding values and
 * click handler captured at construction, so that only a Composer is needed at call time.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardButtonContent implements Function2 {
   /**
    * lower and upper are boxed, may be null and are passed through unchanged.
    */
   public final Integer lower;
   public final Integer upper;
   public final int paddingLeft;
   public final int paddingTop;
   public final int paddingRight;
   public final int paddingBottom;
   public final Function0 onClick;
   public final int flags;

   public RewardButtonContent(Integer lower, Integer upper, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, Function0 onClick, int flags) {
      this.lower = lower;
      this.upper = upper;
      this.paddingLeft = paddingLeft;
      this.paddingTop = paddingTop;
      this.paddingRight = paddingRight;
      this.paddingBottom = paddingBottom;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Bit 0 of the stored flags is set before updateChangedFlags, and changedArg goes unused;
      // for example, stored flags 0 become 1.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      RewardsScreenKt.RewardOverview(this.lower, this.upper, this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom, this.onClick, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
