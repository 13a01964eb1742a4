/*
 * Wraps one transform animation step. Tag 0 forwards the captured values and the animation scope
 * to the rotation helper, and any other tag forwards them to the zoom helper.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import kotlin.jvm.internal.d0_2

class x(
    val c: d0_2,
    val d: TransformScope,
    val b: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> `TransformableStateKt$animateRotateBy$2`.f(c, d, o as AnimationScope)
            else -> `TransformableStateKt$animateZoomBy$3`.f(c, d, o as AnimationScope)
        }
    }
}
