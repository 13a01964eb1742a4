/*
 * Draws one reward row for a lazy list. The item index picks the RewardExchangeEntity, which is
 * shown on a rounded 18dp Surface and rendered by RewardRowContent2 together with the four shared
 * mutable states and the archived flag.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.RewardExchangeEntity

internal class RewardExchangeItemContent(
    private val rewards: List<RewardExchangeEntity>,
    private val selectedIds: MutableState<Boolean>,
    private val isArchived: Boolean,
    private val messageText: MutableState<ArrayList<String>>,
    private val matchedIndices: MutableState<Boolean>,
    private val allClassrooms: MutableState<RewardExchangeEntity?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int
    ) {
        // An index outside the rewards list throws IndexOutOfBoundsException, so the lazy list's
        // item count must not exceed rewards.size.
        val reward = rewards[itemIndex]
        // An alpha of 0.25 makes the surface a light tint of surfaceVariant. RewardRowContent2 is
        // built and invoked immediately to draw the row inside it.
        Surface(
            shape = RoundedCornerShape(18.dp),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.25f)
        ) { RewardRowContent2(selectedIds, messageText, matchedIndices, allClassrooms, reward, isArchived)() }
    }
}
