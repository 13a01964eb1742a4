/*
 * Runs one of two student actions, chosen by which constructor built it. Kind 0 hands a
 * SaveStudentAction2, holding one StudentEntity and all ten form states, to x2.y.t with the scope.
 * Kind 1 turns the list in nameState into a set with z1.r_2.b0 and builds a StudentBatchCoroutine
 * for that set and the value in gradeState. Unless isPending reports classState as pending, it
 * then sets classState to TRUE and hands a RunActionCoroutine wrapping the batch to x2.y.t. In
 * kind 1, classState serves as the pending flag and nameState as the selection list.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.db.StudentBatchCoroutine;
import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.StudentEntity;

import java.util.ArrayList;
import java.util.Set;

public final class StudentSaveAction implements m2.a_2 {
   public final int kind;
   public final x2.w scope;
   public final ClassCheckRepository repository;
   /**
    * Typed Object because it is a StudentEntity for kind 0 and a MutableState for kind 1; invoke
    * casts it by kind.
    */
   public final Object student;
   public final MutableState nameState;
   public final MutableState gradeState;
   public final MutableState classState;
   public final MutableState titleState;
   public final MutableState yearState;
   public final MutableState keyState;
   public final MutableState roleState;
   public final MutableState flagState;
   public final MutableState listState;
   public final MutableState resultState;

   public StudentSaveAction(MutableState nameState, MutableState gradeState, MutableState classState, MutableState titleState, MutableState yearState, MutableState keyState, MutableState roleState, MutableState flagState, MutableState listState, MutableState resultState, ClassCheckRepository repository, StudentEntity student, x2.w scope) {
      this.kind = 0;
      this.scope = scope;
      this.repository = repository;
      this.student = student;
      this.nameState = nameState;
      this.gradeState = gradeState;
      this.classState = classState;
      this.titleState = titleState;
      this.yearState = yearState;
      this.keyState = keyState;
      this.roleState = roleState;
      this.flagState = flagState;
      this.listState = listState;
      this.resultState = resultState;
   }

   /**
    * Differs from the first constructor in taking a MutableState where the StudentEntity was, in a
    * different position; that position is what selects this overload.
    */
   public StudentSaveAction(MutableState nameState, MutableState gradeState, MutableState classState, MutableState titleState, MutableState yearState, MutableState keyState, MutableState roleState, MutableState flagState, MutableState listState, MutableState resultState, MutableState student, ClassCheckRepository repository, x2.w scope) {
      this.kind = 1;
      this.scope = scope;
      this.repository = repository;
      this.student = student;
      this.nameState = nameState;
      this.gradeState = gradeState;
      this.classState = classState;
      this.titleState = titleState;
      this.yearState = yearState;
      this.keyState = keyState;
      this.roleState = roleState;
      this.flagState = flagState;
      this.listState = listState;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            StudentEntity entity = (StudentEntity)this.student;
            // All ten form states go to the task in constructor order, and the action reads none
            // of them itself.
            SaveStudentAction2 task = new SaveStudentAction2(this.repository, entity, this.nameState, this.gradeState, this.classState, this.titleState, this.yearState, this.keyState, this.roleState, this.flagState, this.listState, this.resultState, null);
            x2.y.t(this.scope, null, null, task, 3);
            return y1.w.a;
         }
         default: {
            MutableState targetState = (MutableState)this.student;
            // nameState must hold an ArrayList here, or the cast throws ClassCastException.
            Set selected = z1.r_2.b0((ArrayList)this.nameState.getValue());
            String grade = (String)this.gradeState.getValue();
            // The batch is built on every call, even when the pending check below skips the run.
            StudentBatchCoroutine batch = new StudentBatchCoroutine(selected, this.repository, grade, null);
            MutableState pending = this.classState;
            // Only start a new run when none is in progress
            if (!RewardModuleScreenKt.isPending(pending)) {
               // Written before the hand-off, so a later call that checks isPending on the same
               // state sees TRUE; the task is also given this state.
               pending.setValue(Boolean.TRUE);
               // targetState, the state passed in the student slot, goes to the task next to
               // pending.
               RunActionCoroutine task = new RunActionCoroutine(batch, this.titleState, this.yearState, this.keyState, this.nameState, this.roleState, this.flagState, this.listState, this.resultState, targetState, pending, null);
               x2.y.t(this.scope, null, null, task, 3);
            }

            return y1.w.a;
         }
      }
   }
}
