/*
 * Draws the label, icon or explanatory text for one of many buttons and cards, choosing the branch
 * by an integer kind and reading one shared MutableState. Each branch casts the state's value to
 * the type it expects: a Boolean for busy or toggle labels, a Set for the selection actions, or a
 * String for the month label. Some branches read the state through ClassManagementScreen helpers
 * instead. Reading the value during composition means a change to that state redraws the label.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.EditCalendar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Content of the screens' buttons and cards; [kind] selects which one is drawn from the [busy]
 * state. It is drawn by calling it inside a button's content, `{ ButtonContent(k, s)(this) }`.
 */
class ButtonContent(@JvmField val kind: Int, @JvmField val busy: MutableState<*>) {

    /**
     * Declared as an operator so an instance can be called like a function with the button's
     * RowScope.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Kinds 0 to 23 have fixed branches, and any other kind falls to the month label, which
        // needs a String state. A value such as "Y-M" has its hyphen replaced by the year
        // character and gets the month character appended.
        when (kind) {
            0 -> Text(if (busy.value as Boolean) "复位中…" else "确认复位")
            1 -> Text(if (busy.value as Boolean) "导入中…" else "导入")
            // The icon switches between a check mark and a calendar along with the label, and a
            // 4dp spacer separates the icon from the text.
            2 -> if (ClassManagementScreen.readCheckedFlag(busy)) { Icon(Icons.Rounded.Check, contentDescription = null); Spacer(Modifier.width(4.dp)); Text("完成") } else { Icon(Icons.Rounded.EditCalendar, contentDescription = null); Spacer(Modifier.width(4.dp)); Text("编辑") }
            3 -> Text(if (ClassManagementScreen.readSelectedFlag(busy)) "处理中…" else "删除", color = appFlower())
            // Kinds 4 and 5 read one Boolean as a pair: false highlights this label in blue, and
            // true highlights the other in orange.
            4 -> Text("男", color = if (!(busy.value as Boolean)) appBrandBlue() else appMutedText())
            5 -> Text("女", color = if (busy.value as Boolean) appBrandOrange() else appMutedText())
            6 -> Text(if (busy.value as Boolean) "保存中…" else "保存")
            7 -> Text(if (ClassManagementScreen.readFlagState(busy)) "删除中…" else "删除", color = MaterialTheme.colorScheme.error)
            8 -> {
                Text("本班级已归档，资料仅供查看，学生任务明细已汇总清理。", color = appMutedText(), fontWeight = FontWeight.SemiBold)
                // The click action is kept by remember and rebuilt only when a different state
                // object is passed.
                TextButton(onClick = remember(busy) { FlagSetAction(26, busy) }, contentPadding = PaddingValues(0.dp)) { Text(if (busy.value as Boolean) "收起说明" else "了解归档") }
                // The longer note shows only while the flag is true, matching the button label
                // above.
                if (busy.value as Boolean) Text("班级不能恢复教学。任务名称、日期、老师心情以及按日奖励统计会保留；详细统计请前往“我的 → 统计中心”选择归档班级查看。", color = appMutedText(), fontSize = 13.sp)
            }

            9 -> Text(if (ClassManagementScreen.readToggleFlag(busy)) "完成" else "多选")
            // Kinds 10 and 11 show a muted color while the selection set is empty.
            10 -> Text("归档所选", color = if ((busy.value as Set<*>).isEmpty()) appMutedText() else appBrandBlue())
            11 -> Text("删除", color = if ((busy.value as Set<*>).isEmpty()) appMutedText() else appFlower())
            // Kinds 12 and 13 repeat the highlight logic of kinds 4 and 5.
            12 -> Text("男", color = if (!(busy.value as Boolean)) appBrandBlue() else appMutedText())
            13 -> Text("女", color = if (busy.value as Boolean) appBrandOrange() else appMutedText())
            14 -> Text(if (busy.value as Boolean) "导入中…" else "导入")
            15 -> Text(if (busy.value as Boolean) "保存中…" else "保存")
            16 -> Text(if (busy.value as Boolean) "收起说明" else "了解归档")
            17 -> Text(if (ClassManagementScreen.readSelectedFlag(busy)) "处理中…" else "归档", color = appBrandBlue())
            18 -> Text(if (ClassManagementScreen.readFlagState(busy)) "保存中…" else "保存")
            19 -> Text(if (busy.value as Boolean) "删除中…" else "删除")

            20 -> { Text(if (busy.value as Boolean) "保存中…" else "保存") }
            21 -> { Text(if (ClassManagementScreen.readFlagState(busy)) "取消" else "编辑", color = MaterialTheme.colorScheme.onSurface) }
            22 -> { Text(if (ClassManagementScreen.readFlagState(busy)) "正在删除…" else "删除所选", color = MaterialTheme.colorScheme.error) }
            23 -> { Text(if (ClassManagementScreen.readFlagState(busy)) "保存中…" else "保存") }
            else -> Text("统计月份：" + (busy.value as String).replace('-', '年') + "月", color = MaterialTheme.colorScheme.primary)
        }
    }
}
