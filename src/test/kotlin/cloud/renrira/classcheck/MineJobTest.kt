/*
 * Checks the Mine tab through the real MainActivity: settings, the teacher profile, backup export,
 * restore and import, the about links, and the growth page. Each test acts on semantics nodes
 * through Screen and through local finders that locate a control by the text before it. It then
 * reads the outcome from the settings SharedPreferences, the repository or the intents the
 * activity started. Tests of persistence call start() twice, and start() destroys the earlier
 * activity, so values must come back from storage. Document pickers are answered with cache files
 * registered on the shadow content resolver.
 */
package cloud.renrira.classcheck

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.ui2.dayRange
import app.ui2.paletteColors
import cloud.renrira.classcheck.data.ArchiveRetentionPreferences
import cloud.renrira.classcheck.data.ClassCheckDatabase
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Mine tab: settings kept across a restart, teacher profile, backup export / restore / append, about links. */
@RunWith(RobolectricTestRunner::class)
class MineJobTest {
    @After
    fun drainMainLooper() = Screen.idle()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * It opens the classcheck.settings preferences so the tests can seed and assert stored keys
     * directly.
     */
    private val prefs = context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE)
    private val repo by lazy { ClassCheckRepository(context) }

    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    private fun marks() = runBlocking { repo.markSettings().first() }

    private var running: ActivityController<MainActivity>? = null

    /** Starts the app, closing the activity a previous start left open. */
    private fun start(): Activity {
        // The old activity is paused, stopped and destroyed in lifecycle order. On the first start
        // running is null, so nothing is closed.
        running?.pause()?.stop()?.destroy()
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { running = it }.get()
    }

    private fun back(activity: Activity) {
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        Screen.idle()
    }

    /** The switch on the row of the [index]th text [title]: the first switch after it. */
    private fun switchOf(title: String, index: Int = 0): SemanticsNode {
        Screen.node(title)
        val nodes = Screen.nodes()
        // This takes the positions of every node whose texts contain title, and [index] picks one
        // occurrence. For example, index 1 gives the second 添加时标记完成 row; the call throws when
        // there are fewer occurrences.
        val label = nodes.indices.filter { title in Screen.texts(nodes[it]) }[index]
        // drop keeps the title node itself, and first throws NoSuchElementException if no
        // toggleable node follows it.
        return nodes.drop(label).first { SemanticsProperties.ToggleableState in it.config }
    }

    /** Lays the screen out, which a lazy row needs before it shows its items. */
    private fun layout(activity: Activity) {
        // Collects the compose roots of the view tree. A root is returned without looking inside
        // it, any other group is searched child by child, and any other view yields nothing.
        fun roots(view: View): List<ViewRootForTest> =
            if (view is ViewRootForTest) listOf(view) else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } }.orEmpty()
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        Screen.idle()
    }

    private fun toggle(title: String, index: Int = 0) {
        switchOf(title, index).config[SemanticsActions.OnClick].action?.invoke()
        Screen.idle()
    }

    private fun isOn(title: String, index: Int = 0) =
        switchOf(title, index).config[SemanticsProperties.ToggleableState] == ToggleableState.On

    private fun isSelected(text: String) = Screen.node(text).config.getOrElse(SemanticsProperties.Selected) { false }

    private fun clickNth(text: String, index: Int) {
        Screen.node(text)
        // The index picks among the nodes whose texts contain text, so clickNth("减少", 1) presses
        // the second 减少, not the first.
        Screen.nodes().filter { text in Screen.texts(it) }[index].config[SemanticsActions.OnClick].action?.invoke()
        Screen.idle()
    }

    /** Clicks the [index]th clickable node after the text [text] (swatches have no text of their own). */
    private fun clickAfter(text: String, index: Int = 0) {
        Screen.node(text)
        val nodes = Screen.nodes()
        // The +1 skips the labelled node, and only clickable nodes are counted, so index 1 after
        // 星期日 is the second swatch of that row.
        nodes.drop(nodes.indexOfFirst { text in Screen.texts(it) } + 1).filter { SemanticsActions.OnClick in it.config }[index]
            .config[SemanticsActions.OnClick].action?.invoke()
        Screen.idle()
    }

    /** Answers the document picker the app started with [file]; returns the picker's intent. */
    private fun answerPicker(activity: Activity, file: File): Intent {
        // error fails with an IllegalStateException when waitFor gives null.
        val started = Screen.waitFor { shadowOf(activity).nextStartedActivityForResult } ?: error("No picker started")
        // A document the app writes is handed over as a stream.
        val uri = Uri.parse("content://documents/${file.name}")
        // The output stream is opened here in append mode, so whatever the app writes goes to the
        // file's end. Each read opens a new FileInputStream, so reading starts from the beginning.
        shadowOf(activity.contentResolver).registerOutputStream(uri, FileOutputStream(file, true))
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { FileInputStream(file) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        Screen.idle()
        return started.intent
    }

    @Test
    fun everySettingIsAppliedAndKeptAtTheNextStart() {
        var activity = start()
        Screen.click("我的"); Screen.click("设置")
        Screen.click("外观模式"); Screen.click("深色"); toggle("大字体"); back(activity)
        Screen.click("互动与反馈")
        // Each of the five switches is flipped once; after the restart every one must read off.
        listOf("极速点按模式", "触觉反馈", "按键音", "优秀星动画", "钻石动画").forEach { toggle(it) }
        back(activity)
        Screen.click("点名玩法")
        toggle("一行显示 10 个"); Screen.click("姓名"); toggle("显示记录心情")
        // Index 0 picks the first of the two 添加时标记完成 rows, which the restart expects on, while the
        // second stays off. In the mark settings this shows up as starsComplete true and
        // flowersComplete false.
        toggle("添加时标记完成", 0)
        // The first stepper raises starLimit from 1 to 2, and that is awaited before the second
        // press brings it to 3. The flower stepper is then pressed below 1 and stays at 1.
        clickNth("增加", 0); Screen.waitUntil("a limit of 2") { marks()?.starLimit == 2 }
        clickNth("增加", 0)
        // The limit stays within 1–20: one below 1 is not taken.
        clickNth("减少", 1)
        back(activity)
        Screen.click("调色板"); layout(activity); Screen.click("荧光")
        // Opens the day colours and gives Sunday the second swatch: the palette becomes custom.
        clickAfter("每日颜色"); clickAfter("星期日", 1)
        back(activity)
        Screen.click("记录保留"); Screen.click("3个月"); Screen.click("确定")
        // Waiting for starLimit 3 makes sure the writes have arrived before the app is started
        // again.
        Screen.waitUntil("a limit of 3") { marks()?.starLimit == 3 }

        // The second start rebuilds every screen, so each check below shows the value was kept.
        activity = start()
        Screen.click("我的"); Screen.click("设置")
        Screen.click("外观模式")
        assertTrue(isSelected("深色")); assertTrue(isOn("大字体"))
        back(activity); Screen.click("互动与反馈")
        listOf("极速点按模式", "触觉反馈", "按键音", "优秀星动画", "钻石动画").forEach { assertTrue(it, !isOn(it)) }
        back(activity); Screen.click("点名玩法")
        assertTrue(isOn("一行显示 10 个")); assertTrue(isSelected("姓名")); assertTrue(isOn("显示记录心情"))
        assertTrue(isOn("添加时标记完成", 0)); assertTrue(!isOn("添加时标记完成", 1))
        val marks = marks()!!
        assertEquals(listOf(true, 3, false, 1), listOf(marks.starsComplete, marks.starLimit, marks.flowersComplete, marks.flowerLimit))
        assertEquals("custom", prefs.getString("weekdayPalette", null))
        // Sunday's entry is replaced by the chosen swatch's value, and the rest keep the bright
        // palette's entries. The list is stored as comma-separated lowercase hex of each Long.
        val custom = listOf(0xFFB8F078) + paletteColors("bright").drop(1)
        assertEquals(custom.joinToString(",") { it.toString(16) }, prefs.getString("customWeekdayColors", null))
        // getInt defaults to 0, so a missing key would fail against 3.
        assertEquals(3, prefs.getInt("archiveAfterMonths", 0))
    }

    @Test
    fun teacherProfileIsSavedAndReadBack() {
        start()
        Screen.click("我的"); Screen.click("我的资料")
        Screen.type("姓名", "王老师"); Screen.type("学校", "实验小学")
        // The icon moves on from the default account icon.
        Screen.click("使用随机图标")
        Screen.click("保存资料")
        // The profile is kept under the keys name, school and avatarIcon, and the random icon is
        // expected to be school.
        assertEquals(listOf("王老师", "实验小学", "school"), listOf("name", "school", "avatarIcon").map { prefs.getString(it, null) })

        start()
        Screen.click("我的"); Screen.click("我的资料")
        Screen.node("王老师"); Screen.node("实验小学")
    }

    @Test
    fun backupIsExportedRestoredAfterConfirmingAndOtherFilesAreRefused() {
        val (classroom, students, records) = runBlocking {
            val classroom = repo.createClassroom("三年二班", "2025-2026")
            repo.addStudent(classroom.id, 1, "张三", "cool", "", "", "")
            repo.addStudent(classroom.id, 2, "李四", "warm", "", "", "")
            val students = repo.studentsForClassroom(classroom.id).first()
            repo.createRecord(classroom, "语文默写", students, System.currentTimeMillis())
            // recentRecords is captured after creation, so the restore can be compared record by
            // record, in order.
            Triple(classroom, students, repo.recentRecords().first())
        }
        val activity = start()
        Screen.click("我的"); Screen.click("设置"); Screen.click("备份与恢复")
        val file = File(context.cacheDir, "backup.json")
        Screen.click("导出备份")
        val export = answerPicker(activity, file)
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.action)
        // The suggested title must be ClassCheck-备份- followed by eight digits, a dash, four digits
        // and .json.
        assertTrue(export.getStringExtra(Intent.EXTRA_TITLE)!!.matches(Regex("ClassCheck-备份-\\d{8}-\\d{4}\\.json")))
        Screen.waitUntil("the export") { Screen.has("备份已导出") }

        // The tables are wiped on Dispatchers.IO, off the test thread, so the restore has to bring
        // everything back.
        runBlocking(Dispatchers.IO) { ClassCheckDatabase.get(context).clearAllTables() }
        Screen.click("恢复备份")
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, answerPicker(activity, file).action)
        Screen.click("恢复")
        Screen.waitUntil("the restore") { runBlocking { repo.activeClassrooms().first() }.isNotEmpty() }
        // Restored rows keep their original ids, which are compared for the classroom, the set of
        // students and the record order.
        assertEquals(listOf(classroom.id), runBlocking { repo.activeClassrooms().first() }.map { it.id })
        assertEquals(students.map { it.id }.toSet(), runBlocking { repo.studentsForClassroom(classroom.id).first() }.map { it.id }.toSet())
        assertEquals(records.map { it.id }, runBlocking { repo.recentRecords().first() }.map { it.id })

        // This is valid JSON without the shape of a backup, which the import must refuse with its
        // message.
        val other = File(context.cacheDir, "notes.json").apply { writeText("{\"notes\": []}") }
        Screen.click("导入备份")
        answerPicker(activity, other)
        Screen.waitUntil("the refusal") { Screen.has("不是星鹿课笺备份文件", exact = false) }
    }

    @Test
    fun aboutLinksOpenTheirPages() {
        val activity = start()
        Screen.click("我的"); Screen.click("关于与帮助")
        Screen.click("隐私政策")
        // The link is checked as an ACTION_VIEW intent carrying the page address as its data.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://vendor.example/app/privacy", intent.dataString)
    }

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun growthPageChartsTheRecordsAndAStudentRowShowsTheProfile() = WindowRecomposerPolicy.withFactory(Screen.finiteRecomposers) {
        // Three records in the first two weeks (from Monday) of last month, one today; retention keeps them active.
        prefs.edit().putInt(ArchiveRetentionPreferences.MONTHS, 12).commit()
        // Starts at today's midnight, goes back one month to its first day, then walks forward to
        // the first Monday. If the 1st is a Thursday, the 5th is chosen; since that Monday falls
        // on the 7th or earlier, every older record lands in last month.
        val monday = Calendar.getInstance().apply {
            timeInMillis = dayRange(System.currentTimeMillis()).start
            add(Calendar.MONTH, -1); set(Calendar.DAY_OF_MONTH, 1)
            while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DAY_OF_MONTH, 1)
        }.timeInMillis
        val day = 86_400_000L
        runBlocking {
            val classroom = repo.createClassroom("一班", "2025-2026")
            repo.addStudent(classroom.id, 1, "张三", "warm", "13800000000", "", "13700000000")
            val students = repo.studentsForClassroom(classroom.id).first()
            // The records fall on that Monday with 1 star, the Tuesday with 2 stars, the next
            // Monday with 0 and now with 0. The older ones are placed at 09:00, because monday is
            // a midnight.
            listOf(monday to 1, monday + day to 2, monday + 7 * day to 0, System.currentTimeMillis() to 0).forEach { (at, stars) ->
                val recordId = repo.createRecord(classroom, "作业", students, at + 9 * 3_600_000L)
                repo.updateStudentState(recordId, students[0].id) { copy(starCount = stars) }
            }
        }
        start()
        Screen.click("我的"); Screen.click("成长记录")
        /** The figure on the row of the period [label]: the node after it. */
        fun figure(label: String): String {
            Screen.node(label)
            val nodes = Screen.nodes()
            // The figure is the node right after the label and must hold exactly one text; single
            // throws otherwise.
            return Screen.texts(nodes[nodes.indexOfFirst { label in Screen.texts(it) } + 1]).single()
        }
        val dayLabel = SimpleDateFormat("M月d日", Locale.CHINA)
        // Traced from the records: the Tuesday has one record, the first week two and the second
        // week one. Under 优秀, last month sums 1 + 2 + 0 = 3 stars and this month 0.
        assertEquals("1", figure(dayLabel.format(monday + day)))
        Screen.click("周"); Screen.click("折线图")
        assertEquals(listOf("2", "1"), listOf(monday, monday + 7 * day).map { figure(dayLabel.format(it) + "起") })
        Screen.click("月"); Screen.click("优秀")
        val month = SimpleDateFormat("yyyy年M月", Locale.CHINA)
        assertEquals(listOf("3", "0"), listOf(monday, System.currentTimeMillis()).map { figure(month.format(it)) })
        Screen.click("返回")
        Screen.node("成长记录")

        // A student row of the class page opens the student's profile.
        Screen.click("班级管理"); Screen.click("一班")
        Screen.click("1  张三")
        // 张三 was added with the warm tone, which the profile shows as 女.
        Screen.node("性别：女")
        // The mother's phone was left empty, so no line with that label may appear at all.
        assertTrue(Screen.has("父亲电话：13800000000") && Screen.has("其他亲人电话：13700000000") && !Screen.has("母亲电话", exact = false))
    }
}
