/*
 * Draws one fixed piece of composable content chosen by the integer passed at construction, for
 * use as a three-argument composable lambda. invoke never reads its arguments, and it returns
 * whatever the chosen branch yields.
 */
package app.ui2

import androidx.compose.animation.a_2
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import functions.ComposableFunction3
import theme.AppTextStyles

// Button and list-item contents shared by several screens; index picks which one is drawn.
class ComposableLambda2(val index: Int): ComposableFunction3<Any?, Any?, Any?> {
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The result is Text's return value or Unit, and any index outside 0 to 22 draws nothing.
        return when(index) {
            22 -> {
                // Index 22 emits three children in order: a 17 dp star icon with no content
                // description, the a_2.u call, and a one-line label, so the caller's layout scope
                // arranges them.
                androidx.compose.material3.Icon(
                    androidx.compose.material.icons.Icons.Rounded.Star,
                    null,
                    Modifier.size(17.dp)
                )
                a_2.u(3, Modifier, currentComposer, 6)
                Text("仅看关注", maxLines = 1)
                // Explicit Unit makes this multi-statement branch yield a value like the
                // single-call branches.
                Unit
            }
            21 -> Text(
                "+", style = AppTextStyles.symbolButtonStyle()
            )
            // Shares symbolButtonStyle with index 21 so both symbol buttons match.
            20 -> Text(
                "−", style = AppTextStyles.symbolButtonStyle()
            )
            0 -> Text("查看备注")
            1 -> Text("应用")
            2 -> Text("清除日期")
            3 -> Text("取消")
            4 -> Text("知道了")
            5 -> Text("保存")
            // Indexes 6 and 7 take a muted color from appMutedText().
            6 -> Text("暂无奖品，点击＋添加。", color = appMutedText())
            7 -> Text("没有匹配的学生", color = appMutedText())
            // Only some branches set onSurface explicitly, so identical labels (3, 9, 14, 19
            // versus 13) can differ in color.
            8 -> Text("确认", color = MaterialTheme.colorScheme.onSurface)
            9 -> Text("取消")
            10 -> Text("关闭", color = MaterialTheme.colorScheme.onSurface)
            11 -> Text("兑奖")
            12 -> Text("设置替代规则", color = MaterialTheme.colorScheme.onSurface)
            13 -> Text("取消", color = MaterialTheme.colorScheme.onSurface)
            14 -> Text("取消")
            15 -> Text("完成")
            16 -> Text("导出备份")
            17 -> Text("恢复备份")
            18 -> Text("确定")
            19 -> Text("取消")
            else -> Unit
        }
    }
}
