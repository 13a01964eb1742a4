/*
 * Restart lambda that calls CheckComponentsKt.StudentCheckCell again with the fourteen arguments
 * captured at construction, so Compose can rerun that call on its own.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledContentWrapper implements Function2 {
    public final boolean checked;
    public final int changedFlags;
    public final float elevation;
    public final boolean enabled;
    public final boolean focused;
    public final String label;
    public final int minWidth;
    public final Modifier modifier;
    public final int padding;
    public final boolean readOnly;
    public final boolean selected;
    public final float spacing;
    public final LabelMode style;
    public final boolean visible;
    public final int kind;
    public final int flags;

    /**
     * Every captured value is passed to StudentCheckCell by position, so this parameter order has
     * to match that call.
     */
    public StyledContentWrapper(int kind, String label, LabelMode style, boolean enabled, boolean selected, boolean checked, boolean visible, int minWidth, int padding, boolean readOnly, boolean focused, float elevation, float spacing, Modifier modifier, int changedFlags, int flags) {
        this.kind = kind;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.visible = visible;
        this.minWidth = minWidth;
        this.padding = padding;
        this.readOnly = readOnly;
        this.focused = focused;
        this.elevation = elevation;
        this.spacing = spacing;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The first flag word gets bit 1 ORed in so the call is forced. The second word carries
        // the flags for the remaining parameters and is only converted, not forced.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags);
        CheckComponentsKt.StudentCheckCell(this.kind, this.label, this.style, this.enabled, this.selected, this.checked, this.visible, this.minWidth, this.padding, this.readOnly, this.focused, this.elevation, this.spacing, this.modifier, composer, updatedFlags, updatedFlags1);
        return Unit.INSTANCE;
    }
}
