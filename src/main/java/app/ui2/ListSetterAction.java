/*
 * Replaces the value at one position of a list with a fixed long, then reports the new list and
 * the tag "custom" through two callbacks, in that order.
 */
package app.ui2;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListSetterAction implements Function0<Unit> {
   public final List sourceList;
   public final Function1 onUpdate;
   public final Function1 onUpdateCustom;
   public final int index;
   public final long value;

   public ListSetterAction(List sourceList, Function1 onUpdate, Function1 onUpdateCustom, int index, long value) {
      this.sourceList = sourceList;
      this.onUpdate = onUpdate;
      this.onUpdateCustom = onUpdateCustom;
      this.index = index;
      this.value = value;
   }

   @Override
   public final Unit invoke() {
      // Replace one entry in a copy of the list and mark the choice as custom
      List copy = CollectionsKt.toMutableList(this.sourceList);
      // The value is boxed to Long, so the copied list holds a Long at that position.
      Long boxed = this.value;
      copy.set(this.index, boxed);
      this.onUpdate.invoke(copy);
      this.onUpdateCustom.invoke("custom");
      return Unit.INSTANCE;
   }
}
