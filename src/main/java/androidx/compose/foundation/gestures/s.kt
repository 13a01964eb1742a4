/*
 * A one-argument function object with two captured values and a tag b. Each tag forwards c, d and
 * the argument to a different helper: drag deltas, transform animations, queue failure or
 * animation frames. The values must be stored in the order that the tag's branch casts them, or
 * invoke throws ClassCastException.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.g0_2

class s(
    val b: Int,
    val c: Any?,
    val d: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> `Draggable2DNode$drag$2`.f(
                c as Drag2DScope,
                d as Draggable2DNode,
                o as DragEvent.DragDelta,
            )
            1 -> `DraggableNode$drag$2`.f(
                c as DragScope,
                d as DraggableNode,
                o as DragEvent.DragDelta,
            )
            2 -> `ScrollableNode$drag$2$1`.f(
                c as NestedScrollScope,
                d as ScrollingLogic,
                o as DragEvent.DragDelta,
            )
            3 -> `TransformableStateKt$animateBy$3`.f(
                c as g0_2,
                d as TransformScope,
                o as AnimationScope,
            )
            4 -> `TransformableStateKt$animatePanBy$2`.f(
                c as f0_2,
                d as TransformScope,
                o as AnimationScope,
            )
            // Tag 5 is the only branch whose argument is a Throwable rather than a delta, an
            // animation scope or a frame value.
            5 -> BringIntoViewRequestPriorityQueue.a(
                c as BringIntoViewRequestPriorityQueue,
                d as ContentInViewNode.Request,
                o as Throwable,
            )
            else -> UpdatableAnimationState.a(
                c as UpdatableAnimationState,
                d as (Any?) -> Any?,
                (o as Long).toLong()
            )
        }
    }
}
