/*
 * Supplies the content for many small composable slots, mostly button labels plus one header and
 * one about block, chosen by a fixed integer index. Each instance is passed wherever a composable
 * lambda taking a scope is expected. invoke forwards its three arguments to the private content
 * lambda, which branches on index during each composition and emits the chosen nodes. Because
 * index is set at construction and the scope argument is ignored, a given instance renders the
 * same slot every time.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cloud.renrira.classcheck.R

/**
 * Indexes 0 to 28 each select one render function. Index 29 and every value outside 0..28,
 * including negatives, select the records close label.
 */
class ScreenLambdas(
    val index: Int
) : Function3<Any?, Any?, Any?, Unit> {
    // Arguments are the slot's scope receiver, its Composer and its change flags.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The cast works because a composable one-parameter lambda is invocable with the scope,
        // Composer and flags together, so p1 to p3 pass straight through. If a caller supplies
        // arguments of the wrong count or kind, the call fails at runtime rather than at compile
        // time.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Any?, Any?, Unit>).invoke(p1, p2, p3)
    }

    /**
     * A single lambda instance is held as a property and serves every call. Its parameter is
     * discarded, so output depends on index alone. For example, ScreenLambdas(5) always emits the
     * quick-fill label.
     */
    private val content: @Composable (Any?) -> Unit = { _ ->
        when (index) {
            // Some branches emit several nodes without a wrapper, so the caller's container
            // decides their layout. Inside a button's row, the icon, the 5 dp gap and the text for
            // index 0 line up horizontally.
            0 -> renderClassGalleryHeader()
            1 -> renderClassGalleryInlineArchiveButton()
            2 -> renderClassListEditButton()
            3 -> renderClassListCancelButton()
            4 -> renderClassListCloseButton()
            5 -> renderClassListQuickFillButton()
            6 -> renderClassListDeleteButton()
            7 -> renderClassListDeleteCancelButton()
            8 -> renderClassListSelectionButton()
            9 -> renderImportConfirmButton()
            10 -> renderImportContinueEditButton()
            11 -> renderImportDiscardButton()
            12 -> renderAiDraftSaveButton()
            13 -> renderAiDraftCancelButton()
            14 -> renderAiDraftRestoreButton()
            15 -> renderAiDraftDiscardButton()
            16 -> renderAiDraftHeader()
            17 -> renderAiDraftSaveResourceButton()
            18 -> renderAiDraftAboutBody()
            19 -> renderAiDraftAlbumButton()
            20 -> renderAiDraftAutoRandomButton()
            21 -> renderAiDraftCloseButton()
            22 -> renderCloseButton()
            23 -> renderClearButton()
            24 -> renderCancelButton()
            25 -> renderDiscardButton()
            26 -> renderContinueEditButton()
            27 -> renderClearRangeButton()
            28 -> renderCancelRecordButton()
            else -> renderRecordsCloseButton()
        }
    }

    @Composable
    private fun renderClassGalleryHeader() {
        Icon(Icons.Rounded.Add, null)
        Spacer(Modifier.width(5.dp))
        Text("新建学生")
    }

    @Composable
    private fun renderClassGalleryInlineArchiveButton() {
        Text("归档当前班级", color = appFlower())
    }

    @Composable
    private fun renderClassListEditButton() {
        Text("编辑")
    }

    @Composable
    private fun renderClassListCancelButton() {
        Text("取消")
    }

    @Composable
    private fun renderClassListCloseButton() {
        Text("关闭")
    }

    @Composable
    private fun renderClassListQuickFillButton() {
        Text("填充示例")
    }

    @Composable
    private fun renderClassListDeleteButton() {
        // The label takes the theme's error color rather than the default content color, marking
        // this delete action apart from the neutral labels.
        Text("删除学生", color = MaterialTheme.colorScheme.error)
    }

    @Composable
    private fun renderClassListDeleteCancelButton() {
        Text("取消")
    }

    @Composable
    private fun renderClassListSelectionButton() {
        Text("全选", color = appBrandBlue())
    }

    @Composable
    private fun renderImportConfirmButton() {
        Text("确认导入")
    }

    @Composable
    private fun renderImportContinueEditButton() {
        Text("返回检查")
    }

    @Composable
    private fun renderImportDiscardButton() {
        Text("取消")
    }

    @Composable
    private fun renderAiDraftSaveButton() {
        Text("保存")
    }

    @Composable
    private fun renderAiDraftCancelButton() {
        Text("取消")
    }

    @Composable
    private fun renderAiDraftRestoreButton() {
        Text("恢复")
    }

    @Composable
    private fun renderAiDraftDiscardButton() {
        Text("取消")
    }

    @Composable
    private fun renderAiDraftHeader() {
        // Only the logo and the title column are grouped in this Row. The spacer and description
        // that follow are siblings of the Row, placed by whatever layout invokes index 16.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = "星鹿课签",
                modifier = Modifier.size(64.dp).roundedClip(18.dp)
            )
            Spacer(Modifier.width(14.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text("星鹿课签", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text("老师的账本", color = appBrandOrange(), fontWeight = FontWeight.Black)
            }
        }
        Spacer(Modifier.height(10.dp))
        // This paragraph is muted and semi-bold beneath the logo row, separated from it by the 10
        // dp spacer above.
        Text("轻松点，用心记。用于班级任务记录、学生完成情况、优秀、小红花和奖励兑换。", color = appMutedText(), fontWeight = FontWeight.SemiBold)
    }

    @Composable
    private fun renderAiDraftSaveResourceButton() {
        Text("保存资料")
    }

    @Composable
    private fun renderAiDraftAboutBody() {
        // Both rows are emitted with no container of their own, so they stack or align according
        // to the caller. The version shown is a literal and changes only when this line is edited.
        aboutValueRow("App 名称", "星鹿课签")
        aboutValueRow("版本", "1.3.4")
    }

    @Composable
    private fun renderAiDraftAlbumButton() {
        // maxLines = 1 keeps this label and the random-icon label on one line, cutting off text
        // that does not fit instead of wrapping when the slot is narrow.
        Text("从相册选择", maxLines = 1)
    }

    @Composable
    private fun renderAiDraftAutoRandomButton() {
        Text("使用随机图标", maxLines = 1)
    }

    @Composable
    private fun renderAiDraftCloseButton() {
        Text("关闭")
    }

    @Composable
    private fun renderCloseButton() {
        Text("关闭")
    }

    @Composable
    private fun renderClearButton() {
        Text("清空")
    }

    @Composable
    private fun renderCancelButton() {
        Text("取消")
    }

    @Composable
    private fun renderDiscardButton() {
        Text("放弃")
    }

    @Composable
    private fun renderContinueEditButton() {
        Text("继续编辑")
    }

    @Composable
    private fun renderClearRangeButton() {
        // This is the longest label here. It has no line limit, so in a narrow slot it can wrap
        // onto several lines.
        Text("清除日期范围，查看全部时间")
    }

    @Composable
    private fun renderCancelRecordButton() {
        Text("取消")
    }

    @Composable
    private fun renderRecordsCloseButton() {
        Text("关闭")
    }
}
