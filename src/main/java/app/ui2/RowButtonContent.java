/*
 * Captures the full argument list of one CheckGridToolbarButton call, including the RowScope it
 * was placed in, so the runtime can run that composable again later. When invoked with a Composer,
 * it repeats the call with the stored values, forcing the first flags word and normalizing the
 * second. The second invoke argument is not used.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RowButtonContent implements Function2 {
   /**
    * Constructor parameters follow the CheckGridToolbarButton parameter order used in invoke, so
    * adding a parameter means updating the constructor, the fields and the call together.
    */
   public RowButtonContent(RowScope rowScope, Function0 onClick, Function0 onLongClick, CheckMode completion, boolean enabled, boolean selected, boolean visible, Integer count, boolean expanded, ButtonStyle2 style, boolean checked, ImageVector icon, String label, Function2 content, int flags, int nextFlags, int extraFlags) {
      this.rowScope = rowScope;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.completion = completion;
      this.enabled = enabled;
      this.selected = selected;
      this.visible = visible;
      this.count = count;
      this.expanded = expanded;
      this.style = style;
      this.checked = checked;
      this.icon = icon;
      this.label = label;
      this.content = content;
      this.flags = flags;
      this.nextFlags = nextFlags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The | 1 sets the force bit, so the body runs on this re-entry even if every stored
      // argument compares equal.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
      int updatedNextFlags = RecomposeScopeImplKt.updateChangedFlags(this.nextFlags);
      // extraFlags is passed through unchanged, unlike the two flag words above.
      CheckComponentsKt.CheckGridToolbarButton(this.rowScope, this.onClick, this.onLongClick, this.completion, this.enabled, this.selected, this.visible, this.count, this.expanded, this.style, this.checked, this.icon, this.label, this.content, composer, updatedFlags, updatedNextFlags, this.extraFlags);
      return Unit.INSTANCE;
   }

   public final RowScope rowScope;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final CheckMode completion;
   public final boolean enabled;
   public final boolean selected;
   public final boolean visible;
   public final Integer count;
   public final boolean expanded;
   public final ButtonStyle2 style;
   public final boolean checked;
   public final ImageVector icon;
   public final String label;
   public final Function2 content;
   public final int flags;
   public final int nextFlags;
   public final int extraFlags;
}
