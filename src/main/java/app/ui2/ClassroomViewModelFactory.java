/*
 * Builds a RecordSettingsViewModel from the repository, the class id and the id of the optional
 * classroom, whatever ViewModel class is requested.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

public final class ClassroomViewModelFactory implements ViewModelProvider.Factory {
   public final ClassCheckRepository repository;
   public final String classId;
   public final ClassroomEntity classroom;

   public ClassroomViewModelFactory(ClassCheckRepository repository, String classId, ClassroomEntity classroom) {
      this.repository = repository;
      this.classId = classId;
      this.classroom = classroom;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final <T extends ViewModel> T create(Class<T> modelClass) {
      ClassroomEntity entity = this.classroom;
      String id;
      if (entity != null) {
         id = entity.getId();
      } else {
         id = null;
      }

      // A null classroom and a classroom with a null id both end up as the empty string, so the
      // view model always gets a non-null id.
      if (id == null) {
         id = "";
      }

      // The cast is unchecked, so the returned object is a RecordSettingsViewModel whatever
      // modelClass names.
      return (T) new RecordSettingsViewModel(this.repository, this.classId, id);
   }
}
