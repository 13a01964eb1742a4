package cloud.renrira.classcheck

import android.content.Context
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import cloud.renrira.classcheck.data.ClassCheckDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start: MainActivity shows the app in its theme and switches through the bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE)

    @After
    fun drainMainLooper() = Screen.idle()

    @Before
    fun emptyDatabase() = Screen.freshDatabase()

    @Test
    fun showsHomePageAndEveryTab() {
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // With no classroom yet, the check tab opens on the class picker.
        Screen.node("还没有班级", exact = false)
        Screen.click("学生")
        Screen.node("学生", exact = false)
        Screen.click("记录")
        Screen.node("记录列表")
        Screen.click("奖励")
        Screen.node("奖品", exact = false)
        Screen.click("我的")
        Screen.node("设置")
        Screen.click("点记")
        Screen.node("还没有班级", exact = false)
        app.pause().stop().destroy()
    }

    @Test
    fun appliesStoredAppearanceAndLargeFontAtStart() {
        prefs.edit().putString("appearanceMode", "dark").putBoolean("largeFontMode", true).commit()
        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Large font enlarges the font scale of the whole content by 1.12.
        assertEquals(1.12f, Screen.node("点记").layoutInfo.density.fontScale, 0.001f)
        // The appearance page shows the stored mode as the chosen one.
        Screen.click("我的")
        Screen.click("设置")
        Screen.click("外观模式")
        val dark = Screen.node("深色")
        assertEquals(true, dark.config.getOrNull(SemanticsProperties.Selected))
        app.pause().stop().destroy()
    }
}
