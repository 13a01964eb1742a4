/*
 * A two-argument function object whose tag b chooses between two handlers. Tag 0 is a drag-input
 * handler that gets the node, the tracker and the change with its Offset. Any other tag is a
 * semantics scroll handler that gets two unboxed Floats. The captured values c, d and e are cast
 * differently in each branch, so their meaning depends entirely on b.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.f0_2

class q(
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val b: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (b) {
            0 -> `DragGestureNode$initializePointerInputNode$1`.c(
                c as DragGestureNode,
                d as f0_2,
                e as VelocityTracker,
                first as PointerInputChange,
                second as Offset,
            )
            else -> `ScrollableKt$semanticsScrollBy$2`.f(
                c as d0_2,
                d as ScrollingLogic,
                e as NestedScrollScope,
                (first as Float).toFloat(),
                (second as Float).toFloat(),
            )
        }
    }
}
