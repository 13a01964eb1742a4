/*
 * Adapts a two-argument drag callback by unpacking the pointer change and the boxed Float delta.
 * Tag 0 routes them to the horizontal handler, and any other tag routes them to the vertical one.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.d0_2

class m(
    val c: d0_2,
    val b: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val change = first as PointerInputChange
        val floatValue = (second as Float).toFloat()
        return when (b) {
            0 -> `DragGestureDetectorKt$detectHorizontalDragGestures$5`.f(c, change, floatValue)
            else -> `DragGestureDetectorKt$detectVerticalDragGestures$5`.f(c, change, floatValue)
        }
    }
}
