/*
 * Plays a one-shot press or selection pulse on a scale Animatable owned by the caller, or else
 * resets it to the rest scale 1.0.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

class PulseAnimationCoroutine(
    private val reduceMotion: Boolean,
    private val pressed: Boolean,
    private val focused: Boolean,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val scaleAnimatable: Animatable<Float, *>,
) {

    suspend fun run() {
        val shouldPulse = !reduceMotion && ((pressed && focused) || (selected && enabled))
        if (shouldPulse) {
            // The pulse goes from 0.82 up to 1.1 in 100 ms, then settles to 1.0 in 140 ms, for 240
            // ms in all.
            scaleAnimatable.snapTo(0.82f)
            scaleAnimatable.animateTo(1.1f, tween(100))
            scaleAnimatable.animateTo(1.0f, tween(140))
        } else {
            scaleAnimatable.snapTo(1.0f)
        }
    }
}
