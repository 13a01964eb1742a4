/*
 * Renders the Mine tab and two of its subpages, plus helpers for opening links and reading picked
 * files. MinePage passes the dashboard and navigation callbacks to a PageContentLambda2 and adds a
 * growth entry below it. ProfileEditPage copies the stored profile from the classcheck.settings
 * preferences into saveable state. It edits that state in memory, including an avatar image
 * processed off the main thread, and writes it back only when the save button is pressed, through
 * saveTeacherProfile. AboutHelpPage shows fixed texts, two MineSectionContent sections and the
 * version.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Timeline
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppBackButton
import app.nav.AppMenuRow
import cloud.renrira.classcheck.data.DashboardState
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Opens a web link; without an app to show it nothing happens. */
fun openUrl(context: Context, url: String) {
    // Only ActivityNotFoundException is caught, so any other exception from startActivity still
    // reaches the caller.
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (error: ActivityNotFoundException) {
        // No browser installed.
    }
}

/** The whole text of a picked file. */
fun Context.readImportFile(uri: Uri): String =
    contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
        ?: throw IOException("无法读取备份文件")

/** The Mine tab: app card, overview, the menu and the about entry (PageContentLambda2 kind 1), then the growth entry. */
@Composable
fun MinePage(
    dashboard: DashboardState,
    onOpenProfile: () -> Unit,
    onOpenClassrooms: () -> Unit,
    onOpenGrowth: () -> Unit,
    onOpenStats: () -> Unit,
    onOpenSettings: () -> Unit,
    onOpenAbout: () -> Unit,
) {
    // The context is read here only for its packageName, which the card receives as its fourth
    // argument.
    val context = LocalContext.current
    pageColumn {
        // The object is built and then called directly with the current composer and 0 as its
        // changed flags, the form a compiled composable lambda takes. The version string here must
        // be changed together with the one on AboutHelpPage.
        PageContentLambda2(
            "星鹿课签", "老师的账本", "1.3.4", context.packageName,
            "轻松点，用心记。用于班级任务记录、学生完成情况、优秀、小红花和奖励兑换。",
            dashboard, onOpenAbout, onOpenProfile, onOpenClassrooms, onOpenStats, onOpenSettings, 1,
        )(currentComposer, 0)
        menuGroup {
            // The Box takes the click so that the whole row opens the growth page; the row itself
            // gets a plain Modifier.
            Box(Modifier.fillMaxWidth().clickable(onClick = onOpenGrowth)) {
                AppMenuRow("成长记录", "按日、周、月查看点记、优秀和小红花的变化", Icons.Rounded.Timeline, Modifier)
            }
        }
    }
}

/** 我的资料: the teacher's avatar, name, school, subject and motto, kept in classcheck.settings. */
@Composable
fun ProfileEditPage(onBack: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one preferences handle across recompositions, and saveTeacherProfile writes
    // through that same handle.
    val prefs = remember { context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE) }
    // The preferences are read only on first composition, and rememberSaveable keeps the edits
    // across configuration changes. A null avatarUri means no picked image, and an unset icon
    // starts as "account".
    val avatarUri = rememberSaveable { mutableStateOf(prefs.getString("avatarUri", null)) }
    val avatarIcon = rememberSaveable { mutableStateOf(prefs.getString("avatarIcon", null) ?: "account") }
    // orEmpty lets a missing key start as an empty field instead of null.
    val name = rememberSaveable { mutableStateOf(prefs.getString("name", null).orEmpty()) }
    val school = rememberSaveable { mutableStateOf(prefs.getString("school", null).orEmpty()) }
    val subject = rememberSaveable { mutableStateOf(prefs.getString("subject", null).orEmpty()) }
    val motto = rememberSaveable { mutableStateOf(prefs.getString("motto", null).orEmpty()) }
    // The scope belongs to this composition, so leaving the page cancels avatar processing that is
    // still running.
    val scope = rememberCoroutineScope()
    // The picked image is stored as a JPEG in filesDir/avatars; the new URI is saved with the form.
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch {
            // The image work runs on the IO dispatcher, and the result is cast to String?; null is
            // the failure case handled below.
            val newAvatar = withContext(Dispatchers.IO) { AvatarLoader(2, this, uri, context).run() as String? }
            if (newAvatar == null) {
                Toast.makeText(context, "图片处理失败，请选择其他图片", Toast.LENGTH_SHORT).show()
            } else {
                // Only the on-screen state changes here; the preference keeps its old value until
                // 保存资料 is pressed.
                avatarUri.value = newAvatar
            }
        }
    }
    pageColumn {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppBackButton(onBack)
            Text(text = "我的资料", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        sectionCard("基本信息", Icons.Rounded.AccountCircle) {
            // The card content receives the picker and the same MutableState objects, so its edits
            // land directly in the state that the save button reads.
            ProfileEditCardContent(ExportFileLauncher(avatarPicker, 0), avatarUri, avatarIcon, name, school, subject, motto)
        }
        // The profile is written first and the page closes after it; the back button closes
        // without writing.
        Button(
            onClick = {
                saveTeacherProfile(prefs, context, name.value, school.value, subject.value, motto.value, avatarUri.value, avatarIcon.value)
                onBack()
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("保存资料") }
    }
}

/**
 * Writes the profile. A blank name is stored as the default teacher name; the other fields are
 * stored trimmed. A null avatar URI removes the key. The avatar file it replaces is deleted.
 */
private fun saveTeacherProfile(
    prefs: SharedPreferences,
    context: Context,
    name: String,
    school: String,
    subject: String,
    motto: String,
    avatarUri: String?,
    avatarIcon: String,
) {
    // The old URI is read before the editor replaces it, so deleteAvatarFile can be given both the
    // old and the new value.
    val previousAvatarUri = prefs.getString("avatarUri", null)
    // Trimming happens before the blank check: "   " is stored as 默认教师, while " Ms " is stored as
    // "Ms".
    val editor = prefs.edit()
        .putString("name", name.trim().ifBlank { "默认教师" })
        .putString("school", school.trim())
        .putString("subject", subject.trim())
        .putString("motto", motto.trim())
    if (avatarUri == null) editor.remove("avatarUri") else editor.putString("avatarUri", avatarUri)
    // All the changes are applied together in one apply call, which writes asynchronously.
    editor.putString("avatarIcon", avatarIcon).apply()
    deleteAvatarFile(context, previousAvatarUri, avatarUri)
}

/** 关于与帮助: the app, the policy and help links, the social accounts and the version. */
@Composable
fun AboutHelpPage(onBack: () -> Unit) {
    val context = LocalContext.current
    pageColumn {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppBackButton(onBack)
            Text("关于与帮助", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
        }
        sectionCard("关于", Icons.Rounded.Info) {
            Text("星鹿课签", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text("轻松点，用心记。用于班级任务记录、学生完成情况、优秀、小红花和奖励兑换。", color = appMutedText(), fontWeight = FontWeight.SemiBold)
        }
        // The two sections differ only by the index passed with the context; each content object
        // is built and called at once.
        sectionCard("文档", Icons.Rounded.Info) { MineSectionContent(context, 0)() }
        sectionCard("社交账号", Icons.Rounded.Groups) { MineSectionContent(context, 1)() }
        sectionCard("版本", Icons.Rounded.Info) {
            aboutValueRow("App 名称", "星鹿课签")
            // This literal repeats the version passed to PageContentLambda2 in MinePage.
            aboutValueRow("版本", "1.3.4")
        }
    }
}
