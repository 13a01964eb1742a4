/*
 * Drives the rewards tab end to end under Robolectric. The main test seeds one classroom and its
 * earned stars and flowers through the repository. It then clicks through the prize editor, the
 * exchange rule, two redemptions, a history deletion and the stats report, checking repository
 * flows after each stage. Every helper wraps a Screen action with settle(), which idles the main
 * looper, lays out each window's Compose roots and idles again, so the next semantics query sees
 * the current screen. Two small tests check RewardReportPeriod's month filter and that two Compose
 * savers restore what they saved.
 */
package cloud.renrira.classcheck

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import app.ui2.RewardReportPeriod
import app.ui2.filterListSaver
import app.ui2.formatMonth
import app.ui2.idListSaver
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.actualFlowers
import cloud.renrira.classcheck.data.actualStars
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar

/** Rewards tab: prizes, the exchange rule, redemption and its refusal, history, the report and its share. */
@RunWith(RobolectricTestRunner::class)
// A tall screen keeps every item of the lazy lists and the prize editor composed.
@Config(qualifiers = "w411dp-h2400dp")
class RewardsJobTest {
    /**
     * Closing the shared database instance here means the repository of this test opens an empty
     * file, not one a previous test filled.
     */
    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    /**
     * Runs the looper once more so that work posted during the test runs before the next test
     * begins.
     */
    @After
    fun drainMainLooper() = Screen.idle()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the repository is built inside the test body, after emptyDatabase has cleared the
     * shared instance, and not when the test class is constructed.
     */
    private val repo by lazy { ClassCheckRepository(context) }

    /** Idles, then lays out every window: a dialog's window is not drawn here, so nothing else measures it. */
    private fun settle() {
        Screen.idle()
        // WindowManagerGlobal keeps every attached window's root view in mViews, read here by
        // reflection; toList copies it so that windows opened or closed during layout do not
        // disturb the loop.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        // Descends through view groups until it reaches a Compose root; the children of a root are
        // not walked, because measureAndLayoutForTest lays them out.
        fun layout(view: View) {
            if (view is ViewRootForTest) view.measureAndLayoutForTest()
            else if (view is ViewGroup) (0 until view.childCount).forEach { layout(view.getChildAt(it)) }
        }
        views.forEach(::layout)
        // A second idle runs whatever the fresh layout scheduled, such as effects or flow
        // collections that depend on measured sizes.
        Screen.idle()
    }

    /**
     * Each of waitFor's up to 200 tries settles first, so the condition is always checked against
     * freshly laid-out windows.
     */
    private fun until(what: String, condition: () -> Boolean) = Screen.waitUntil(what) { settle(); condition() }

