/*
 * Adapts a stored function so it can be called with a list position alone. invoke accepts any
 * Number, truncates it to an int, fetches the element at that position and returns whatever the
 * function returns.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Looks up an item by index and passes it to the function. Kind decides the function's arity:
 * kinds 1 and 2 take the index and the item, all others the item alone.
 */
public final class IndexedItemLambda implements Function1<Object, Object> {
   public final int kind;
   /**
    * Declared as the base Function type and cast in invoke, so the real arity must match the kind
    * or invoke throws ClassCastException.
    */
   public final Function function;
   /**
    * Kinds 0, 1 and 2 cast this to ArrayList, so for them it must be an ArrayList; the other kinds
    * call List.get directly.
    */
   public final List items;

   public IndexedItemLambda(Function function, List items, int kind) {
      this.kind = kind;
      this.function = function;
      this.items = items;
   }

   @Override
   public final Object invoke(Object indexArg) {
      switch (this.kind) {
         case 0: {
            // A non-Number argument throws ClassCastException, and an index outside 0 to size-1
            // throws IndexOutOfBoundsException from get. Example: indexArg 2L gives index 2, which
            // passes the third element.
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(((ArrayList)this.items).get(index));
         }
         case 1: {
            int index = ((Number)indexArg).intValue();
            // The index is boxed and passed first, and the element second.
            return ((Function2)this.function).invoke(index, ((ArrayList)this.items).get(index));
         }
         case 2: {
            int index = ((Number)indexArg).intValue();
            return ((Function2)this.function).invoke(index, ((ArrayList)this.items).get(index));
         }
         case 3: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 4: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 5: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 6: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 7: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 8: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         case 9: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
         default: {
            int index = ((Number)indexArg).intValue();
            return ((Function1)this.function).invoke(this.items.get(index));
         }
      }
   }
}
