/*
 * Holds five captured values, and the tag b picks one of two paths. Tag 0 runs the mouse-wheel
 * scroll step, which unboxes the argument as a Float. Any other tag calls the anchored-drag
 * helper, which gets the argument uncast.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.g0_2

class t_2(
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val g: Any?,
    val b: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> `MouseWheelScrollingLogic$dispatchMouseWheelScroll$3`.f(
                c as MouseWheelScrollingLogic,
                d as g0_2,
                e as d0_2,
                f as ScrollingLogic,
                g as c0_2,
                (o as Float).toFloat(),
            )
            else -> AnchoredDraggableState.h(
                c as (Any?) -> Any?,
                d as () -> Any?,
                e as AnimationSpec<Float>,
                f as DecayAnimationSpec<Float>,
                g as (Any?) -> Any?,
                o,
            )
        }
    }
}
