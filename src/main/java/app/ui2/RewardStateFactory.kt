/*
 * Builds the initial Compose state for one reward form field, chosen by kind. When there is no
 * summary, or a field is null, the state starts from a fixed default.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import cloud.renrira.classcheck.data.RewardSummary

class RewardStateFactory(
    private val summary: RewardSummary?,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> mutableStateOf(summary?.allowsMixed ?: true)
            1 -> mutableStateOf(summary?.name ?: "")
            2 -> mutableStateOf(summary?.costType ?: "flower")
            3 -> mutableStateOf((summary?.costAmount ?: 5).toString())
            // Starts as true only when a total stock is set. The last branch falls back to the
            // redeemed quantity and then to 0, so a null stock with 3 redeemed gives "3".
            4 -> mutableStateOf(summary?.totalStock != null)
            else -> mutableStateOf((summary?.totalStock ?: summary?.redeemedQuantity ?: 0).toString())
        }
}
