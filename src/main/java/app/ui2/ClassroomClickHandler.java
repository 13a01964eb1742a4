/*
 * Handles a classroom tap. It may give haptic feedback and play a click sound on the view, then,
 * if the classroom and its id are both present, builds an UndoRecord from the prefix and id. It
 * passes that record, with the channel and two states, to CheckGridScreenKt.sendGridAction.
 */
package app.ui2;

import android.view.View;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.Channel;

public final class ClassroomClickHandler implements Function0<Unit> {
   public final boolean hapticEnabled;
   public final View view;
   public final boolean soundEnabled;
   public final ClassroomEntity entity;
   public final String prefix;
   public final Channel navigator;
   public final MutableState stateA;
   public final MutableState stateB;

   public ClassroomClickHandler(boolean hapticEnabled, View view, boolean soundEnabled, ClassroomEntity entity, String prefix, Channel navigator, MutableState stateA, MutableState stateB) {
      this.hapticEnabled = hapticEnabled;
      this.view = view;
      this.soundEnabled = soundEnabled;
      this.entity = entity;
      this.prefix = prefix;
      this.navigator = navigator;
      this.stateA = stateA;
      this.stateB = stateB;
   }

   @Override
   public final Unit invoke() {
      if (this.hapticEnabled) {
         // Haptic feedback and the sound effect are checked separately, so either, both or neither
         // can happen on one tap.
         this.view.performHapticFeedback(3);
      }

      if (this.soundEnabled) {
         this.view.playSoundEffect(0);
      }

      ClassroomEntity classroom = this.entity;
      // Feedback still happens when the classroom or its id is null; only the grid action is
      // skipped.
      if (classroom != null) {
         String id = classroom.getId();
         if (id != null) {
            UndoRecord record = new UndoRecord(this.prefix, id);
            CheckGridScreenKt.sendGridAction(this.navigator, this.stateA, this.stateB, record);
         }
      }

      return Unit.INSTANCE;
   }
}
