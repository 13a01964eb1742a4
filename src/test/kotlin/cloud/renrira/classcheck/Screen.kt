package cloud.renrira.classcheck

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cloud.renrira.classcheck.data.ClassCheckDatabase
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.awaitCancellation

/** Drives the Compose UI of every window (a dialog has its own) through its semantics tree, as a person would. */
object Screen {
    private fun views(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(instance) as List<View>).toList()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun activityOf(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    /** The windows of the resumed activity (its own and its dialogs'); windows left by earlier tests are skipped. */
    fun nodes(): List<SemanticsNode> {
        val current = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).lastOrNull()
        val windows = views().filter { activityOf(it) == current }.ifEmpty { listOfNotNull(current?.window?.decorView) }
        return windows.flatMap(::composeRoots).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun allText(): String = nodes().flatMap(::texts).joinToString(" | ")

    fun find(text: String, exact: Boolean = true): SemanticsNode? =
        nodes().firstOrNull { node -> texts(node).any { if (exact) it == text else text in it } }

    fun has(text: String, exact: Boolean = true) = find(text, exact) != null

    fun node(text: String, exact: Boolean = true): SemanticsNode =
        waitFor { find(text, exact) } ?: error("No node with \"$text\" on screen: ${allText()}")

    fun click(text: String, exact: Boolean = true) {
        val action = node(text, exact).config.getOrNull(SemanticsActions.OnClick)
            ?: error("\"$text\" is not clickable: ${allText()}")
        action.action?.invoke()
        idle()
    }

    /** Clicks the last node showing [text], so a dialog's or a menu's item wins over the page's. */
    fun clickLast(text: String) {
        waitUntil(text) { has(text) }
        nodes().last { text in texts(it) }.config[SemanticsActions.OnClick].action?.invoke()
        idle()
    }

    fun longClick(text: String, exact: Boolean = true) {
        node(text, exact).config[SemanticsActions.OnLongClick].action?.invoke()
        idle()
    }

    /** Types into the text field whose label, placeholder or current text is [field]. */
    fun type(field: String, value: String, exact: Boolean = true) {
        node(field, exact).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
        idle()
    }

    /** Recomposers whose infinite animations (a popup polls its place on every frame) never run, so the looper can idle. */
    @OptIn(InternalComposeUiApi::class)
    val finiteRecomposers = WindowRecomposerFactory { view ->
        view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
        })
    }

    /**
     * Closes the app's database, so that the next ClassCheckDatabase.get opens the current test
     * application's own, empty file instead of the one an earlier test left open.
     */
    fun freshDatabase() {
        val field = ClassCheckDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as ClassCheckDatabase?)?.close()
        field.set(null, null)
    }

    /** Runs the main looper, then the layout Compose left pending (the host never draws, which would run it). */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        views().flatMap(::composeRoots).forEach { it.measureAndLayoutForTest() }
    }

    /** Lets the main looper, Room's threads and the coroutines run until [probe] gives a value, or ~10 s pass. */
    fun <T> waitFor(probe: () -> T?): T? {
        repeat(200) {
            idle()
            probe()?.let { return it }
            Thread.sleep(50)
        }
        return probe()
    }

    fun waitUntil(what: String, condition: () -> Boolean) {
        check(waitFor { condition().takeIf { it } } == true) { "Timed out waiting for $what: ${allText()}" }
    }
}
