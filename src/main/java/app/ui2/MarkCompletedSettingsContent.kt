package app.ui2

import androidx.compose.runtime.Composable

/**
 * Both modes show the same toggle and the per-student limit stepper, and only the toggle's
 * description differs: mode 0 is for stars, any other mode for diamonds.
 */
class MarkCompletedSettingsContent(
    private val markCompleted: Boolean,
    private val onMarkChanged: (Boolean) -> Unit,
    private val flags: Int,
    private val onClear: (Int) -> Unit,
    private val mode: Int
) {
    @Composable
    operator fun invoke() {
        when(mode){
            0 -> {
                SettingToggle("添加时标记完成", "仅在实际增加优秀星时标记完成；清除不取消完成", markCompleted, onMarkChanged)
                SettingStepper(flags, onClear, true)
            }
            else->{
                SettingToggle("添加时标记完成", "仅在实际增加钻石时标记完成；清除不取消完成", markCompleted, onMarkChanged)
                SettingStepper(flags, onClear, true)
            }
        }
    }
}
