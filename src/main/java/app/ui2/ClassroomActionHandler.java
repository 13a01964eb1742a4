/*
 * Runs one of two classroom form actions, chosen by which constructor built the handler. The
 * classroom constructor sets kind 0: invoke reads the text in inputState and, when a classroom is
 * present and u2.t_2.g0 returns a value, hands an AddStudentCoroutine carrying the shared states
 * to x2.y.t with the scope. The range constructor sets kind 1: invoke either writes an error text,
 * or sets savingState to TRUE and hands a ClassCheckActionCoroutine to x2.y.t.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

public final class ClassroomActionHandler implements m2.a_2 {
   public final int kind;
   /**
    * Holds a ClassroomEntity for kind 0 and a y1.g_2 for kind 1; invoke casts it by kind, so the
    * constructor used and the kind must agree.
    */
   public final Object payload;
   public final x2.w scope;
   public final MutableState inputState;
   public final MutableState errorState;
   public final MutableState savingState;
   public final ClassCheckRepository repository;
   /**
    * name and callback are typed Object because their type depends on kind: both are MutableStates
    * for kind 0, while kind 1 holds a String and an m2.a_2.
    */
   public final Object name;
   public final Object callback;
   public final MutableState courseState;
   public final MutableState gradeState;
   public final MutableState termState;

   public ClassroomActionHandler(MutableState inputState, MutableState errorState, MutableState savingState, MutableState courseState, MutableState gradeState, MutableState termState, ClassCheckRepository repository, String name, m2.a_2 callback, x2.w scope, y1.g_2 payload) {
      // Fixed to 1 so invoke takes the default branch, which casts payload, name and callback to
      // the types this constructor stores.
      this.kind = 1;
      this.payload = payload;
      this.scope = scope;
      this.inputState = inputState;
      this.errorState = errorState;
      this.savingState = savingState;
      this.repository = repository;
      this.name = name;
      this.callback = callback;
      this.courseState = courseState;
      this.gradeState = gradeState;
      this.termState = termState;
   }

   public ClassroomActionHandler(ClassroomEntity payload, x2.w scope, MutableState inputState, MutableState errorState, ClassCheckRepository repository, MutableState savingState, MutableState courseState, MutableState gradeState, MutableState termState, MutableState name, MutableState callback) {
      this.kind = 0;
      this.payload = payload;
      this.scope = scope;
      this.inputState = inputState;
      this.errorState = errorState;
      this.repository = repository;
      this.savingState = savingState;
      this.courseState = courseState;
      this.gradeState = gradeState;
      this.termState = termState;
      this.name = name;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // Parse the entered number and launch the save for the classroom
            ClassroomEntity classroom = (ClassroomEntity)this.payload;
            MutableState nameState = (MutableState)this.name;
            MutableState callbackState = (MutableState)this.callback;
            // With a null classroom, the call starts nothing and just returns y1.w.a.
            if (classroom != null) {
               MutableState input = this.inputState;
               Integer parsed = u2.t_2.g0((String)input.getValue());
               // When u2.t_2.g0 returns null, nothing is started and no error text is written.
               if (parsed != null) {
                  int count = parsed;
                  // The task gets both the converted count and the input state itself, together
                  // with the course, grade, term, name and callback states.
                  AddStudentCoroutine task = new AddStudentCoroutine(this.errorState, this.repository, classroom, count, this.savingState, this.courseState, this.gradeState, this.termState, nameState, input, callbackState, null);
                  x2.y.t(this.scope, null, null, task, 3);
               }
            }

            return y1.w.a;
         }
         default: {
            // A range is required while the limit is switched on
            y1.g_2 range = (y1.g_2)this.payload;
            String name = (String)this.name;
            m2.a_2 onDone = (m2.a_2)this.callback;
            MutableState input = this.inputState;
            MutableState error = this.errorState;
            // Here inputState is unboxed as a Boolean, while kind 0 reads the same field as a
            // String, so each kind needs a differently typed state in that slot.
            boolean limited = (Boolean)input.getValue();
            // Example: with the limit on and range null, only the text (both sides must be
            // positive integers from 1 to 1000) is set and savingState is left alone; with the
            // limit off, a null range passes through to the save.
            if (limited && range == null) {
               error.setValue("两边均须填写 1～1000 的正整数");
            } else {
               MutableState saving = this.savingState;
               // Set before the hand-off; the task is given saving and error as well.
               saving.setValue(Boolean.TRUE);
               ClassCheckActionCoroutine task = new ClassCheckActionCoroutine(this.repository, name, onDone, this.courseState, input, this.gradeState, this.termState, error, saving, null);
               x2.y.t(this.scope, null, null, task, 3);
            }

            return y1.w.a;
         }
      }
   }
}
