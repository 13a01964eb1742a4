package app.ui2;

import java.util.ArrayList;
import java.util.List;

public final class ListSetterAction implements m2.a_2 {
   public final List sourceList;
   public final m2.c_2 onUpdate;
   public final m2.c_2 onUpdateCustom;
   public final int index;
   public final long value;

   /**
    * index must be a valid position in the list built from sourceList. Otherwise set throws.
    */
   public ListSetterAction(List sourceList, m2.c_2 onUpdate, m2.c_2 onUpdateCustom, int index, long value) {
      this.sourceList = sourceList;
      this.onUpdate = onUpdate;
      this.onUpdateCustom = onUpdateCustom;
      this.index = index;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      // Replace one entry in a copy of the list and mark the choice as custom
      ArrayList copy = z1.r_2.Z(this.sourceList);
      Long boxed = this.value;
      copy.set(this.index, boxed);
      // The updated list is sent first, and the "custom" choice after it.
      this.onUpdate.invoke(copy);
      this.onUpdateCustom.invoke("custom");
      return y1.w.a;
   }
}
