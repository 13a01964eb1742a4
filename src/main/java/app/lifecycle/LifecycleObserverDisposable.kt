/*
 * Detaches the observer from the owner's lifecycle when the effect is disposed, then disposes the
 * held stop handle if one was set.
 */
package app.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import app.effect.StopEffectHandle
import kotlin.jvm.internal.Ref

class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: LifecycleEffectObserver,
    val holder: Ref.ObjectRef<StopEffectHandle?>
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
        holder.element?.dispose()
    }
}
