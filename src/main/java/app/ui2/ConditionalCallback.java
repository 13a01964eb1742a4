package app.ui2;

import androidx.compose.runtime.MutableState;

/**
 * Guarded dismiss. Both kinds behave the same.
 */
public final class ConditionalCallback implements m2.a_2 {
   public final int kind;
   public final boolean flagA;
   public final boolean flagB;
   public final m2.a_2 onDismissAction;
   public final MutableState state;
   public final MutableState visibleState;

   public ConditionalCallback(boolean flagA, boolean flagB, m2.a_2 onDismissAction, MutableState state, MutableState visibleState, int kind) {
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
            // Nothing happens while readFlag reports true for the state.
            if (!RecordNotesComponentsKt.readFlag(this.state)) {
               // Ask first when only the second flag is set, otherwise run the action
               if (!this.flagA && this.flagB) {
                  this.visibleState.setValue(Boolean.TRUE);
               } else {
                  this.onDismissAction.invoke();
               }
            }

            return y1.w.a;
         default:
            if (!RecordNotesComponentsKt.readFlag(this.state)) {
               if (!this.flagA && this.flagB) {
                  this.visibleState.setValue(Boolean.TRUE);
               } else {
                  this.onDismissAction.invoke();
               }
            }

            return y1.w.a;
      }
   }
}
