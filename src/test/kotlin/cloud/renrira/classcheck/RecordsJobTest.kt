package cloud.renrira.classcheck

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.ui2.DateFilterMode
import app.ui2.dayRange
import cloud.renrira.classcheck.data.ArchiveRetentionPreferences
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Records tab: day groups, keyword, date and status filters, notes, delete, retention archive. */
@RunWith(RobolectricTestRunner::class)
// A tall screen keeps every record of the list composed.
@Config(qualifiers = "w411dp-h2400dp")
class RecordsJobTest {
    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    @After
    fun drainMainLooper() = Screen.idle()

    private val context: Context = RuntimeEnvironment.getApplication()
    private val repo by lazy { ClassCheckRepository(context) }
    private val day = 86_400_000L
    private val today = dayRange(System.currentTimeMillis()).start
    private val hour = 3_600_000L

    /** Types into the last text field on screen (a dialog's field comes after the page's). */
    private fun typeInLastField(value: String) {
        Screen.nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        Screen.idle()
    }

    @Test
    fun recordsTabFiltersNotesDeletesAndArchives() {
        // An earlier choice of 12 months keeps the 100-day-old record active at start.
        context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE).edit().putInt(ArchiveRetentionPreferences.MONTHS, 12).commit()
        val ids = runBlocking {
            val classroom = repo.createClassroom("三年二班", "2025-2026")
            repo.addStudent(classroom.id, 1, "张三", "cool", "", "", "")
            repo.addStudent(classroom.id, 2, "李四", "warm", "", "", "")
            val students = repo.studentsForClassroom(classroom.id).first()
            listOf("语文默写" to today + 9 * hour, "数学口算" to today - day + 10 * hour, "英语听写" to today - day + 8 * hour, "旧的作业" to today - 100 * day)
                .associate { (name, at) -> name to repo.createRecord(classroom, name, students, at) }
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Screen.click("记录")

        // Last 7 days, grouped under one heading per day, newest day first.
        val heading = SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA)
        Screen.node(heading.format(today)); Screen.node(heading.format(today - day))
        assertTrue(Screen.has("数学口算") && Screen.has("英语听写") && !Screen.has("旧的作业"))

        // Typed on a letter at a time, the keyword takes the place of its start in the search history.
        Screen.type("搜索事项名称或班级名称", "数")
        Screen.type("数", "数学")
        assertTrue(Screen.has("数学口算") && !Screen.has("语文默写") && !Screen.has("英语听写"))
        assertEquals("[\"数学\"]", context.getSharedPreferences("classcheck.recordSearch", 0).getString("history", null))
        Screen.type("数学", "")

        // One day, picked in the platform date picker.
        Screen.click(DateFilterMode.Last7Days.label, exact = false)
        Screen.click(DateFilterMode.CustomDay.label)
        Screen.click("选择日期", exact = false)
        val yesterday = Calendar.getInstance().apply { timeInMillis = today - day }
        (ShadowAlertDialog.getLatestAlertDialog() as DatePickerDialog).apply {
            updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        Screen.click("完成")
        Screen.waitUntil("yesterday's records only") { Screen.has("数学口算") && !Screen.has("语文默写") }

        // A note for every student, then one note edited.
        Screen.click("更多操作")
        Screen.click("批量备注")
        typeInLastField("按时完成")
        Screen.click("完成")
        val mathId = ids.getValue("数学口算")
        Screen.waitUntil("the bulk notes") { runBlocking { repo.notesForRecord(mathId).first() }.size == 2 }
        Screen.click("查看备注")
        Screen.click("1号 张三", exact = false)
        typeInLastField("订正两处")
        Screen.click("保存")
        Screen.waitUntil("the edited note") {
            runBlocking { repo.notesForRecord(mathId).first() }.single { it.studentNameSnapshot == "张三" }.text == "订正两处"
        }
        Screen.click("关闭")

        // The card is still open on its actions.
        Screen.click("删除")
        Screen.clickLast("删除")
        Screen.waitUntil("the deleted record") { runBlocking { repo.recentRecords().first() }.none { it.id == mathId } }

        // Retention of 3 months archives the 100-day-old record; the archived tab shows it.
        Screen.click("我的"); Screen.click("设置"); Screen.click("记录保留")
        Screen.click("3个月"); Screen.click("确定")
        Screen.waitUntil("the archived record") { runBlocking { repo.archivedRecords().first() }.any { it.id == ids["旧的作业"] } }
        assertEquals(setOf("语文默写", "英语听写"), runBlocking { repo.recentRecords().first() }.map { it.taskName }.toSet())
        Screen.click("记录"); Screen.click("已归档")
        Screen.click("清除日期范围，查看全部时间")
        Screen.click("旧的作业")
        Screen.node("已归档 · 明细已汇总，仅可查看备注")
        assertFalse(Screen.has("语文默写"))
        // Its notes open read-only.
        Screen.click("查看备注")
        Screen.node("归档内容 · 只读")
    }

    @Test
    fun aRecordOfAnotherClassOpensOnTheGridAndBulkNotesKeepTheirRules() {
        val (english, poem) = runBlocking {
            val classroom = repo.createClassroom("四年一班", "2025-2026")
            repo.addStudent(classroom.id, 1, "张三", "cool", "", "", "")
            val students = repo.studentsForClassroom(classroom.id).first()
            val english = repo.createRecord(classroom, "英语单词", students, today - day + 9 * hour)
            val poem = repo.createRecord(classroom, "古诗背诵", students, today + 9 * hour)
            repo.updateRecordNote(poem, classroom.id, students[0].id, "已有备注")
            repo.createRecord(repo.createClassroom("四年二班", "2025-2026"), "数学口算", emptyList(), today + 8 * hour)
            english to poem
        }
        fun completed(recordId: String) = runBlocking { repo.statesForRecord(recordId).first() }.single().isCompleted
        fun note() = runBlocking { repo.notesForRecord(poem).first() }.single().text
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // With no class selected, yesterday's record opens, and a tap marks it, not today's.
        Screen.click("记录")
        Screen.click("英语单词")
        Screen.node(" 张三，", exact = false).config[SemanticsActions.OnClick].action?.invoke()
        Screen.waitUntil("张三 marked in 英语单词") { completed(english) }
        assertFalse(completed(poem))

        // An empty bulk note leaves the note there; one of 501 characters is refused with a message.
        Screen.click("返回"); Screen.click("记录")
        Screen.click("更多操作")
        Screen.click("批量备注")
        Screen.clickLast("完成")
        Screen.waitUntil("the dialog closed") { !Screen.has("批量添加备注") }
        assertEquals("已有备注", note())
        Screen.click("批量备注")
        typeInLastField("字".repeat(501))
        Screen.clickLast("完成")
        Screen.node("备注最多 500 字")
        assertEquals("已有备注", note())
    }
}
