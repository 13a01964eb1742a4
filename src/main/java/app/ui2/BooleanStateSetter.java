/*
 * Gives Compose UI a no-argument callback that writes a fixed value into one MutableState, with
 * the value picked by the kind number fixed at construction. Kinds 1, 8, 9, 10, 11, 14, 15 and 17
 * store TRUE. Kinds 6, 13 and 19 store null. The other kinds from 0 to 19 store FALSE. Any kind
 * outside 0 to 19 flips the current value instead.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateSetter implements Function0<Unit> {
   /**
    * Picks the branch in invoke and never changes after construction, so every call on one
    * instance takes the same branch.
    */
   public final int kind;
   public final MutableState state;

   public BooleanStateSetter(int kind, MutableState state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0:
            this.state.setValue(Boolean.FALSE);
            break;
         case 1:
            this.state.setValue(Boolean.TRUE);
            break;
         case 2:
            this.state.setValue(Boolean.FALSE);
            break;
         case 3:
            this.state.setValue(Boolean.FALSE);
            break;
         case 4:
            this.state.setValue(Boolean.FALSE);
            break;
         case 5:
            this.state.setValue(Boolean.FALSE);
            break;
         case 6:
            this.state.setValue(null);
            break;
         case 7:
            this.state.setValue(Boolean.FALSE);
            break;
         case 8:
            this.state.setValue(Boolean.TRUE);
            break;
         case 9:
            this.state.setValue(Boolean.TRUE);
            break;
         case 10:
            this.state.setValue(Boolean.TRUE);
            break;
         case 11:
            this.state.setValue(Boolean.TRUE);
            break;
         case 12:
            this.state.setValue(Boolean.FALSE);
            break;
         case 13:
            this.state.setValue(null);
            break;
         case 14:
            this.state.setValue(Boolean.TRUE);
            break;
         case 15:
            this.state.setValue(Boolean.TRUE);
            break;
         case 16:
            this.state.setValue(Boolean.FALSE);
            break;
         case 17:
            this.state.setValue(Boolean.TRUE);
            break;
         case 18:
            this.state.setValue(Boolean.FALSE);
            break;
         case 19:
            this.state.setValue(null);
            break;
         default: {
            // Toggle the current flag
            MutableState target = this.state;
            // Unboxes the current value as Boolean before negating, so a state holding null, as
            // kinds 6, 13 and 19 leave it, throws NullPointerException here; for example TRUE
            // becomes FALSE and FALSE becomes TRUE.
            target.setValue(!(Boolean)target.getValue());
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