    /** Clicks the last node showing [text], so a dialog's or a menu's entry wins over the page's. */
    private fun clickLast(text: String) {
        // Waits first, because a dialog or menu entry appears only after recomposition.
        until(text) { Screen.has(text) }
        // Unlike Screen.clickLast, only clickable nodes count, so a plain text that repeats the
        // label after its button cannot be picked instead.
        Screen.nodes().last { text in Screen.texts(it) && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    /** Types into the last text field whose label, placeholder or text is [field]. */
    private fun type(field: String, value: String) {
        until(field) { Screen.has(field) }
        // Matching on the shown text allows a field to be found by its current value, as in
        // type("5", "2") below, where 5 is the cost that the editor shows by default.
        Screen.nodes().last { field in Screen.texts(it) && SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        settle()
    }

    /** Flips the switch that follows [label] in its row. */
    private fun toggle(label: String) {
        // Screen.node gives the first node with the label; its parent's children are the row, and
        // the search starts at the label's position so that a switch in an earlier row is never
        // flipped.
        val siblings = Screen.node(label).parent!!.children
        siblings.drop(siblings.indexOfFirst { label in Screen.texts(it) }).first { SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    /** The two values shown after a report row's label. */
    private fun reportRow(label: String): List<String> {
        // Values are read by position: the two nodes right after the first node showing the label.
        // single() requires each of them to carry exactly one text.
        val nodes = Screen.nodes()
        val at = nodes.indexOfFirst { label in Screen.texts(it) }
        return nodes.drop(at + 1).take(2).map { Screen.texts(it).single() }
    }

    @OptIn(InternalComposeUiApi::class)
    @Test
    fun prizesRuleRedemptionHistoryAndReport() = WindowRecomposerPolicy.withFactory(Screen.finiteRecomposers) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // Stars and flowers earned on a record, through the repository as the check grid does.
        val classroom = runBlocking {
            val classroom = repo.createClassroom("三年二班", "2025-2026")
            repo.addStudent(classroom.id, 1, "张三", "cool", "", "", "")
            repo.addStudent(classroom.id, 2, "李四", "warm", "", "", "")
            // Sorting by number makes the destructuring give 张三 (number 1) first, whatever order
            // the flow emits.
            val (zhang, li) = repo.studentsForClassroom(classroom.id).first().sortedBy { it.number }
            val record = repo.createRecord(classroom, "语文默写", listOf(zhang, li), System.currentTimeMillis())
            // Seeds 张三 with 3 stars and 4 flowers and 李四 with 1 star; every balance below is
            // derived from these numbers.
            repo.updateStudentState(record, zhang.id) { copy(starCount = 3, flowerCount = 4) }
            repo.updateStudentState(record, li.id) { copy(starCount = 1) }
            classroom
        }
        // The activity is kept so that shadowOf can read the share intent it starts at the end.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.click("奖励")
        until("the prizes tab") { Screen.has("添加奖品") && Screen.has("三年二班") }
        Screen.click("三年二班")

        // A prize of 5 flowers with a stock of 3, and one of 2 stars without a limit.
        clickLast("添加奖品")
        type("输入名称", "铅笔")
        // Turning on limited stock shows the stock stepper, and three taps of 增加 give the stock of
        // 3 that the list shows as 剩余 3 件.
        toggle("限量库存")
        repeat(3) { clickLast("增加") }
        clickLast("保存")
        // The dialog counts as closed once its 奖品名称 label is gone.
        until("the first prize") { !Screen.has("奖品名称") && Screen.has("剩余 3 件") }
        clickLast("添加奖品")
        type("输入名称", "橡皮")
        // Switches the cost to stars, so 橡皮 costs 2 stars while 铅笔 kept the default of 5 flowers.
        clickLast("优秀星")
        type("5", "2")
        clickLast("保存")
        until("the second prize") { !Screen.has("奖品名称") && Screen.has("橡皮") }

        // Editing renames the first prize; the menu's entries run what they name.
        Screen.click("⋮")
        clickLast("编辑")
        until("the editor") { Screen.has("编辑奖品") }
        type("铅笔", "彩色铅笔")
        clickLast("保存")
        until("the renamed prize") { !Screen.has("奖品名称") && Screen.has("彩色铅笔") }
        val rewards = runBlocking { repo.rewards().first() }.associateBy { it.name }
        assertEquals(setOf("彩色铅笔", "橡皮"), rewards.keys)
        // totalStock is a Long, hence 3L, and it is null for the prize without a stock limit.
        assertEquals(listOf("flower", 5, 3L), rewards.getValue("彩色铅笔").let { listOf(it.costType, it.costAmount, it.totalStock) })
        assertEquals(listOf("star", 2, null), rewards.getValue("橡皮").let { listOf(it.costType, it.costAmount, it.totalStock) })

        // The rule 2 flowers = 1 star.
        clickLast("设置替代规则")
        toggle("允许替代")
        type("小红花数量（1～1000朵）", "2")
        type("优秀星数量（1～1000颗）", "1")
        clickLast("保存")
        until("the rule") { !Screen.has("允许替代") && Screen.has("2 朵小红花 ＝ 1 颗优秀星") }
        val rule = runBlocking { repo.exchangeRule().first() }!!
        assertEquals(listOf(true, 2, 1), listOf(rule.isEnabled, rule.flowerUnits, rule.starUnits))

        // 张三 pays the 5 flowers with his 4 flowers and a star; the stock drops to 2.
        Screen.nodes().first { "兑换" in Screen.texts(it) }.config[SemanticsActions.OnClick].action?.invoke()
        until("the student choice") { Screen.has("选择学生") }
        clickLast("张三")
        clickLast("核对兑奖")
        // 5 flowers are paid as 3 of his flowers plus 1 star, worth 2 flowers under the rule, so 1
        // flower and 2 stars remain.
        until("the review") { Screen.has("确认兑奖") && Screen.has("小红花，使用 3 朵 · 兑奖后可用 1 朵") }
        clickLast("确认兑奖")
        until("the redemption") { !Screen.has("核对兑奖") && Screen.has("兑奖成功") }
        val zhangId = runBlocking { repo.studentsForClassroom(classroom.id).first() }.single { it.number == 1 }.id
        fun balances() = runBlocking { repo.rewardBalances(classroom.id).first() }.associate { it.name to (it.stars to it.flowers) }
        assertEquals(mapOf("张三" to (2 to 1), "李四" to (1 to 0)), balances())
        // The limited stock drops from 3 to 2; 橡皮 has no stock to check.
        assertEquals(2, runBlocking { repo.rewards().first() }.single { it.name == "彩色铅笔" }.stock)

        // 李四's single star cannot pay 2 stars: his card is refused; 张三 takes the prize instead.
        Screen.nodes().last { "兑换" in Screen.texts(it) }.config[SemanticsActions.OnClick].action?.invoke()
        until("the student choice") { Screen.has("选择学生") }
        clickLast("李四")
        // 李四 has 1 star against a cost of 2, so tapping him selects nobody and the review button
        // stays disabled.
        assertTrue(Screen.has("已选 0 人"))
        assertTrue(SemanticsProperties.Disabled in Screen.nodes().last { "核对兑奖" in Screen.texts(it) }.config)
        clickLast("张三")
        clickLast("核对兑奖")
        until("the review") { Screen.has("确认兑奖") }
        clickLast("确认兑奖")
        until("the redemption") { !Screen.has("核对兑奖") }
        val exchanges = runBlocking { repo.rewardExchanges().first() }
        assertEquals(listOf(zhangId, zhangId), exchanges.map { it.studentId })
        // 张三's 2 stars pay 橡皮 in full: his stars go 2 → 0 and his 1 flower stays.
        assertEquals(mapOf("张三" to (0 to 1), "李四" to (1 to 0)), balances())

        // Deleting the pencil's exchange from the history gives its flowers and star back.
        Screen.click("历史")
        // The list shows both exchanges, the pencil's and the eraser's, before one is deleted.
        until("the history") { Screen.has("2 条兑奖记录") }
        Screen.click("编辑")
        settle()
        clickLast("彩色铅笔")
        Screen.click("删除所选")
        clickLast("确认")
        until("the deletion") { Screen.has("已删除 1 条兑奖记录") }
        assertEquals(listOf("橡皮"), runBlocking { repo.rewardExchanges().first() }.map { it.rewardNameSnapshot })
        // Deleting the pencil exchange returns its 3 flowers and 1 star: 张三 goes from 0 stars and
        // 1 flower back to 1 and 4.
        assertEquals(mapOf("张三" to (1 to 4), "李四" to (1 to 0)), balances())

        // The report of this week matches the database, and shares as an image.
        Screen.click("我的")
        Screen.click("统计中心")
        // Waiting until trend data is present ensures the report has loaded its period's numbers
        // before the rows are read.
        until("the report") { Screen.has("全班奖励汇总") && !Screen.has("当前周期暂无趋势数据") }
        val states = runBlocking { repo.allStates().first() }
        val kept = runBlocking { repo.rewardExchanges().first() }
        // Earned is the sum over all student states, here 4 stars and 4 flowers; spent is the kept
        // 橡皮 exchange, 2 stars and 0 flowers.
        assertEquals(listOf(states.sumOf { it.starCount }, states.sumOf { it.flowerCount }).map(Int::toString), reportRow("当前周期获得"))
        assertEquals(listOf(kept.sumOf { it.actualStars }, kept.sumOf { it.actualFlowers }).map(Int::toString), reportRow("当前周期兑换"))
        Screen.click("分享")
        // The report goes out through a chooser whose EXTRA_INTENT is the SEND intent carrying the
        // PNG's content URI.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/png", "${context.packageName}.fileprovider"), listOf(send.action, send.type, image.authority))
        // The URI's last segment names the file written under cacheDir/shared_reports, which must
        // not be empty.
        assertTrue(File(File(context.cacheDir, "shared_reports"), image.lastPathSegment!!).length() > 0)
    }

    @Test
    fun customMonthsKeepOnlyTheChosenMonthKeys() {
        val now = System.currentTimeMillis()
        val lastMonth = Calendar.getInstance().apply { timeInMillis = now; add(Calendar.MONTH, -1) }.timeInMillis
        // The range spans last month, but the month keys hold only the current month, so
        // membership depends on the key, not only on the range.
        val period = RewardReportPeriod("自选", lastMonth - 40L * 86_400_000L, now + 86_400_000L, setOf(formatMonth(now)))
        assertTrue(period.isInPeriod(now))
        assertFalse(period.isInPeriod(lastMonth))
    }

    @Test
    fun editorAndRuleStatesRestoreAsSaved() {
        // A scope that accepts every value, so the savers' own conversion is the only thing under
        // test.
        val scope = SaverScope { true }
        val summary = RewardSummary("r1", "铅笔", "flower", 5, stock = 2, totalStock = 3L, redeemedQuantity = 1, updatedAt = 9L, allowsMixed = true)
        val rule = RewardExchangeRuleEntity(flowersPerStar = null, revision = 4L, isEnabled = true, flowerUnits = 2, starUnits = 3)
        // Covers a summary with a stock, one without (both stock fields null), and null; each must
        // come back equal.
        listOf(summary, summary.copy(stock = null, totalStock = null), null).forEach {
            assertEquals(it, idListSaver.restore(with(idListSaver) { scope.save(it) }!!))
        }
        listOf(rule, null).forEach {
            assertEquals(it, filterListSaver.restore(with(filterListSaver) { scope.save(it) }!!))
        }
    }
}
