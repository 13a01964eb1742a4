/*
 * The private constructor is reached only through the two public constructors, and each of them
 * fixes the tag. The animation-state form sets 0, and the lazy-layout form sets 1. With tag 0, the
 * argument is unboxed as a Long frame value. With any other tag, it is treated as an
 * AnimationScope.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScopeKt
import kotlin.jvm.internal.d0_2

class y private constructor(
    val b: Int,
    val c: Float,
    val d: Any?,
    val e: Any?
) : (Any?) -> Any? {
    constructor(c: Float, d: d0_2, e: LazyLayoutScrollScope) :
            this(1, c, d, e)

    constructor(d: UpdatableAnimationState, c: Float, e: (Any?) -> Any?) :
            this(0, c, d, e)

    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> {
                // The frame value arrives boxed and must be unboxed before it reaches the helper's
                // Long parameter.
                val longValue = (o as Long).toLong()
                UpdatableAnimationState.b(
                    d as UpdatableAnimationState,
                    c,
                    e as (Any?) -> Any?,
                    longValue,
                )
            }
            else -> LazyLayoutScrollScopeKt.b(
                c,
                d as d0_2,
                e as LazyLayoutScrollScope,
                o as AnimationScope,
            )
        }
    }
}
