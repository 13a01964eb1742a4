/*
 * Routes a one-argument callback to one of three static helpers chosen by the tag b, casting the
 * captured values c to f to the types that helper expects. Tag 0 unboxes the argument as a Float.
 * Tag 1 and every other tag treat the argument as an AnimationScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.d0_2
import coroutines.AnimationCoroutineScope

class g_2(
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val b: Int
) : (Any?) -> Any? {
    /**
     * Always stores tag 2, so invoke takes the else branch. The e and f parameters are listed in
     * swapped order but still land in the matching fields.
     */
    constructor(
        c: d0_2,
        d: MouseWheelScrollingLogic,
        f: NestedScrollScope,
        e: (Any?) -> Any?
    ) : this(c, d, e, f, 2)

    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> `ContentInViewNode$launchAnimation$2$1`.g(
                c as ContentInViewNode,
                d as UpdatableAnimationState,
                e as AnimationCoroutineScope,
                f as NestedScrollScope,
                (o as Float).toFloat(),
            )
            1 -> `DefaultFlingBehavior$performFling$2`.f(
                c as d0_2,
                d as ScrollScope,
                e as d0_2,
                f as DefaultFlingBehavior,
                o as AnimationScope,
            )
            else -> MouseWheelScrollingLogic.b(
                c as d0_2,
                d as MouseWheelScrollingLogic,
                f as NestedScrollScope,
                e as (Any?) -> Any?,
                o as AnimationScope,
            )
        }
    }
}
