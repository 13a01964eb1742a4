/*
 * Applies one of six functions to its single argument, chosen by b, with the one captured value c
 * as the first parameter.
 */
package androidx.compose.foundation

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.TraversableNode
import functions.ValueCallback
import kotlin.jvm.internal.c0_2

/**
 * One-argument [ValueCallback] over a single captured value [c]; [b] selects the target function.
 */
class t_2(receiver: Any?, type: Int) : ValueCallback {
    /**
     * Fixed at construction and not validated, so any code other than 0 to 4 reaches the last
     * branch.
     */
    @JvmField val b: Int = type
    @JvmField val c: Any? = receiver

    override fun invoke(value: Any?): Any? {
        // Each branch casts c and value to the types its target expects; a mismatch throws
        // ClassCastException.
        when (b) {
            0 -> {
                return `ClickableNode$createPointerInputNodeIfNeeded$1`.a(c as ClickableNode, value as Offset)
            }
            1 -> {
                return MarqueeModifierNode.a(c as ContentDrawScope, value as DrawScope)
            }
            2 -> {
                return BasicTooltipKt.f(c as BasicTooltipState, value as DisposableEffectScope)
            }
            3 -> {
                return BorderModifierNode.c(c as BorderModifierNode, value as CacheDrawScope)
            }
            4 -> {
                return ClickableKt.a(c as c0_2, value as TraversableNode)
            }
            else -> {
                // The argument is cast to Float, so invoke must receive a boxed Float for this
                // code.
                return ScrollState.a(c as ScrollState, value as Float)
            }
        }
    }
}
