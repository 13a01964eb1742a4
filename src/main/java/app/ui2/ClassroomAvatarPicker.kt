/*
 * Processes the picked image through AvatarLoader on the IO dispatcher, and stores the returned
 * path in avatarPathState only if the selected index still equals targetIndex; a null result just
 * shows a toast.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClassroomAvatarPicker(
    val context: Context,
    val imageUri: Uri,
    val targetIndex: Int,
    val selectedIndexState: MutableState<Int>,
    val avatarPathState: MutableState<String>
) {
    suspend operator fun invoke() {
        val newAvatar = withContext(Dispatchers.IO) { AvatarLoader(2, this, imageUri, context).run() as String? }
        if (newAvatar == null) {
            Toast.makeText(context, "图片处理失败，请选择其他图片", Toast.LENGTH_SHORT).show()
        } else if (targetIndex != selectedIndexState.value) {
            // the selection changed while the image was processed: drop the new file
            deleteAvatarFile(context, newAvatar, null)
        } else {
            // Only in-memory state changes here; nothing is written to the repository.
            avatarPathState.value = newAvatar
        }
    }
}
