/*
 * Renders three settings inside a caller's Column: a grid-layout toggle, a row of LabelMode chips
 * and a mood toggle. State is hoisted, so each control shows only the value passed in and reports
 * changes through its callback. The caller must update that state for the UI to change. Being a
 * ColumnScope extension, it can only be called inside a Column.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.AppDivider
import theme.AppTextStyles

@Composable
fun ColumnScope.SettingsGroupContent(
    gridEnabled: Boolean,
    onGridChanged: (Boolean) -> Unit,
    moodEnabled: Boolean,
    onMoodChanged: (Boolean) -> Unit,
    selectedChoice: LabelMode,
    onChoiceSelected: (LabelMode) -> Unit
) {
    // This toggle passes no showDivider argument, while the last toggle passes true, so the
    // explicit AppDivider below is what separates it from the chip group.
    SettingToggle(
        title = "一行显示 10 个",
        description = "竖屏也按一行 10 个排列，减少手指移动",
        checked = gridEnabled,
        onCheckedChange = onGridChanged
    )
    AppDivider()
    // Vertical padding spaces the chip group from the divider above and the toggle below.
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("按钮显示内容", style = AppTextStyles.titleStyle(), color = MaterialTheme.colorScheme.onSurface)
        Text("选择点记宫格按钮显示学号或姓名", style = AppTextStyles.subtitleStyle(), color = appMutedText())
        Spacer(Modifier.height(6.dp))
        // Top alignment keeps chips of different heights lined up along their top edges.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One chip per enum entry in declaration order, so adding a LabelMode value adds a
            // chip; the one equal to selectedChoice shows selected.
            LabelMode.entries.forEach { choice ->
                filterChip(
                    label = choice.label,
                    selected = selectedChoice == choice,
                    onClick = { onChoiceSelected(choice) }
                )
            }
        }
    }
    SettingToggle(
        title = "显示记录心情",
        description = "记录完成后，在点记工具栏显示心情选择",
        checked = moodEnabled,
        onCheckedChange = onMoodChanged,
        showDivider = true
    )
}
