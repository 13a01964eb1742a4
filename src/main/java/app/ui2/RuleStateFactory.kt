/*
 * Creates a mutable state seeded from an optional rule, where enabled picks the seed: 0 is the
 * rule, 1 its enabled flag, 2 its flower units text, and anything else its star units text.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity

class RuleStateFactory(
    val allowedKeys: RewardExchangeRuleEntity?,
    val enabled: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (enabled) {
            0 -> mutableStateOf(allowedKeys)
            1 -> mutableStateOf(allowedKeys?.isEnabled ?: false)
            2 -> mutableStateOf(allowedKeys?.flowerUnits?.toString() ?: "")
            else -> mutableStateOf(allowedKeys?.starUnits?.toString() ?: "")
        }
    }
}
