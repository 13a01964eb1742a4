/*
 * Callback with two kinds that re-invokes a composable with the stored text, callback and change
 * mask: kind 0 calls CheckGridScreenKt.MoodSelector, and any other kind calls
 * MineScreenKt.statsScopeTabs.
 */
package app.ui2;

public final class ScreenLambda3 implements m2.e_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ String text;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ m2.c_2 onValueChange;

    /**
     * Argument order is mask, kind, text, callback. The first two are both ints, so swapping them
     * still compiles but changes the branch taken.
     */
    public /* synthetic */ ScreenLambda3(int i, int i2, String str, m2.c_2 valueCallback) {
        this.kind = i2;
        this.text = str;
        this.onValueChange = valueCallback;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set on the stored mask so the re-invoked composable runs instead of
                // skipping; the incoming Integer is only cast, never used.
                CheckGridScreenKt.MoodSelector(this.text, this.onValueChange, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return y1.w.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                MineScreenKt.statsScopeTabs(this.text, this.onValueChange, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return y1.w.a;
        }
    }
}
