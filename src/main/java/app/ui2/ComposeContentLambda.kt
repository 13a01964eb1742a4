/*
 * Draws one fixed piece of dialog or button UI per instance, picked by the constructor's index,
 * with every branch reading or handing on the same MutableState. Click branches build a handler
 * object once from a number and the shared state; display branches cast state.value to the type
 * that branch expects. Callers must therefore pair each index with a state holding a Boolean, a
 * String or a nullable String as that branch reads it.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.shared.ShapeModifiers
import cloud.renrira.classcheck.data.recordNoteCharacterCount

// Shared content for dialogs and buttons of several screens; index selects which part is drawn.
class ComposeContentLambda(
    val index: Int,
    val state: MutableState<Any>
) {

    /**
     * Each call recomposes only the branch for index; since index is a val, one instance always
     * shows the same piece.
     */
    @Composable
    fun invoke() {
        when (index) {
            // remember keeps one handler instance across recompositions instead of building a new
            // object on each redraw.
            0 -> TextButton(onClick = remember { ClickHandler(0, state) }, content = CheckGridStrings.dialogButtonContent)
            1 -> TextButton(onClick = remember { StateResetAction(7, state) }, content = PageLambdas.upperDialogButtonContent)
            // Indexes 2 and 3 are a pair of options over one Boolean state: false highlights this
            // row with the check icon and brand tint, true highlights row 3. A non-Boolean value
            // fails the cast at draw time.
            2 -> Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = if (!(state.value as Boolean)) Icons.Rounded.CheckCircle else Icons.Rounded.AccountCircle,
                    contentDescription = null,
                    tint = if (!(state.value as Boolean)) appBrandBlue() else ShapeModifiers.inactiveIconTint()
                )
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("跳过冲突", fontWeight = FontWeight.Bold)
                    Text("保留已有学生资料（推荐）", color = appMutedText(), fontSize = 12.sp)
                }
            }

            // Mirror of index 2 with the condition inverted, so exactly one of the two rows shows
            // as selected for any Boolean value.
            3 -> Row(Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = if (state.value as Boolean) Icons.Rounded.CheckCircle else Icons.Rounded.AccountCircle,
                    contentDescription = null,
                    tint = if (state.value as Boolean) appBrandBlue() else ShapeModifiers.inactiveIconTint()
                )
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text("更新资料", fontWeight = FontWeight.Bold)
                    Text("保留原学生和历史记录，仅更新导入资料", color = appMutedText(), fontSize = 12.sp)
                }
            }

            4 -> TextButton(onClick = remember { ClickHandler(10, state) }, content = PageLambdas.lowerDialogButtonContent)
            5 -> Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text("删除后该班级和学生资料将无法恢复；已有记录会保留为历史快照，但不再关联到班级。")
                // A null value shows only the fixed warning; a non-null string adds a second line
                // in the appFlower color.
                val it = state.value as String?
                if (it != null) Text(it, color = appFlower())
            }

            6 -> TextButton(onClick = remember { StateResetAction(9, state) }, content = PageLambdas.pageButtonContent)
            7 -> Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text("恢复后需要确认记录保留时长，自动归档已暂停。请选择期限；超过期限的点记明细将汇总清理，归档后不能恢复编辑。")
                // Same nullable pattern as index 5, but the extra line uses the theme's error
                // color.
                val it = state.value as String?
                if (it != null) Text(it, color = MaterialTheme.colorScheme.error)
            }

            8 -> TextButton(onClick = remember { ActionCallback(2, state) }, content = DialogLambdas2.noteDialogButtonContent)
            // The count comes from recordNoteCharacterCount, not String.length, so the shown
            // number follows that function's counting rule against a fixed limit of 500.
            9 -> Text("${recordNoteCharacterCount(state.value as String)}/500")
            10 -> TextButton(onClick = remember { ActionCallback(10, state) }, content = ComposableLambdas2.middleButtonContent)
            // A single-line field whose text is state.value; edits go through StateSetter2, so the
            // field shows new text only after that setter writes back to state.
            11 -> OutlinedTextField(
                state.value as String,
                onValueChange = remember { StateSetter2(9, state) },
                label = ComposableLambdas2.textFieldLabel,
                singleLine = true
            )

            12 -> TextButton(onClick = remember { ActionCallback(8, state) }, content = ComposableLambdas2.bottomButtonContent)
            13 -> TextButton(onClick = remember { ActionCallback(9, state) }, content = ComposableLambdas2.topButtonContent)
            // Compares state.value with an escaped literal and picks one of two escaped words for
            // the sentence; any other string picks the first.
            14 -> Text("删除所选${if (state.value as String != "\u5956\u54C1") "\u5151\u5956\u8BB0\u5F55" else "\u5956\u54C1"}？")
            15 -> Text(
                if (state.value as String == "\u5386\u53F2") "删除记录后对应消耗将不再计入已用奖励，但不会自动补回库存。" else "仅删除奖品，保留已有兑奖历史。"
            )

            16 -> TextButton(onClick = remember { ActionCallback(26, state) }, content = PageComposables.rewardsDialogButtonContent)
            // Index 17 draws its button through a private helper rather than inline.
            17 -> renderRewardReportSection()
            else -> TextButton(onClick = remember { BooleanStateSetter(13, state) }, content = SettingsComposables.retentionButtonContent)
        }
    }

    /**
     * Kept separate from invoke but reads the same shared state, so its handler sees every write
     * made by other branches on this instance.
     */
    @Composable
    private fun renderRewardReportSection() {
        TextButton(onClick = remember { ActionCallback(29, state) }, content = ReviewStrings.reportButtonContent)
    }
}
