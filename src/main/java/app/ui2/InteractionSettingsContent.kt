/*
 * Lays out a settings screen with a header row and a card. The header row holds a back button and
 * the page title. The card's body comes from InteractionSettingsContent2. The five boolean flags
 * and their callbacks are forwarded by position, so the caller owns each value and receives each
 * toggle through the matching action. Reordering the arguments would swap which flag drives fast
 * mode, haptics, button sound, star animation or gem animation.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.AppBackButton

@Composable
internal fun InteractionSettingsContent(
    header: () -> Unit,
    first: Boolean,
    firstAction: (Boolean) -> Unit,
    second: Boolean,
    secondAction: (Boolean) -> Unit,
    third: Boolean,
    thirdAction: (Boolean) -> Unit,
    fourth: Boolean,
    fourthAction: (Boolean) -> Unit,
    fifth: Boolean,
    fifthAction: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        AppBackButton(header)
        Spacer(Modifier.width(8.dp))
        pageTitle("操作反馈")
    }
    sectionCard(
        title = "连续点记",
        icon = Icons.Rounded.Settings
    ) {
        // The result of InteractionSettingsContent2 is invoked right away with the trailing (), so
        // its content is emitted inside the card.
        InteractionSettingsContent2(
            fastMode = first,
            onFastModeChange = firstAction,
            haptics = second,
            onHapticsChange = secondAction,
            buttonSound = third,
            onButtonSoundChange = thirdAction,
            starAnimation = fourth,
            onStarAnimationChange = fourthAction,
            gemAnimation = fifth,
            onGemAnimationChange = fifthAction,
        )()
    }
}
