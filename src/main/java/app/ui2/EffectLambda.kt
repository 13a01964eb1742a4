package app.ui2

import androidx.compose.runtime.DisposableEffectScope
import cloud.renrira.classcheck.data.MarkSettingsEntity
import kotlinx.coroutines.channels.SendChannel

/**
 * Mark-settings callbacks: each sends a change to the settings through [owner], whose consumer is
 * saveMarkSettings. Kind 0 is the DisposableEffect body (arg1 is its scope) that closes the channel.
 */
class EffectLambda(
    val owner: SendChannel<(MarkSettingsEntity) -> MarkSettingsEntity>,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Kinds 1 and 3 require a Boolean, and kind 2 and the rest an Int, or the cast throws. Only
     * kind 0 returns something other than Unit.
     */
    override operator fun invoke(arg1: Any?): Any =
        when (kind) {
            0 -> (arg1 as DisposableEffectScope).onDispose { owner.close() }
            1 -> {
                val starsComplete = arg1 as Boolean
                owner.trySend { it.copy(starsComplete = starsComplete) }
                Unit
            }
            2 -> {
                owner.trySend(MarkSettingsCopier(stage = arg1 as Int, selectAll = 0))
                Unit
            }
            3 -> {
                val flowersComplete = arg1 as Boolean
                owner.trySend { it.copy(flowersComplete = flowersComplete) }
                Unit
            }
            else -> {
                owner.trySend(MarkSettingsCopier(stage = arg1 as Int, selectAll = 1))
                Unit
            }
        }
}
