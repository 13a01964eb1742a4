/*
 * Either runs onDismissAction or sets visibleState to TRUE, but only while
 * RewardModuleScreenKt.readFlag returns false for the state. Both kind values run the same logic.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
   public final int kind;
   public final boolean flagA;
   public final boolean flagB;
   public final Function0 onDismissAction;
   public final MutableState state;
   public final MutableState visibleState;

   public ConditionalCallback(boolean flagA, boolean flagB, Function0 onDismissAction, MutableState state, MutableState visibleState, int kind) {
      this.kind = kind;
      this.flagA = flagA;
      this.flagB = flagB;
      this.onDismissAction = onDismissAction;
      this.state = state;
      this.visibleState = visibleState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // When readFlag returns true, the call does nothing and just returns Unit.
            if (!RewardModuleScreenKt.readFlag(this.state)) {
               // Ask first when only the second flag is set, otherwise run the action
               if (!this.flagA && this.flagB) {
                  this.visibleState.setValue(Boolean.TRUE);
               } else {
                  // Reached when flagA is true or flagB is false; for example, with both false the
                  // action runs without setting visibleState.
                  this.onDismissAction.invoke();
               }
            }

            return Unit.INSTANCE;
         default:
            if (!RewardModuleScreenKt.readFlag(this.state)) {
               if (!this.flagA && this.flagB) {
                  this.visibleState.setValue(Boolean.TRUE);
               } else {
                  this.onDismissAction.invoke();
               }
            }

            return Unit.INSTANCE;
      }
   }
}
