/*
 * Reads the element at a given position of an ArrayList and returns null for every kind; the read
 * still throws on a bad argument.
 */
package app.ui2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
   public final int kind;
   public final ArrayList list;

   public ListItemGetter(ArrayList list, int kind) {
      this.kind = kind;
      this.list = list;
   }

   @Override
   public final Object invoke(Object indexArg) {
      switch (this.kind) {
         case 0: {
            // intValue truncates, so a Double 2.7 reads index 2. An index below 0, or equal to or
            // above size, throws IndexOutOfBoundsException, which is the call's only visible
            // effect.
            int index = ((Number)indexArg).intValue();
            this.list.get(index);
            break;
         }
         case 1: {
            int index = ((Number)indexArg).intValue();
            this.list.get(index);
            break;
         }
         case 2: {
            int index = ((Number)indexArg).intValue();
            this.list.get(index);
            break;
         }
         default: {
            int index = ((Number)indexArg).intValue();
            this.list.get(index);
            break;
         }
      }

      return null;
   }
}
