/*
 * Builds one menu entry or button chosen by index, each wired to the same onClick. Indexes 1 to 3
 * give a full-width clickable menu row with a title, subtitle and icon. Index 0 gives an empty
 * text button, and every other value, negative ones included, gives a "关闭" button.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Insights
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.nav.AppMenuRow

/**
 * Keeps only the slot number and the click action, both fixed for the object's life, so showing
 * another slot needs a new instance.
 */
internal class MinePageSlots(
    private val index: Int,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        when (index) {
            0 ->
                // The label of this slot is not kept; no caller builds index 0.
                TextButton(
                    onClick = onClick
                ) {}

            // The click sits on the enclosing Box, and AppMenuRow gets a bare Modifier, so the
            // whole full-width area responds to taps.
            1 ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppMenuRow(
                        "我的资料",
                        "姓名、学校、学科、我想说",
                        Icons.Rounded.AccountCircle,
                        Modifier
                    )
                }

            // Same layout as slot 1 with only the texts and icon changed, so a layout change has
            // to be repeated in all three menu branches.
            2 ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppMenuRow(
                        "统计中心",
                        "查看班级和学生的奖励统计、趋势与报表",
                        Icons.Rounded.Insights,
                        Modifier
                    )
                }

            // Last menu slot; index 4 and above fall through to the close button below.
            3 ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppMenuRow(
                        "设置",
                        "外观、点按反馈、数据管理",
                        Icons.Rounded.Settings,
                        Modifier
                    )
                }

            else ->
                TextButton(
                    onClick = onClick
                ) { Text("关闭") }
        }
    }
}
