/*
 * Changes the visibility filter held by a RecordSettingsViewModel: kind 0 flips between All and
 * Incomplete, and any other kind resets the filter to All.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExchangeFilterSetter implements Function0<Unit> {
   public final int kind;
   public final RecordSettingsViewModel filterOwner;

   public ExchangeFilterSetter(RecordSettingsViewModel filterOwner, int kind) {
      this.kind = kind;
      this.filterOwner = filterOwner;
   }

   @Override
   public final Unit invoke() {
      switch (this.kind) {
         case 0: {
            // Switch between all entries and only incomplete ones
            RecordSettingsViewModel owner = this.filterOwner;
            // Example: All becomes Incomplete, while Incomplete or any other filter value becomes
            // All.
            ButtonStyle2 current = (ButtonStyle2)owner.getVisibilityFilter().getValue();
            ButtonStyle2 all = ButtonStyle2.All;
            owner.setVisibilityFilter(current == all ? ButtonStyle2.Incomplete : all);
            break;
         }
         default:
            this.filterOwner.setVisibilityFilter(ButtonStyle2.All);
            break;
      }

      return Unit.INSTANCE;
   }
}
