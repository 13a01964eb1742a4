/*
 * Drives the whole classes flow in one test through the real MainActivity: classrooms are created,
 * students are added, edited, imported and deleted, an avatar is picked and reset, and a classroom
 * is archived, restored and deleted. Each step acts on the UI through Screen, then checks the
 * result by reading ClassCheckRepository directly under runBlocking. The steps share one database
 * and build on each other, so their order matters.
 */
package cloud.renrira.classcheck

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import kotlinx.coroutines.Dispatchers
import cloud.renrira.classcheck.data.ClassCheckDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Classes and students: classrooms, students, the student import, avatar, archive and the students tab. */
@RunWith(RobolectricTestRunner::class)
class ClassesJobTest {
    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    @After
    fun drainMainLooper() = Screen.idle()

    private val repo by lazy { ClassCheckRepository(RuntimeEnvironment.getApplication()) }

    private fun active(): List<ClassroomEntity> = runBlocking { repo.activeClassrooms().first() }
    /**
     * It searches the active and disabled lists together, so an archived classroom is still found.
     * A null result therefore means the classroom no longer exists, which is how the deletion of
     * 二班 is detected.
     */
    private fun classroom(name: String): ClassroomEntity? =
        runBlocking { (repo.activeClassrooms().first() + repo.disabledClassrooms().first()).firstOrNull { it.name == name } }
    /**
     * The !! throws a NullPointerException when no classroom has that name.
     */
    private fun students(name: String): List<StudentEntity> = runBlocking { repo.studentsForClassroom(classroom(name)!!.id).first() }

    /** Clicks the first node showing [text] that comes after the node showing [anchor]. */
    private fun clickAfter(anchor: String, text: String) {
        // Waiting first puts the anchor on screen; without it, indexOfFirst could give -1, and
        // drop rejects a negative count.
        Screen.waitUntil(anchor) { Screen.has(anchor) }
        val nodes = Screen.nodes()
        // drop keeps the anchor node itself, so the anchor is the match if it also shows text.
        // With anchor 二班 and text 管理, the first 管理 at or after the 二班 node is clicked, not an
        // earlier one.
        nodes.drop(nodes.indexOfFirst { anchor in Screen.texts(it) }).first { text in Screen.texts(it) }
            .config[SemanticsActions.OnClick].action?.invoke()
        Screen.idle()
    }

    private fun addStudent(number: String, name: String) {
        // The last save closes its dialog only after the database has answered.
        Screen.waitUntil("the student dialog closed") { !Screen.has("父亲电话") }
        Screen.click("添加学生")
        Screen.type("学号", number)
        Screen.type("姓名", name)
        Screen.clickLast("保存")
    }

    @Test
    fun classroomsStudentsImportAvatarArchiveAndStudentsTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.click("我的")
        Screen.click("班级管理")
        for (name in listOf("一班", "二班")) {
            Screen.click("新建班级")
            Screen.type("班级名称", name)
            Screen.clickLast("创建")
            Screen.waitUntil("classroom $name") { classroom(name) != null }
        }

        // Students of 一班: a blank name and a used number are refused with their messages.
        Screen.click("一班")
        // This saves with a number but no name first, so the blank-name refusal appears before the
        // name is filled in.
        Screen.click("添加学生")
        Screen.type("学号", "1")
        Screen.clickLast("保存")
        Screen.node("请输入学生姓名")
        Screen.type("姓名", "张三")
        Screen.clickLast("保存")
        Screen.waitUntil("张三 added") { students("一班").any { it.number == 1 && it.name == "张三" } }
        // Number 1 is already held by 张三, so this save is refused, then cancelled, leaving one
        // student.
        addStudent("1", "李四")
        Screen.node("学号 1 已存在，请修改后再保存")
        Screen.clickLast("取消")
        assertEquals(1, students("一班").size)

