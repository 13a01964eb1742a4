package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable

/**
 * The 点记操作 settings page: a header with a back action, then three groups. The check grid group
 * holds the ten-per-row layout, what a student's button shows and the mood switch; the excellent
 * star and the diamond groups each hold "mark complete when adding" and the per-student limit.
 */
@Composable
fun CheckOperationSettingsPage(
    onBack: () -> Unit,
    oneRowTenNumbers: Boolean,
    onOneRowTenNumbersChanged: (Boolean) -> Unit,
    showMood: Boolean,
    onShowMoodChanged: (Boolean) -> Unit,
    studentLabelMode: LabelMode,
    onStudentLabelModeChanged: (LabelMode) -> Unit,
    starsComplete: Boolean,
    onStarsCompleteChanged: (Boolean) -> Unit,
    starLimit: Int,
    onStarLimitChanged: (Int) -> Unit,
    flowersComplete: Boolean,
    onFlowersCompleteChanged: (Boolean) -> Unit,
    flowerLimit: Int,
    onFlowerLimitChanged: (Int) -> Unit
) {
    pageColumn {
        SettingsSubpageHeader("点记操作", onBack)
        SettingsGroup("点记宫格", Icons.Rounded.CheckCircle) {
            SettingsGroupContent(oneRowTenNumbers, onOneRowTenNumbersChanged, showMood, onShowMoodChanged, studentLabelMode, onStudentLabelModeChanged)
        }
        // Both reward groups use MarkCompletedSettingsContent; its last argument is 0 for stars
        // and 1 for diamonds.
        SettingsGroup("优秀星", Icons.Rounded.Star) {
            MarkCompletedSettingsContent(starsComplete, onStarsCompleteChanged, starLimit, onStarLimitChanged, 0)()
        }
        SettingsGroup("钻石", Icons.Rounded.Diamond) {
            MarkCompletedSettingsContent(flowersComplete, onFlowersCompleteChanged, flowerLimit, onFlowerLimitChanged, 1)()
        }
    }
}
