/*
 * Renders a column of link rows chosen by mode: mode 0 gives four policy and help rows, and any
 * other mode gives three contact rows. Each row's click action is an OpenLinkAction built with its
 * own fixed index and remembered per context, so recomposition reuses it until the context
 * changes.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class MineSectionContent(
    private val context: Context,
    private val mode: Int
) {
    @Composable
    operator fun invoke() {
        when(mode){
            0 -> {
                aboutLinkRow("隐私政策", "了解学生信息、任务记录和同步数据如何保存。", true, remember(context) { OpenLinkAction(context, 0) })
                aboutLinkRow("用户协议", "查看星鹿课签的使用规则和责任说明。", true, remember(context) { OpenLinkAction(context, 1) })
                aboutLinkRow("数据与 Android 备份说明", "了解本地文件备份、恢复、归档和删除对数据的影响。", true, remember(context) { OpenLinkAction(context, 2) })
                // The last row leaves the divider flag at its default
                aboutLinkRow("帮助与支持", "查看常见问题，或联系 support.example 获取帮助。", onClick = remember(context) { OpenLinkAction(context, 3) })
            }
            else -> {
                aboutLinkRow("抖音", "demo_channel", true, remember(context) { OpenLinkAction(context, 4) })
                aboutLinkRow("小红书", "demo_studio", true, remember(context) { OpenLinkAction(context, 5) })
                // Like the last row of mode 0, the final row leaves the divider flag at its
                // default.
                aboutLinkRow("Email", "support@mail.example", onClick = remember(context) { OpenLinkAction(context, 6) })
            }
        }
    }
}
