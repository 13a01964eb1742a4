/*
 * Composable text for a student, in two kinds. Kind 0 shows a deletion notice built from the
 * student's number and name. The other kind shows a title chosen by whether u2.m.t0 returns true
 * for the student's id. Both branches follow the same pattern: decide from the change mask whether
 * to execute, trace while tracing is active, and emit one Material3 Text, or else skip to the
 * group end.
 */
package app.ui2;

public final class StudentTextLambda implements m2.e_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ cloud.renrira.classcheck.data.StudentEntity student;

    public /* synthetic */ StudentTextLambda(cloud.renrira.classcheck.data.StudentEntity studentEntity, int i) {
        this.kind = i;
        this.student = studentEntity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // When shouldExecute returns false, skipToGroupEnd reuses the text emitted last
                // time instead of reading the student again.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1366371636, intValue, -1, "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:643)");
                    }
                    // The notice calls getNumber and getName each time this branch executes and
                    // joins them with literal fragments, so it shows the values of the student
                    // captured at construction.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk("删除 " + this.student.getNumber() + "号 " + this.student.getName() + " 后，他的历史点记和兑换记录仍会保留，但以后不会出现在当前名单中。", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return y1.w.a;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(-911615718, intValue2, -1, "cloud.renrira.classcheck.ClassroomDetailPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:1288)");
                    }
                    // The new-student title is shown when u2.m.t0 returns true for the id;
                    // otherwise the edit-student title appears.
                    androidx.compose.material3.TextKt.Text_Nvy7gAk(u2.m.t0(this.student.getId()) ? "新建学生" : "编辑学生", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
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
