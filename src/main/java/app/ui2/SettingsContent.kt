/*
 * Shows one settings section chosen by kind. Kind 0 is a prize name text field, and kinds 1, 2 and
 * any other value each show two destination rows for behavior, appearance or data. Both states are
 * star-projected and read by casting, so each section assumes their value types; for kind 0, state
 * holds a String and settleState a Boolean. Each row is given a BooleanStateSetter built from a
 * numeric code and one of the two states.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material.icons.rounded.TouchApp
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * 奖品名称编辑框与设置页各分组的内容。
 */
internal class SettingsContent(
    private val state: MutableState<*>,
    private val settleState: MutableState<*>,
    private val kind: Int,
) {
    /**
     * The suppression covers the generic cast of state to MutableState<String>. A value of another
     * type throws where it is cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // kind picks the section.
        when (kind) {
            0 -> { // Prize name
                Text("奖品名称", fontWeight = FontWeight.Bold)
                // Edits write straight back into state, and the field is disabled while
                // settleState is true. Both container colors are transparent, so focusing the
                // field does not change its background.
                TextField(state.value as String,
                    { (state as MutableState<String>).value = it },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !(settleState.value as Boolean),
                    placeholder = null,
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                    ),
                )
            }
            1 -> { // Behavior
                SettingsDestinationRow("点记操作",
                    "宫格显示、完成规则和心情",
                    Icons.Rounded.Tune,
                    remember(state) { BooleanStateSetter(14, state) },
                )
                SettingsDestinationRow("操作反馈",
                    "极速模式、触觉、声音和动画",
                    Icons.Rounded.TouchApp,
                    remember(settleState) {
                        BooleanStateSetter(15, settleState)
                    },
                )
            }
            2 -> { // Appearance
                SettingsDestinationRow("外观",
                    "主题和字体大小",
                    Icons.Rounded.Palette,
                    remember(state) { BooleanStateSetter(10, state) },
                )
                SettingsDestinationRow("星期底色",
                    "预设主题与每日颜色",
                    Icons.Rounded.EditCalendar,
                    remember { BooleanStateSetter(11, settleState) },
                )
            }
            else -> { // Data
                SettingsDestinationRow("记录保留时长",
                    "自动归档规则与统计保留",
                    Icons.Rounded.History,
                    remember { BooleanStateSetter(8, settleState) },
                )
                SettingsDestinationRow("数据备份",
                    "导出或恢复本地备份文件",
                    Icons.Rounded.Backup,
                    remember(state) { BooleanStateSetter(9, state) },
                )
            }
        }
    }
}
