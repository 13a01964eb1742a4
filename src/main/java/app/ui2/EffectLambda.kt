package app.ui2

import androidx.compose.material3.qb

class EffectLambda(
    val owner: ActionSource,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Kinds 1 and 3 require a Boolean, and kind 2 and the rest an Int, or the cast throws. Only
     * kind 0 returns something other than Unit.
     */
    override operator fun invoke(arg1: Any?): Any =
        when (kind) {
            0 -> ResultWrapper(owner, 1)
            1 -> {
                owner.update(qb(arg1 as Boolean, 1))
                Unit
            }
            2 -> {
                owner.update(MarkSettingsCopier(index = arg1 as Int, mode = 0))
                Unit
            }
            3 -> {
                owner.update(qb(arg1 as Boolean, 2))
                Unit
            }
            else -> {
                owner.update(MarkSettingsCopier(index = arg1 as Int, mode = 1))
                Unit
            }
        }
}
