/*
 * Draws one of two short texts in Compose, chosen by kind. Kind 0 shows a school-year format hint
 * only while flag is false, and wraps the choice in a replaceable group. Any other kind always
 * shows a label that reads "delete selected classes" when flag is true and "archive selected
 * classes" otherwise. Both kinds call skipToGroupEnd when the changed bits say nothing changed,
 * and emit trace events only while tracing is in progress.
 */
package app.ui2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ClassroomDialogText implements m2.e_2 {
   public final int kind;
   public final boolean flag;

   public ClassroomDialogText(boolean flag, int kind) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // The first argument is false only when the low two bits of changed equal 2, and the
            // lowest bit is passed as the second argument. Example: changed 2 gives false, while
            // changed 0 or 1 gives true.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(711929036, changed, -1, "cloud.renrira.classcheck.ClassroomEditorDialog.<anonymous>.<anonymous>.<anonymous> (ClassManagementScreen.kt:1458)");
               }

               // Hint shown while the school year input is not valid
               if (!this.flag) {
                  composer.startReplaceGroup(1264005095);
                  TextKt.Text_Nvy7gAk("请输入类似 2026-2027 的学年", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
               } else {
                  // The true branch still opens an empty group with its own key, so that one group
                  // is opened whichever way flag goes.
                  composer.startReplaceGroup(452638902);
               }

               // Closes the group that either branch opened; it must stay outside the if so each
               // start has exactly one end.
               composer.endReplaceGroup();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return y1.w.a;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-74376358, changed, -1, "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:833)");
               }

               // The label is the only content; flag picks the delete wording over the archive
               // wording.
               TextKt.Text_Nvy7gAk(this.flag ? "删除所选班级" : "归档所选班级", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            } else {
               composer.skipToGroupEnd();
            }

            return y1.w.a;
         }
      }
   }
}
