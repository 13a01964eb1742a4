/*
 * A two-argument function object selected by the tag b. Tags 0 to 2 feed scroll and semantics
 * helpers, unboxing Floats or passing Offsets. Any other tag reaches the anchored-drag helper. The
 * field c is typed Serializable, so whatever is captured there for any branch must be
 * Serializable.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import java.io.Serializable
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.f0_2

class u(
    val c: Serializable,
    val d: Any?,
    val b: Int
) : (Any?, Any?) -> Any? {
    /**
     * Sets tag 3 and puts the parameters into place, with the scope as d and the value as c,
     * matching the else branch.
     */
    constructor(d: AnchoredDragScope, c: d0_2) : this(c, d, 3)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (b) {
            0 -> `ScrollExtensionsKt$animateScrollBy$2`.f(
                c as d0_2,
                d as ScrollScope,
                (first as Float).toFloat(),
                (second as Float).toFloat()
            )
            1 -> `ScrollExtensionsKt$animateScrollBy$4`.f(
                c as f0_2,
                d as Scroll2DScope,
                first as Offset,
                second as Offset,
            )
            2 -> `Scrollable2DKt$semanticsScrollBy$2`.f(
                c as f0_2,
                d as NestedScrollScope,
                first as Offset,
                second as Offset,
            )
            else -> AnchoredDraggableKt.f(
                d as AnchoredDragScope,
                c as d0_2,
                (first as Float).toFloat(),
                second as Float,
            )
        }
    }
}
