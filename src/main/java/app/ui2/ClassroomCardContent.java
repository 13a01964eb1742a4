/*
 * Wraps one call to CheckScreenKt.classHomeCard with the card arguments captured at construction,
 * so that the call can be repeated later given only a Composer.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cloud.renrira.classcheck.data.ClassroomEntity;

public final class ClassroomCardContent implements m2.e_2 {
   public final ClassroomEntity classroom;
   public final boolean selected;
   public final float cardHeight;
   public final Modifier modifier;
   public final m2.a_2 onClick;
   public final int flags;

   public ClassroomCardContent(ClassroomEntity classroom, boolean selected, float cardHeight, Modifier modifier, m2.a_2 onClick, int flags) {
      this.classroom = classroom;
      this.selected = selected;
      this.cardHeight = cardHeight;
      this.modifier = modifier;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // Sets bit 0 of the stored flags and passes them through updateChangedFlags; the changedArg
      // parameter goes unused. Example: stored flags 6 become 7 before updateChangedFlags.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      CheckScreenKt.classHomeCard(this.classroom, this.selected, this.cardHeight, this.modifier, this.onClick, composer, updatedFlags);
      return y1.w.a;
   }
}
