/*
 * Applies a tapped option in one of two modes. The single-select mode replaces the chosen option
 * and hides the custom picker, and the multi-select mode toggles the option in a list.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class SelectFilterAction(
    private val option: String,
    private val selectedKeys: Set<String>,
    private val filter: MutableState<String>,
    private val selectedOption: MutableState<String>,
    private val customPickerVisible: MutableState<Boolean>,
    private val selectedOptions: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        when {
            // This mode applies only on an exact filter match, and it leaves the list untouched.
            filter.value == "本月" -> {
                selectedOption.value = option
                customPickerVisible.value = false
            }
            // Removal never empties the list; options outside selectedKeys are appended.
            option in selectedKeys -> {
                // For example, [A, B] becomes [B], but [A] stays [A].
                if (selectedOptions.value.size > 1) selectedOptions.value = selectedOptions.value.filterNot { it == option }
            }
            else -> selectedOptions.value = selectedOptions.value + option
        }
    }
}
