/*
 * Supplies the content body for two screens from one class. Kind 0 draws the grid page's submit
 * Button, and kind 1 lays out the settings page as a header followed by three titled groups. The
 * constructor picks the kind, and the three Object fields are reused with a different meaning per
 * kind, so invoke casts them back according to kind. Each body runs only when the change flags
 * require it and otherwise skips its group.
 */
package app.ui2;

import actions.ActionSource;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.rounded.BackupKt;
import androidx.compose.material.icons.rounded.CheckCircleKt;
import androidx.compose.material.icons.rounded.PaletteKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageContentLambda3 implements Function2 {
   // 0: submit button of the grid page, otherwise: settings page sections
   public final int kind;
   /**
    * Holds the ClassroomEntity for kind 0 and the header Function0 for kind 1. Likewise, isPainter
    * holds the ActionSource or dataFirst, and animated holds the String or dataSecond.
    */
   public final Object imageVector;
   public final Object isPainter;
   public final MutableState stateC;
   public final Object animated;
   public final MutableState stateD;
   public final MutableState stateE;
   public final MutableState stateF;

   public PageContentLambda3(MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, ClassroomEntity classroom, String str, ActionSource which) {
      this.kind = 0;
      this.imageVector = classroom;
      this.isPainter = which;
      this.stateC = stateC;
      this.animated = str;
      this.stateD = stateD;
      this.stateE = stateE;
      this.stateF = stateF;
   }

   public PageContentLambda3(Function0 header, MutableState stateC, MutableState stateD, MutableState stateE, MutableState stateF, MutableState dataFirst, MutableState dataSecond) {
      this.kind = 1;
      this.imageVector = header;
      this.stateC = stateC;
      this.stateD = stateD;
      this.stateE = stateE;
      this.stateF = stateF;
      this.isPainter = dataFirst;
      this.animated = dataSecond;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.kind) {
      case 0: {
         ClassroomEntity classroom = (ClassroomEntity) this.imageVector;
         ActionSource which = (ActionSource) this.isPainter;
         String str = (String) this.animated;
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         // The body can be skipped only when the two low bits equal exactly 2 with no force bit
         // set. For example, changed = 2 allows a skip, while 0, 1 or 3 run the body.
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(638115257, changed, -1, "com.example.classcheck.CheckGridPage.<anonymous> (CheckGridScreen.kt:1002)");
            }

            // The remembered submit action is rebuilt when the classroom, the ActionSource
            // instance, stateC or str changes, or on first composition when the slot is still
            // empty. Otherwise the same SubmitAction object is reused, which keeps the Button's
            // onClick identical across recompositions.
            boolean invalid = composer.changed(classroom) | composer.changedInstance(which);
            MutableState stateC = this.stateC;
            boolean invalidAll = invalid | composer.changed(stateC) | composer.changed(str);
            Object onSubmit = composer.rememberedValue();
            MutableState stateE = this.stateE;
            if (invalidAll || onSubmit == Composer.Companion.getEmpty()) {
               SubmitAction submitAction = new SubmitAction(this.stateD, stateE, stateC, this.stateF, classroom, str, which);
               composer.updateRememberedValue(submitAction);
               onSubmit = submitAction;
            }

            // The Button is enabled only while stateE holds false, so setting stateE to true
            // disables further submits. The label lambda is also given stateE.
            ButtonKt.Button((Function0) onSubmit, null, !(Boolean) stateE.getValue(), null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1982552119, true, new ClassFilterLambda(0, stateE), composer, 54), composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            // Skipping leaves the previously emitted Button and its remembered action in place.
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      default: {
         Function0 header = (Function0) this.imageVector;
         MutableState dataFirst = (MutableState) this.isPainter;
         MutableState dataSecond = (MutableState) this.animated;
         Composer composer = (Composer) composerArg;
         int changed = (Integer) changedArg;
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-707427384, changed, -1, "com.example.classcheck.SettingsPage.<anonymous> (SettingsScreen.kt:324)");
            }

            // Call order sets the on-screen order: the header comes first, then the three titled
            // groups. Each group gets a SettingsContent built from two states and a variant number
            // from 1 to 3.
            SettingsScreenKt.SettingsHeader(header, composer, 0);
            Icons.Rounded rounded = Icons.Rounded.INSTANCE;
            SettingsScreenKt.SettingsGroup("点记", CheckCircleKt.getCheckCircle(rounded), ComposableLambdaKt.rememberComposableLambda(1738207817, true, new SettingsContent(this.stateC, this.stateD, 1), composer, 54), composer, 390);
            SettingsScreenKt.SettingsGroup("外观与日期", PaletteKt.getPalette(rounded), ComposableLambdaKt.rememberComposableLambda(-119278798, true, new SettingsContent(this.stateE, this.stateF, 2), composer, 54), composer, 390);
            SettingsScreenKt.SettingsGroup("数据", BackupKt.getBackup(rounded), ComposableLambdaKt.rememberComposableLambda(1442964369, true, new SettingsContent(dataFirst, dataSecond, 3), composer, 54), composer, 390);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
