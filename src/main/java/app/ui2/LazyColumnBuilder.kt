package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class LazyColumnBuilder(
    val settingsState: MutableState<AppUi2Settings>,
    val storeState: MutableState<app.RewardStoreState>,
    val modeState: MutableState<RewardAllocationMode>,
    val label: String,
    val pendingSettingsState: MutableState<AppUi2Settings?>,
    val flagState: State<Boolean?>,
    val selectedIdState: MutableState<Long?>,
    val toggleState: MutableState<Boolean>,
    val textState: MutableState<String?>,
    val amount: Long,
    val themeState: MutableState<ThemeSetting?>,
    val messageState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    /**
     * Items are added in a fixed order: settings, allocation, the a_2 item and theme, then the
     * optional message last.
     */
    override fun invoke(it: LazyListScope) {
        it.item {
            SettingsContent(settingsState, storeState, 0)()
        }
        it.item {
            AllocationContent(modeState, label, pendingSettingsState, storeState, flagState, selectedIdState)()
        }
        it.item {
            androidx.compose.material3.carousel.a_2(toggleState, selectedIdState, storeState, 4)()
        }
        it.item {
            ThemeContent(textState, amount, themeState, storeState)()
        }
        // The message item is only added while there is a message to show
        val message = messageState.value
        if (message != null) {
            it.item {
                MessageContent(message, 1)()
            }
        }
    }
}