        // Edit 张三, then add 李四 and delete him through the editor.
        Screen.clickLast("编辑")
        // The name field is found by the text it holds now, 张三.
        Screen.type("张三", "张三丰")
        Screen.clickLast("保存")
        Screen.waitUntil("张三 renamed") { students("一班").single().name == "张三丰" }
        addStudent("2", "李四")
        // A listed row joins the number and the name with two spaces.
        Screen.waitUntil("李四 listed") { Screen.has("2  李四") }
        Screen.clickLast("编辑")
        Screen.clickLast("删除")
        Screen.clickLast("删除")
        Screen.waitUntil("李四 deleted") { students("一班").none { it.name == "李四" } }

        // Three pasted students, number 1 conflicting; the conflict dialog updates it.
        Screen.click("导入学生")
        // Each pasted line gives a number, a name and optionally a gender and a phone. Number 1
        // clashes with 张三丰, and confirming takes the imported values, so student 1 ends as 张三 with
        // the phone, and 李四's 女 is stored as the warm tone.
        Screen.type("每行一名学生", "1 张三 男 13800000000\n2 李四 女\n3 王五")
        Screen.clickLast("导入")
        Screen.node("学号=1 / 现=张三丰 / 入=张三")
        Screen.clickLast("确定")
        Screen.waitUntil("import applied") { students("一班").size == 3 }
        val imported = students("一班").associateBy { it.number }
        assertEquals("张三", imported.getValue(1).name)
        assertEquals("13800000000", imported.getValue(1).fatherPhone)
        assertEquals("warm", imported.getValue(2).genderTone)
        assertEquals("王五", imported.getValue(3).name)

        // 一班's avatar: the picked image is stored as a copy in filesDir/avatars; a reset clears
        // it and deletes the copy.
        Screen.click("更换头像")
        // The avatar button starts an activity for a result. The test answers it with a real 40 by
        // 30 PNG, written to the cache and passed as a file URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val app = RuntimeEnvironment.getApplication()
        val image = File(app.cacheDir, "pick.png")
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        Screen.waitUntil("avatar stored") { classroom("一班")!!.avatarUri != null }
        // avatarUri is parsed back to a file path. Comparing canonical files keeps equivalent but
        // differently written paths from mismatching.
        val copy = File(Uri.parse(classroom("一班")!!.avatarUri).path!!)
        assertEquals(File(app.filesDir, "avatars").canonicalFile, copy.canonicalFile.parentFile)
        Screen.click("班级信息")
        Screen.click("恢复默认封面")
        // Both conditions must hold: the column is cleared and the copied file is gone from disk.
        Screen.waitUntil("avatar reset") { classroom("一班")!!.avatarUri == null && !copy.exists() }

        // 二班: archived (with its archive date), restored, then deleted.
        Screen.click("返回")
        clickAfter("二班", "管理")
        Screen.clickLast("停用")
        Screen.clickLast("确定")
        Screen.waitUntil("二班 archived") { classroom("二班")?.isDisabled == true }
        assertNotNull(classroom("二班")!!.archivedAt)
        // The archived 二班 is reached through the 已停用 list; 启用中 leads back to the active list once
        // it is restored.
        Screen.click("已停用")
        clickAfter("二班", "管理")
        Screen.clickLast("启用")
        Screen.clickLast("确定")
        Screen.waitUntil("二班 restored") { classroom("二班")?.isDisabled == false }
        Screen.click("启用中")
        clickAfter("二班", "管理")
        Screen.clickLast("删除")
        Screen.clickLast("删除")
        Screen.waitUntil("二班 deleted") { classroom("二班") == null }
        assertEquals(listOf("一班"), active().map { it.name })

        // One record, completed by 张三 only: each card shows its own student's figures.
        runBlocking {
            // The record covers all three students and only number 1 is completed. So, with one
            // record, 张三 shows 1 of 1, that is 100%, and 王五 shows 0% with one incomplete.
            val recordId = repo.createRecord(classroom("一班")!!, "作业", students("一班"), System.currentTimeMillis())
            repo.updateStudentState(recordId, students("一班").first { it.number == 1 }.id) { copy(isCompleted = true) }
        }
        Screen.click("学生")
        Screen.click("一班")
        Screen.node("1号 张三", exact = false)
        Screen.node("完成 100% 未完成 0")
        assertTrue(Screen.has("3号 王五", exact = false) && Screen.has("完成 0% 未完成 1"))
    }
}
