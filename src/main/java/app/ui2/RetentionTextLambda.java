/*
 * Two-argument composable callback with two kinds. Kind 0 re-invokes
 * ClassCheckAppKt.ClassCheckApp. The other kind emits one Material3 Text whose string is built
 * from the stored month count and two fixed fragments of a confirmation message.
 */
package app.ui2;

public final class RetentionTextLambda implements m2.e_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int retentionMonths;

    /**
     * The first argument becomes retentionMonths and the second becomes the kind, the reverse of
     * the field order.
     */
    public /* synthetic */ RetentionTextLambda(int i, int i2) {
        this.kind = i2;
        this.retentionMonths = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 0 the stored int is used as a change mask, not a month count; bit 0 is
                // set on it so the ClassCheckApp call is forced to run.
                ClassCheckAppKt.ClassCheckApp(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.retentionMonths | 1));
                return y1.w.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(172734185, intValue2, -1, "cloud.renrira.classcheck.RecordRetentionPage.<anonymous>.<anonymous> (SettingsScreen.kt:609)");
                    }
                    // The string comes from a_2.n, given retentionMonths and the two literal
                    // fragments, and is rebuilt each time this branch executes.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(androidx.compose.animation.a_2.n(this.retentionMonths, "改为保留 ", " 个月后，超期明细将自动汇总清理且不可恢复，历史统计和可用奖励保留。确定修改吗？"), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return y1.w.a;
        }
    }
}
