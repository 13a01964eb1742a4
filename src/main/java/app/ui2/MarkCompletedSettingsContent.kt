package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Both modes show the same toggle and stepper, and only the toggle's description differs. The
 * stepper's first argument is always true.
 */
class MarkCompletedSettingsContent(
    private val markCompleted: Boolean,
    private val onMarkChanged: (Any?) -> Unit,
    private val flags: Int,
    private val onClear: (Any?) -> Unit,
    private val mode: Int
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(p1: ColumnScope) {
        when(mode){
            0 -> {
                SettingToggle("添加时标记完成", "仅在实际增加优秀星时标记完成；清除不取消完成", markCompleted, onMarkChanged)
                SettingStepper(true, onClear, flags)
            }
            else->{
                SettingToggle("添加时标记完成", "仅在实际增加钻石时标记完成；清除不取消完成", markCompleted, onMarkChanged)
                SettingStepper(true, onClear, flags)
            }
        }
    }
}
