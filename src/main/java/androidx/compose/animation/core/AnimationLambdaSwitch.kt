/*
 * Runs one of two animation bodies as a single-argument callback. Kind 0 passes the four captures
 * and an AnimationScope to the Animatable run-animation body. Any other kind passes them and a
 * nullable Long to the InfiniteTransition run body.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.MutableState
import functions.ValueCallback
import kotlin.jvm.internal.c0_2
import kotlin.jvm.internal.d0_2

/**
 * Single-argument callback that forwards to one of two animation lambda bodies, chosen by [kind].
 */
class AnimationLambdaSwitch(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : ValueCallback {
    /**
     * The captures and p0 are cast per branch, so a kind paired with mismatched values throws
     * ClassCastException.
     */
    override operator fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> `Animatable$runAnimation$2`.f(
                first as Animatable<*, *>,
                second as AnimationState<*, *>,
                third as ValueCallback,
                fourth as c0_2,
                p0 as AnimationScope<*, *>
            )
            else -> `InfiniteTransition$run$1$1`.g(
                first as MutableState<*>,
                second as InfiniteTransition,
                third as d0_2,
                fourth as x2.w,
                p0 as Long?
            )
        }
}
