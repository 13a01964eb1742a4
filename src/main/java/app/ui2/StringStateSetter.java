/*
 * Gives the UI a no-argument callback that writes a fixed string into one MutableState. Every
 * kind, listed or default, does the same write, so kind does not change the result.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StringStateSetter implements Function0 {
   public final int kind;
   /**
    * May be null; it is written as is, and the state then holds null.
    */
   public final String value;
   public final MutableState stateHolder;

   public StringStateSetter(String value, MutableState stateHolder, int kind) {
      this.kind = kind;
      this.value = value;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            String text = this.value;
            // The string is fixed at construction, so every call writes the same value whatever
            // the state held before.
            this.stateHolder.setValue(text);
            break;
         }
         case 1: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         case 2: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         case 3: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         case 4: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         case 5: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         case 6: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
         default: {
            String text = this.value;
            this.stateHolder.setValue(text);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
