package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import functions.ComposableAction
import kotlin.jvm.internal.g0_2

/**
 * Zero-argument [ComposableAction] that forwards its two captured values to a node callback chosen by [b].
 */
class g_2(@JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : ComposableAction {
    override fun invoke(): Any? {
        when (b) {
            0 -> return BackgroundNode.a(c as BackgroundNode, d as ContentDrawScope)
            1 -> return MarqueeModifierNode.c(c as MarqueeSpacing, d as MarqueeModifierNode)
            else -> return FocusableNode.a(c as g0_2, d as FocusableNode)
        }
    }
}
