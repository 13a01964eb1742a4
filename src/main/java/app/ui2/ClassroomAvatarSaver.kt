/*
 * Swaps a classroom's avatar in a fixed order: process the image on the IO dispatcher, write the
 * new path through the repository, then update classroomState and remove the previous file. If the
 * selection has moved on or the repository write throws, the fresh file is deleted and the stored
 * avatar stays as it was.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassroomAvatarSaver(
    val context: Context,
    val imageUri: Uri,
    val targetIndex: Int,
    val classroomState: MutableState<ClassroomEntity>,
    val selectedIndexState: MutableState<Int>,
    val repository: ClassCheckRepository
) {
    suspend operator fun invoke() {
        // Read before the suspending load, so the file removed later is the one in place when
        // saving started.
        val oldAvatar = classroomState.value.avatarUri
        val newAvatar = withContext(Dispatchers.IO) { AvatarLoader(2, this, imageUri, context).run() as String? }
        if (newAvatar == null) {
            Toast.makeText(context, "图片处理失败，请选择其他图片", Toast.LENGTH_SHORT).show()
            return
        }
        // the selection changed while the image was processed: drop the new file
        if (targetIndex != selectedIndexState.value) {
            deleteAvatarFile(context, newAvatar, null)
            return
        }
        try {
            // The repository write comes first, so if it fails the displayed avatar is left
            // unchanged.
            repository.updateClassroomAvatar(classroomState.value.id, newAvatar)
        } catch (e: Throwable) {
            deleteAvatarFile(context, newAvatar, null)
            Toast.makeText(context, "头像保存失败，已保留原头像", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            classroomState.value = classroomState.value.copy(avatarUri = newAvatar)
            deleteAvatarFile(context, oldAvatar, newAvatar)
        } catch (e: Throwable) {
            // The repository already references the new avatar, so its file is kept; at worst the
            // old file remains on disk.
        }
    }
}
