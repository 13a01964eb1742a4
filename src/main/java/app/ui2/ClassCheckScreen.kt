/*
 * Wraps the whole app screen. It takes all app state and callbacks as parameters and passes almost
 * all of them unchanged to ClassCheckContent, which is invoked with the scaffold's inner padding.
 * The dialogs are drawn after the scaffold, so they overlay the pages. Each dialog's flags belong
 * to the caller: this code only reads them and reports changes through the matching callbacks. A
 * restore runs in this order: the confirmation dialog hands the backup text to onRestore, the
 * progress dialog shows while backupInProgress is true, and only after that the retention dialog
 * can appear.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.nav.AppBottomBar
import app.nav.AppTabBarItem
import cloud.renrira.classcheck.data.ArchiveRetentionPreferences
import cloud.renrira.classcheck.data.ClassCheckBackup
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardStudentBalance
import cloud.renrira.classcheck.data.RewardSummary
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import cloud.renrira.classcheck.data.StudentSummary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The app's frame: the font scale of the large-font mode, the scaffold with the bottom bar (phones)
 * and the page content, and the three backup dialogs (retention confirmation after a restore, the
 * restore in progress, and the restore confirmation).
 */
@Composable
fun ClassCheckScreen(
    largeFontMode: Boolean,
    onLargeFontModeChange: (Boolean) -> Unit,
    showNavigation: Boolean,
    isTablet: Boolean,
    viewMode: ActionKind,
    onViewModeChange: (ActionKind) -> Unit,
    currentClassroom: ClassroomEntity?,
    selectedClassroomId: String,
    onSelectClassroom: (String) -> Unit,
    checkPage: CheckPage,
    onCheckPageChange: (CheckPage) -> Unit,
    now: Long,
    selectedDay: Long,
    selectedDayOverride: Long?,
    onSelectDay: (Long?) -> Unit,
    repository: ClassCheckRepository,
    weekdayColors: List<Long>,
    selectedRecordId: String,
    onSelectRecord: (String) -> Unit,
    checkFilter: ButtonStyle2,
    onCheckFilterChange: (ButtonStyle2) -> Unit,
    starsComplete: Boolean,
    starLimit: Int,
    flowersComplete: Boolean,
    flowerLimit: Int,
    selectedTab: HomeTab,
    onTabChange: (HomeTab) -> Unit,
    preferences: SharedPreferences,
    taskQueue: Channel<suspend (ClassCheckRepository, Context) -> Unit>,
    importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    activeClassrooms: List<ClassroomEntity>,
    students: List<StudentEntity>,
    studentLabelMode: LabelMode,
    onStudentLabelModeChange: (LabelMode) -> Unit,
    selectedRecords: List<CheckRecordEntity>,
    selectedRecordStates: List<StudentCheckStateEntity>,
    allRecordStates: List<StudentCheckStateEntity>,
    studentsLoading: Boolean,
    selectedRecordNotes: List<RecordStudentNoteEntity>,
    oneRowTenNumbers: Boolean,
    onOneRowTenNumbersChange: (Boolean) -> Unit,
    fastTapMode: Boolean,
    onFastTapModeChange: (Boolean) -> Unit,
    touchFeedback: Boolean,
    onTouchFeedbackChange: (Boolean) -> Unit,
    buttonSoundEnabled: Boolean,
    onButtonSoundChange: (Boolean) -> Unit,
    starAnimationEnabled: Boolean,
    onStarAnimationChange: (Boolean) -> Unit,
    flowerAnimationEnabled: Boolean,
    onFlowerAnimationChange: (Boolean) -> Unit,
    showMoodOnHome: Boolean,
    onShowMoodChange: (Boolean) -> Unit,
    dashboard: DashboardState,
    allStudentsForNameMap: List<StudentSummary>,
    recentRecords: List<RecordSummary>,
    exchangeHistory: List<RewardExchangeEntity>,
    rewardBalances: List<RewardStudentBalance>,
    archivedRecords: List<RecordSummary>,
    rewards: List<RewardSummary>,
    archivedClassrooms: List<ClassroomEntity>,
    appearanceMode: AppearanceMode,
    onAppearanceModeChange: (AppearanceMode) -> Unit,
    weekdayPaletteKey: String,
    onWeekdayPaletteChange: (String) -> Unit,
    customWeekdayColors: List<Long>,
    onCustomWeekdayColorsChange: (List<Long>) -> Unit,
    backupStatus: String?,
    onBackupStatusChange: (String?) -> Unit,
    retentionPendingConfirmation: Boolean,
    onRetentionPendingConfirmationChange: (Boolean) -> Unit,
    backupInProgress: Boolean,
    onRestore: (String) -> Unit,
    scope: CoroutineScope,
    retentionConfirmError: String?,
    onRetentionConfirmErrorChange: (String?) -> Unit,
    showRestoreConfirm: Boolean,
    onShowRestoreConfirmChange: (Boolean) -> Unit,
    pendingExportJson: String?,
    onPendingExportJsonChange: (String?) -> Unit,
    backupScope: CoroutineScope,
    backup: ClassCheckBackup,
    markSettingsChanges: kotlinx.coroutines.channels.SendChannel<(cloud.renrira.classcheck.data.MarkSettingsEntity) -> cloud.renrira.classcheck.data.MarkSettingsEntity>,
    restoreLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    // Large text enlarges the font scale, capped at 2. Pixel density is left unchanged, so only text
    // sizes grow.
    val density = LocalDensity.current
    // The cap also applies when large-font mode is off. For example, a system scale of 1.0 becomes
    // 1.12 and 1.3 becomes 1.456, while 1.9 gives 2.128 and is cut to 2. A system scale of 2.5 is
    // cut to 2 in either mode.
    val fontScale = (density.fontScale * if (largeFontMode) 1.12f else 1f).coerceAtMost(2f)
    // Everything below, the scaffold, the pages and all three dialogs, measures sp with this
    // scale, while dp sizes stay the same.
    CompositionLocalProvider(LocalDensity provides Density(density.density, fontScale)) {
        // Without navigation (the check grid) only the top and horizontal insets are kept, so the
        // content reaches the bottom edge; otherwise the default insets apply.
        val insets = if (!showNavigation) {
            // Dropping the bottom side means the scaffold adds no bottom padding for the
            // navigation bar area.
            ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)
        } else {
            // With navigation shown, the bottom bar and the default insets keep the content clear
            // of the system bars.
            ScaffoldDefaults.contentWindowInsets
        }
        // The padding the scaffold computes from the bar and the insets reaches the content only
        // through the invoke(padding) call below.
        Scaffold(
            bottomBar = {
                // Phones get the bottom bar; tablets get the rail inside the content.
                if (showNavigation && !isTablet) {
                    // Each tab's key is its constant name and valueOf turns it back into the
                    // constant, so this round trip holds only because the keys come from
                    // ActionKind.entries. The items follow the declaration order, and every tab
                    // uses the primary colour.
                    AppBottomBar(
                        list = ActionKind.entries.map { AppTabBarItem(it.name, it.label, it.icon, MaterialTheme.colorScheme.primary) },
                        selectedKey = viewMode.name,
                        onSelected = { key -> onViewModeChange(ActionKind.valueOf(key)) },
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = insets,
        ) { padding ->
            ClassCheckContent(
                isExpanded = isTablet,
                isPanelVisible = showNavigation,
                selectedTab = viewMode,
                onSelectedTabChange = onViewModeChange,
                classroom = currentClassroom,
                selectedClassroomId = selectedClassroomId,
                onSelectClassroom = onSelectClassroom,
                checkPage = checkPage,
                onCheckPageChange = onCheckPageChange,
                now = now,
                selectedDay = selectedDay,
                selectedDayOverride = selectedDayOverride,
                onSelectDay = onSelectDay,
                repository = repository,
                weekdayColors = weekdayColors,
                selectedRecordId = selectedRecordId,
                onSelectRecord = onSelectRecord,
                checkFilter = checkFilter,
                onCheckFilterChange = onCheckFilterChange,
                starsComplete = starsComplete,
                starLimit = starLimit,
                flowersComplete = flowersComplete,
                flowerLimit = flowerLimit,
                mineTab = selectedTab,
                onMineTabChange = onTabChange,
                preferences = preferences,
                taskQueue = taskQueue,
                importLauncher = importLauncher,
                exportLauncher = exportLauncher,
                activeClassrooms = activeClassrooms,
                students = students,
                studentLabelMode = studentLabelMode,
                onStudentLabelModeChange = onStudentLabelModeChange,
                selectedRecords = selectedRecords,
                selectedRecordStates = selectedRecordStates,
                allRecordStates = allRecordStates,
                studentsLoading = studentsLoading,
                selectedRecordNotes = selectedRecordNotes,
                largeFontMode = largeFontMode,
                onLargeFontModeChange = onLargeFontModeChange,
                oneRowTenNumbers = oneRowTenNumbers,
                onOneRowTenNumbersChange = onOneRowTenNumbersChange,
                fastTapMode = fastTapMode,
                onFastTapModeChange = onFastTapModeChange,
                touchFeedback = touchFeedback,
                onTouchFeedbackChange = onTouchFeedbackChange,
                buttonSoundEnabled = buttonSoundEnabled,
                onButtonSoundChange = onButtonSoundChange,
                starAnimationEnabled = starAnimationEnabled,
                onStarAnimationChange = onStarAnimationChange,
                flowerAnimationEnabled = flowerAnimationEnabled,
                onFlowerAnimationChange = onFlowerAnimationChange,
                showMoodOnHome = showMoodOnHome,
                onShowMoodChange = onShowMoodChange,
                dashboard = dashboard,
                allStudentsForNameMap = allStudentsForNameMap,
                recentRecords = recentRecords,
                exchangeHistory = exchangeHistory,
                rewardBalances = rewardBalances,
                archivedRecords = archivedRecords,
                rewards = rewards,
                archivedClassrooms = archivedClassrooms,
                appearanceMode = appearanceMode,
                onAppearanceModeChange = onAppearanceModeChange,
                weekdayPaletteKey = weekdayPaletteKey,
                onWeekdayPaletteChange = onWeekdayPaletteChange,
                customWeekdayColors = customWeekdayColors,
                onCustomWeekdayColorsChange = onCustomWeekdayColorsChange,
                backupStatus = backupStatus,
                onBackupStatusChange = onBackupStatusChange,
                backup = backup,
                backupScope = backupScope,
                onPendingExportJsonChange = onPendingExportJsonChange,
                markSettingsChanges = markSettingsChanges,
                restoreLauncher = restoreLauncher,
            ).invoke(padding)
        }

        // After a restore the retention period must be confirmed before archiving resumes. The
        // dialog cannot be dismissed, and it waits while a restore is still running.
        if (retentionPendingConfirmation && !backupInProgress) {
            // The empty onDismissRequest means a back press or a tap outside does not close it;
            // only a successful choice clears the pending flag.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    FlowRow(horizontalArrangement = Arrangement.End) {
                        // The allowed periods are sorted ascending, so the buttons read from the
                        // shortest period to the longest. FlowRow wraps them onto more lines when
                        // they do not fit on one.
                        ArchiveRetentionPreferences.allowedMonths.sorted().forEach { months ->
                            TextButton(onClick = {
                                scope.launch {
                                    // Any exception from either call is caught here. Its message,
                                    // or "保存失败，请重试" when the message is null, is shown in the
                                    // dialog, and the dialog stays open so another period can be
                                    // tried.
                                    runCatching {
                                        // This runs before applyArchiveRetention, which is then
                                        // given the same preferences object.
                                        ArchiveRetentionPreferences.confirm(preferences, months)
                                        // Only after this returns without an exception are the
                                        // error and the pending flag cleared.
                                        repository.applyArchiveRetention(preferences)
                                    }.fold(
                                        onSuccess = {
                                            onRetentionConfirmErrorChange(null)
                                            onRetentionPendingConfirmationChange(false)
                                        },
                                        onFailure = { error -> onRetentionConfirmErrorChange(error.message ?: "保存失败，请重试") },
                                    )
                                }
                            }) { Text("保留 $months 个月") }
                        }
                    }
                },
                title = { DialogLambdas.dialogLambda2.invoke(currentComposer, 0) },
                text = {
                    androidx.compose.foundation.layout.Column {
                        // The text is fixed; the period choice is made only through the buttons.
                        Text("恢复后需要确认记录保留时长，自动归档已暂停。请选择期限；超过期限的点记明细将汇总清理，归档后不能恢复编辑。")
                        // The error stays visible until a later successful choice sets it back to
                        // null.
                        if (retentionConfirmError != null) Text(retentionConfirmError, color = MaterialTheme.colorScheme.error)
                    }
                },
            )
        }

        // While a restore runs, this dialog blocks the screen; it closes when the restore ends.
        if (backupInProgress) {
            // This dialog has no dismiss action. It disappears only when the caller sets
            // backupInProgress to false, and only then can the retention dialog show.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = { DialogLambdas.dialogLambda3.invoke(currentComposer, 0) },
                title = { DialogLambdas.dialogLambda4.invoke(currentComposer, 0) },
                text = { DialogLambdas.dialogLambda5.invoke(currentComposer, 0) },
            )
        }

        // A restore needs both the confirmation flag and the backup text read from the chosen
        // file; without the text the dialog stays hidden.
        val restoreJson = pendingExportJson
        // The text is copied to a local value, so the confirm action keeps it after dismiss has
        // cleared the pending text.
        if (showRestoreConfirm && restoreJson != null) {
            // Cancel, the dismiss request and confirm all run this. It resets the flag and drops
            // the pending text, so no stale backup text is left for a later dialog.
            val dismiss = {
                onShowRestoreConfirmChange(false)
                onPendingExportJsonChange(null)
            }
            // Tapping outside or pressing back counts as cancel, because onDismissRequest is
            // dismiss.
            AlertDialog(
                onDismissRequest = dismiss,
                confirmButton = {
                    TextButton(onClick = {
                        // The pending text is cleared before the restore starts, so a second tap
                        // cannot start it twice.
                        dismiss()
                        onRestore(restoreJson)
                    }) { DialogLambdas.dialogLambda6.invoke(this, currentComposer, 0) }
                },
                dismissButton = { TextButton(onClick = dismiss) { DialogLambdas.dialogLambda7.invoke(this, currentComposer, 0) } },
                title = { DialogLambdas.dialogLambda8.invoke(currentComposer, 0) },
                text = { DialogLambdas.dialogLambda9.invoke(currentComposer, 0) },
            )
        }
    }
}
