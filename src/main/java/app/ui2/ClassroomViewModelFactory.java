package app.ui2;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

/**
 * Always builds a RecordSettingsViewModel, whatever modelClass is requested.
 */
public final class ClassroomViewModelFactory implements androidx.lifecycle.u0_2 {
   public final ClassCheckRepository repository;
   public final String classId;
   public final ClassroomEntity classroom;

   public ClassroomViewModelFactory(ClassCheckRepository repository, String classId, ClassroomEntity classroom) {
      this.repository = repository;
      this.classId = classId;
      this.classroom = classroom;
   }

   @Override
   public final androidx.lifecycle.s0_2 a(Class modelClass) {
      ClassroomEntity entity = this.classroom;
      String id;
      if (entity != null) {
         id = entity.getId();
      } else {
         id = null;
      }

      // A missing classroom or id becomes an empty string, so the view model never gets null here.
      if (id == null) {
         id = "";
      }

      return new RecordSettingsViewModel(this.repository, this.classId, id);
   }
}
