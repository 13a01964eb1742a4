/*
 * Composable body of a settings subpage: a header wired to onRecordAction, then three
 * SettingsGroup sections, each with a rounded Material icon (check circle, star, diamond) and
 * content from a remembered composable lambda. The first section gets six captured values through
 * CheckGridSettingsLambda. The other two both use RewardTierSettingsLambda and differ only by its
 * final 0 or 1 argument. Nothing captured is modified, so the output depends only on the
 * constructor arguments and the composer's change mask.
 */
package app.ui2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.CheckCircleKt;
import androidx.compose.material.icons.rounded.DiamondKt;
import androidx.compose.material.icons.rounded.StarKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class CheckSettingsLambda implements m2.e_2 {
    public final /* synthetic */ boolean showCheckCircle;
    public final /* synthetic */ m2.c_2 checkCircleSlot;
    public final /* synthetic */ boolean showStar;
    public final /* synthetic */ m2.c_2 starSlot;
    public final /* synthetic */ ClassListItem style;
    public final /* synthetic */ m2.c_2 diamondSlot;
    public final /* synthetic */ boolean showGrid;
    public final /* synthetic */ m2.c_2 gridSlot;
    public final /* synthetic */ int gridColumns;
    public final /* synthetic */ m2.c_2 footerSlot;
    public final /* synthetic */ boolean showDiamond;
    public final /* synthetic */ m2.c_2 diamondAction;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ m2.a_2 onRecordAction;
    public final /* synthetic */ m2.c_2 trailingSlot;

    /**
     * Parameters arrive in a different order from the field declarations: composableAction becomes
     * onRecordAction, and i2 becomes changedFlags, which the diamond section receives as a plain
     * int argument.
     */
    public /* synthetic */ CheckSettingsLambda(m2.a_2 composableAction, boolean z, m2.c_2 valueCallback, boolean z2, m2.c_2 valueCallback2, ClassListItem classListItem, m2.c_2 valueCallback3, boolean z3, m2.c_2 valueCallback4, int i, m2.c_2 valueCallback5, boolean z4, m2.c_2 valueCallback6, int i2, m2.c_2 valueCallback7) {
        this.onRecordAction = composableAction;
        this.showCheckCircle = z;
        this.checkCircleSlot = valueCallback;
        this.showStar = z2;
        this.starSlot = valueCallback2;
        this.style = classListItem;
        this.diamondSlot = valueCallback3;
        this.showGrid = z3;
        this.gridSlot = valueCallback4;
        this.gridColumns = i;
        this.footerSlot = valueCallback5;
        this.showDiamond = z4;
        this.diamondAction = valueCallback6;
        this.changedFlags = i2;
        this.trailingSlot = valueCallback7;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The first argument is true unless the low two bits of the mask equal 2. When
        // shouldExecute returns false, skipToGroupEnd reuses the group's previous output instead
        // of rebuilding the header and sections.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-2121882916, intValue, -1, "cloud.renrira.classcheck.CheckSettingsPage.<anonymous> (SettingsScreen.kt:424)");
            }
            SettingsScreenKt.SettingsSubpageHeader("点记操作", this.onRecordAction, composer, 6);
            Icons.Rounded rounded = Icons.Rounded.INSTANCE;
            // Each content lambda is remembered under its own integer key at its own call site, so
            // the same instance is reused across recompositions while its captured values are
            // refreshed.
            SettingsScreenKt.SettingsGroup("点记宫格", CheckCircleKt.getCheckCircle(rounded), ComposableLambdaKt.rememberComposableLambda(-1959928739, true, new CheckGridSettingsLambda(this.showCheckCircle, this.checkCircleSlot, this.showStar, this.starSlot, this.style, this.diamondSlot), composer, 54), composer, 390);
            // The diamond group below feeds showDiamond, diamondAction, changedFlags and
            // trailingSlot into the same slots that this group fills with showGrid, gridSlot,
            // gridColumns and footerSlot.
            SettingsScreenKt.SettingsGroup("优秀星", StarKt.getStar(rounded), ComposableLambdaKt.rememberComposableLambda(-1324539834, true, new RewardTierSettingsLambda(this.showGrid, this.gridSlot, this.gridColumns, this.footerSlot, 0), composer, 54), composer, 390);
            SettingsScreenKt.SettingsGroup("钻石", DiamondKt.getDiamond(rounded), ComposableLambdaKt.rememberComposableLambda(13952421, true, new RewardTierSettingsLambda(this.showDiamond, this.diamondAction, this.changedFlags, this.trailingSlot, 1), composer, 54), composer, 390);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return y1.w.a;
    }
}
