package cloud.renrira.classcheck

import android.content.Context
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsActions
import app.ui2.ButtonStyle2
import app.ui2.CheckMode
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.After
import kotlinx.coroutines.Dispatchers
import cloud.renrira.classcheck.data.ClassCheckDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Check tab: pick a class, create a record, mark students, whole class, undo, mood, a note, reset. */
@RunWith(RobolectricTestRunner::class)
class CheckJobTest {
    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    @OptIn(InternalComposeUiApi::class)
    @After
    fun drainMainLooper() {
        Screen.idle()
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val repo by lazy { ClassCheckRepository(app) }

    /** The popups (the quick menu, the filter menu) poll their place on every frame for ever. */
    @OptIn(InternalComposeUiApi::class)
    @Before
    fun stopInfiniteAnimations() = WindowRecomposerPolicy.setFactory(Screen.finiteRecomposers)

    private fun student(name: String) = Screen.node(" $name，", exact = false)

    private fun tap(name: String) {
        student(name).config[SemanticsActions.OnClick].action?.invoke()
        Screen.idle()
    }

    @Test
    fun checkTabWritesEveryStepOfARecord() {
        val classroom = runBlocking {
            repo.createClassroom("三年二班", "2025-2026").also { c ->
                listOf("张三", "李四", "王五").forEachIndexed { i, name -> repo.addStudent(c.id, i + 1, name, "cool", "", "", "") }
            }
        }
        app.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE).edit().putBoolean("showMood", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

        Screen.click("三年二班")
        Screen.click("新建点记")
        Screen.type("事项名称", "晨读")
        Screen.click("开始点记")
        val recordId = Screen.waitFor { runBlocking { repo.recordsForClassroom(classroom.id).first().singleOrNull() } }!!.id
        fun record() = runBlocking { repo.recordsForClassroom(classroom.id).first().single() }
        fun states() = runBlocking { repo.statesForRecord(recordId).first().associateBy { it.studentNameSnapshot } }
        assertEquals("晨读", record().taskName)

        // One tap each in the mode chosen on the toolbar: completed, a star, a flower.
        tap("张三")
        Screen.click("${CheckMode.Excellent.label} 0")
        tap("李四")
        Screen.click("${CheckMode.Flower.label} 0")
        tap("王五")
        Screen.waitUntil("the three marks") { states().let { it["张三"]!!.isCompleted && it["李四"]!!.starCount == 1 && it["王五"]!!.flowerCount == 1 } }
        assertEquals(CheckMode.Flower.name, runBlocking { repo.recordUiSettings(recordId).first() }?.actionMode)

        // Recreated, as on a rotation, the app stays on the class and its record.
        activity.recreate()
        student("张三")

        // A long press on a mode opens the whole-class row. Run twice, the second finds nothing to
        // change: it says so and writes nothing.
        Screen.longClick("${CheckMode.Completion.label} 1")
        Screen.click("全班${CheckMode.Completion.label}")
        Screen.waitUntil("everyone completed") { states().values.all { it.isCompleted } }
        val completed = states()
        Screen.longClick("${CheckMode.Completion.label} 3")
        Screen.click("全班${CheckMode.Completion.label}")
        Screen.node("\u6ca1\u6709\u9700\u8981\u66f4\u65b0\u7684\u6709\u6548\u5b66\u751f")
        assertEquals(completed, states())

        // Undo takes back the whole-class step only.
        Screen.click("撤销")
        Screen.waitUntil("the step undone") { states().let { it["张三"]!!.isCompleted && !it["李四"]!!.isCompleted && !it["王五"]!!.isCompleted } }

        Screen.click("心情")
        Screen.click("夯爆了")
        Screen.waitUntil("the mood") { record().mood == "夯爆了" }

        // A note for one student, from the quick menu of a long press.
        student("张三").config[SemanticsActions.OnLongClick].action?.invoke()
        Screen.click("添加备注")
        Screen.type("输入评价", "读得很流利")
        Screen.click("保存")
        Screen.waitUntil("the note") { runBlocking { repo.notesForRecord(recordId).first() }.singleOrNull()?.text == "读得很流利" }

        // A long press on undo asks before resetting the record.
        Screen.longClick("撤销")
        Screen.click("确认复位")
        Screen.waitUntil("the reset") { states().values.none { it.isCompleted || it.starCount > 0 || it.flowerCount > 0 } && record().mood == null }
    }

    @Test
    fun todayButtonAStudentAddedMeanwhileAndEveryGridFilter() {
        val classroom = runBlocking {
            repo.createClassroom("三年二班", "2025-2026").also { c ->
                listOf("张三", "李四", "王五").forEachIndexed { i, name -> repo.addStudent(c.id, i + 1, name, "cool", "", "", "") }
            }
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.click("三年二班")
        Screen.node("今日点记")
        assertFalse(Screen.has("回到今天"))
        Screen.click("下个月")
        Screen.click("回到今天")
        Screen.waitUntil("today again") { Screen.has("今日点记") && !Screen.has("回到今天") }

        // 赵六 joins the class while the app runs; the next record holds and marks her.
        Screen.click("我的"); Screen.click("班级管理"); Screen.click("三年二班")
        Screen.click("添加学生")
        Screen.type("学号", "4"); Screen.type("姓名", "赵六")
        Screen.clickLast("保存")
        Screen.click("点记")
        Screen.click("新建点记")
        Screen.type("事项名称", "晨读")
        Screen.click("开始点记")
        tap("赵六")
        val recordId = runBlocking { repo.recordsForClassroom(classroom.id).first().single() }.id
        fun states() = runBlocking { repo.statesForRecord(recordId).first().associateBy { it.studentNameSnapshot } }
        Screen.waitUntil("赵六 marked") { states()["赵六"]?.isCompleted == true }
        runBlocking { repo.updateStudentState(recordId, states().getValue("王五").studentId!!) { copy(hasFlag = true) } }

        // The filter menu of a long press offers every filter; each shows only its students.
        fun shown() = listOf("张三", "李四", "王五", "赵六").filter { Screen.has(" $it，", exact = false) }
        Screen.longClick("未完成")
        Screen.clickLast(ButtonStyle2.Completed.label)
        Screen.waitUntil("the completed only") { shown() == listOf("赵六") }
        Screen.longClick("显示全部")
        Screen.node("当前筛选")
        Screen.clickLast(ButtonStyle2.Flag.label)
        Screen.waitUntil("the flagged only") { shown() == listOf("王五") }
    }
}
