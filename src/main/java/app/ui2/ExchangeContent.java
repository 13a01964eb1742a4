/*
 * Captures every argument of one CheckSettingsPage call so the runtime can run that composable
 * again later with the same values. When invoked with a Composer, it calls CheckSettingsPage with
 * the stored fields and adjusted change flags. The object is immutable, so each re-run uses
 * exactly the values captured at construction, and newer values arrive only through a new
 * instance.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExchangeContent implements Function2 {
   public ExchangeContent(boolean enabled, ClassListItem mode, boolean active, int count, boolean index, int flag, boolean visible, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, Function1 onFifth, Function1 onSixth, Function1 onSeventh, Function0 onConfirm, int flags, int extraFlags) {
      this.enabled = enabled;
      this.mode = mode;
      this.active = active;
      this.count = count;
      this.index = index;
      this.flag = flag;
      this.visible = visible;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.onThird = onThird;
      this.onFourth = onFourth;
      this.onFifth = onFifth;
      this.onSixth = onSixth;
      this.onSeventh = onSeventh;
      this.onConfirm = onConfirm;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // Setting bit 0 before normalizing marks the call as forced, so CheckSettingsPage runs its
      // body instead of skipping on unchanged arguments. The second flags word is normalized
      // without that bit.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updatedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
      // The second invoke argument is ignored, so only the Composer and the stored flags reach the
      // call.
      SettingsScreenKt.CheckSettingsPage(this.enabled, this.mode, this.active, this.count, this.index, this.flag, this.visible, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, this.onSixth, this.onSeventh, this.onConfirm, composer, updatedFlags, updatedExtraFlags);
      return Unit.INSTANCE;
   }

   public final boolean enabled;
   public final ClassListItem mode;
   public final boolean active;
   public final int count;
   public final boolean index;
   public final int flag;
   public final boolean visible;
   public final Function1 onFirst;
   public final Function1 onSecond;
   public final Function1 onThird;
   public final Function1 onFourth;
   public final Function1 onFifth;
   public final Function1 onSixth;
   public final Function1 onSeventh;
   public final Function0 onConfirm;
   public final int flags;
   public final int extraFlags;
}
