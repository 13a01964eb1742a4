/*
 * Callback for SettingsScreenKt.InteractionSettingsPage. It keeps five booleans, five
 * single-argument slots, one action and two change masks, and on invoke passes them back in the
 * same order the constructor received them.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSectionLambda implements Function2 {
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ Function1 headerSlot;
    public final /* synthetic */ boolean isEditable;
    public final /* synthetic */ boolean isEmpty;
    public final /* synthetic */ boolean isError;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ boolean isSelectable;
    public final /* synthetic */ Function0 onConfirm;
    public final /* synthetic */ Function1 trailingSlot;
    public final /* synthetic */ Function1 bodySlot;
    public final /* synthetic */ Function1 footerSlot;
    public final /* synthetic */ Function1 actionSlot;

    /**
     * Each argument lands in the same position in the InteractionSettingsPage call. Reordering
     * parameters of the same type, for example isLoading and isEmpty, would shift values between
     * slots without any compile error.
     */
    public /* synthetic */ SettingsSectionLambda(boolean z, boolean z2, boolean z3, boolean z4, boolean z5, Function1 valueCallback, Function1 valueCallback2, Function1 valueCallback3, Function1 valueCallback4, Function1 valueCallback5, Function0 composableAction, int i, int i2) {
        this.isEditable = z;
        this.isSelectable = z2;
        this.isLoading = z3;
        this.isEmpty = z4;
        this.isError = z5;
        this.headerSlot = valueCallback;
        this.bodySlot = valueCallback2;
        this.footerSlot = valueCallback3;
        this.actionSlot = valueCallback4;
        this.trailingSlot = valueCallback5;
        this.onConfirm = composableAction;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        SettingsScreenKt.InteractionSettingsPage(this.isEditable, this.isSelectable, this.isLoading, this.isEmpty, this.isError, this.headerSlot, this.bodySlot, this.footerSlot, this.actionSlot, this.trailingSlot, this.onConfirm, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
