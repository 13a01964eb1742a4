/*
 * Draws the app's main content: a navigation rail on wide screens, and a page picked by the
 * selected tab. Under the Check and Mine tabs, a sub-page is also picked, by checkPage or mineTab.
 * Data flows down from the constructor values. Navigation flows back up only through the on…
 * callbacks, which change the state that built this instance. When a move needs several callbacks,
 * the code calls them in a set order: class, then record or day, then tab and page. That way the
 * page being opened finds its selection already in place. The repository is shared by most pages,
 * and backupScope runs the export work.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.nav.AppNavigationRail
import app.nav.AppTabBarItem
import app.nav.appBoundary

import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckBackup
import kotlinx.coroutines.launch
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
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

/**
 * The scaffold's content: the rail on wide screens and the page of the selected tab. It takes the
 * PaddingValues handed to content slots. The values are fixed for the life of each instance; the
 * callbacks change the state they come from, which builds a new instance.
 */
class ClassCheckContent(
    val isExpanded: Boolean,
    val isPanelVisible: Boolean,
    val selectedTab: ActionKind,
    val onSelectedTabChange: (ActionKind) -> Unit,
    val classroom: ClassroomEntity?,
    val selectedClassroomId: String,
    val onSelectClassroom: (String) -> Unit,
    val checkPage: CheckPage,
    val onCheckPageChange: (CheckPage) -> Unit,
    val now: Long,
    val selectedDay: Long,
    val selectedDayOverride: Long?,
    val onSelectDay: (Long?) -> Unit,
    val repository: ClassCheckRepository,
    val weekdayColors: List<Long>,
    val selectedRecordId: String,
    val onSelectRecord: (String) -> Unit,
    val checkFilter: ButtonStyle2,
    val onCheckFilterChange: (ButtonStyle2) -> Unit,
    val starsComplete: Boolean,
    val starLimit: Int,
    val flowersComplete: Boolean,
    val flowerLimit: Int,
    val mineTab: HomeTab,
    val onMineTabChange: (HomeTab) -> Unit,
    val preferences: SharedPreferences,
    val taskQueue: Channel<suspend (ClassCheckRepository, Context) -> Unit>,
    val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    val exportLauncher: ManagedActivityResultLauncher<String, Uri?>,
    val activeClassrooms: List<ClassroomEntity>,
    val students: List<StudentEntity>,
    val studentLabelMode: LabelMode,
    val onStudentLabelModeChange: (LabelMode) -> Unit,
    val selectedRecords: List<CheckRecordEntity>,
    val selectedRecordStates: List<StudentCheckStateEntity>,
    val allRecordStates: List<StudentCheckStateEntity>,
    val studentsLoading: Boolean,
    val selectedRecordNotes: List<RecordStudentNoteEntity>,
    val largeFontMode: Boolean,
    val onLargeFontModeChange: (Boolean) -> Unit,
    val oneRowTenNumbers: Boolean,
    val onOneRowTenNumbersChange: (Boolean) -> Unit,
    val fastTapMode: Boolean,
    val onFastTapModeChange: (Boolean) -> Unit,
    val touchFeedback: Boolean,
    val onTouchFeedbackChange: (Boolean) -> Unit,
    val buttonSoundEnabled: Boolean,
    val onButtonSoundChange: (Boolean) -> Unit,
    val starAnimationEnabled: Boolean,
    val onStarAnimationChange: (Boolean) -> Unit,
    val flowerAnimationEnabled: Boolean,
    val onFlowerAnimationChange: (Boolean) -> Unit,
    val showMoodOnHome: Boolean,
    val onShowMoodChange: (Boolean) -> Unit,
    val dashboard: DashboardState,
    val allStudentsForNameMap: List<StudentSummary>,
    val recentRecords: List<RecordSummary>,
    val exchangeHistory: List<RewardExchangeEntity>,
    val rewardBalances: List<RewardStudentBalance>,
    val archivedRecords: List<RecordSummary>,
    val rewards: List<RewardSummary>,
    val archivedClassrooms: List<ClassroomEntity>,
    val appearanceMode: AppearanceMode,
    val onAppearanceModeChange: (AppearanceMode) -> Unit,
    val weekdayPaletteKey: String,
    val onWeekdayPaletteChange: (String) -> Unit,
    val customWeekdayColors: List<Long>,
    val onCustomWeekdayColorsChange: (List<Long>) -> Unit,
    val backupStatus: String?,
    val onBackupStatusChange: (String?) -> Unit,
    val backup: ClassCheckBackup,
    val backupScope: CoroutineScope,
    val onPendingExportJsonChange: (String?) -> Unit,
    val markSettingsChanges: kotlinx.coroutines.channels.SendChannel<(cloud.renrira.classcheck.data.MarkSettingsEntity) -> cloud.renrira.classcheck.data.MarkSettingsEntity>,
    val restoreLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) : @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit {

    /** Opening a record selects its class and shows the record on the check grid. */
    private fun openRecord(record: RecordSummary) {
        // A record with no classroomId passes an empty string here. The same null-to-empty mapping
        // is used by the Students and Records class pickers below.
        onSelectClassroom(record.classroomId ?: "")
        // The class and record are selected before the tab and page change. If the selected class
        // resolves to null, the Check branch below shows the selection page instead of the grid.
        onSelectRecord(record.id)
        onSelectedTabChange(ActionKind.Check)
        onCheckPageChange(CheckPage.Grid)
    }

    // The class implements a composable function type, so the scaffold calls this override
    // directly with its content padding. Everything here is rebuilt from the constructor values on
    // each recomposition.
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Applying the padding and then consuming the same insets keeps nested pages that use
        // inset modifiers from adding the scaffold's insets a second time.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
                .consumeWindowInsets(padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The rail appears only when both flags are true. Otherwise the tab changes through the
            // bottom bar or the page callbacks below.
            if (isExpanded && isPanelVisible) {
                Box(modifier = Modifier.appBoundary()) {
                    // One rail item is built per ActionKind entry, in declaration order. Only the
                    // Check tab is tinted with appTeal; every other tab uses the theme's primary
                    // color.
                    val tabs = ActionKind.entries.map { tab ->
                        AppTabBarItem(
                            key = tab.name,
                            title = tab.label,
                            icon = tab.icon,
                            tint = if (tab == ActionKind.Check) appTeal() else MaterialTheme.colorScheme.primary
                        )
                    }

                    // Tab keys are the enum names, so valueOf round-trips them.
                    AppNavigationRail(
                        list = tabs,
                        selectedKey = selectedTab.name,
                        onSelected = { id -> onSelectedTabChange(ActionKind.valueOf(id)) }
                    )
                }
            }

            // weight(1f) gives this box all the width the rail leaves over.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Each tab maps to one page. Only Check and Mine go on to choose a sub-page from
                // further state; the other tabs render a single page directly.
                when (selectedTab) {
                    // Keying on the check page throws away the remembered state of the previous
                    // page whenever the page changes, so a page never reopens with leftover input
                    // from its last visit.
                    ActionKind.Check -> key(checkPage) {
                        // The first branch below tests current for null, so every later branch can
                        // pass current and current.id as non-null.
                        val current = classroom
                        when {
                            // Selection wins whenever no class is selected, whatever checkPage
                            // says. For example, checkPage Grid with classroom null shows this
                            // page, and checkPage stays Grid until a class is picked here.
                            checkPage == CheckPage.Selection || current == null -> CheckSelectionPage(
                                activeClassrooms,
                                current,
                                { selected ->
                                    onSelectClassroom(selected.id)
                                    // Picking a class always lands on its home page.
                                    onCheckPageChange(CheckPage.Home)
                                },
                            )

                            // The third argument is true when selectedDay falls on a different day
                            // than now. For example, a selectedDay from yesterday gives true, and
                            // one later today gives false. The two callbacks after weekdayColors
                            // lead back to Selection or on to NewRecord.
                            checkPage == CheckPage.Home -> CheckClassHomePage(
                                now,
                                selectedDay,
                                !isSameDay(selectedDay, now),
                                { day -> onSelectDay(day) },
                                repository,
                                current,
                                students,
                                studentLabelMode,
                                selectedRecords,
                                selectedRecordStates,
                                allRecordStates,
                                selectedRecordId,
                                weekdayColors,
                                { onCheckPageChange(CheckPage.Selection) },
                                { recordId ->
                                    onSelectRecord(recordId)
                                    // This keeps the same order as openRecord: the record is
                                    // selected first, so the grid opens on it.
                                    onCheckPageChange(CheckPage.Grid)
                                },
                                { onCheckPageChange(CheckPage.NewRecord) },
                            )

                            // The new record opens on the day shown on the home page.
                            checkPage == CheckPage.NewRecord -> NewRecordPage(
                                now,
                                selectedDayOverride,
                                current.id,
                                repository,
                                current,
                                students,
                                selectedRecords,
                                { onCheckPageChange(CheckPage.Home) },
                                { recordId, day ->
                                    // The record just created is selected before the page
                                    // changes, so the grid opens on it.
                                    onSelectRecord(recordId)
                                    // When the new-record page reports a null day, the previously
                                    // selected day is left unchanged and only the record and page
                                    // move.
                                    if (day != null) onSelectDay(day)
                                    // The selected day is set before the page flips, so the grid
                                    // and a later return to Home both see the new day.
                                    onCheckPageChange(CheckPage.Grid)
                                },
                            )

                            else -> CheckGridPage(
                                repository,
                                current,
                                students,
                                studentsLoading,
                                selectedRecords,
                                selectedRecordStates,
                                selectedRecordNotes,
                                allRecordStates,
                                selectedRecordId,
                                oneRowTenNumbers,
                                studentLabelMode,
                                fastTapMode,
                                touchFeedback,
                                buttonSoundEnabled,
                                starsComplete,
                                starLimit,
                                flowersComplete,
                                flowerLimit,
                                starAnimationEnabled,
                                flowerAnimationEnabled,
                                showMoodOnHome,
                                weekdayColors,
                                onSelectRecord,
                                { onCheckPageChange(CheckPage.Home) },
                            )
                        }
                    }

                    // This page's class picker may report null, which becomes an empty string.
                    // Opening a record from here goes through openRecord, which also switches to
                    // the Check tab.
                    ActionKind.Students -> StudentsPage(
                        dashboard,
                        allStudentsForNameMap,
                        recentRecords,
                        allRecordStates,
                        exchangeHistory,
                        rewardBalances,
                        activeClassrooms,
                        classroom,
                        repository,
                        weekdayColors,
                        { selected -> onSelectClassroom(selected?.id ?: "") },
                        { record -> openRecord(record) },
                    )

                    // The page filters by status itself, so it gets the active and the archived
                    // records together.
                    ActionKind.Records -> RecordsPage(
                        recentRecords + archivedRecords,
                        activeClassrooms,
                        classroom,
                        { selected -> onSelectClassroom(selected?.id ?: "") },
                        { record -> openRecord(record) },
                        repository,
                        weekdayColors,
                    )

                    // This picker always reports a class, so its id is used directly with no null
                    // mapping. The second classroom list holds the active classes followed by the
                    // archived ones, copied into a new ArrayList.
                    ActionKind.Rewards -> RewardsPage(
                        rewards,
                        exchangeHistory,
                        rewardBalances,
                        activeClassrooms,
                        classroom,
                        { selected -> onSelectClassroom(selected.id) },
                        ArrayList(activeClassrooms + archivedClassrooms),
                        repository,
                    )

                    // The mine tab has its own sub-navigation. Every sub-page's back callback
                    // returns to its main page, and the main page is the only one that moves
                    // elsewhere.
                    ActionKind.Mine -> when (mineTab) {
                        // Each of the six callbacks sets exactly one sub-tab. Reaching any
                        // sub-page always starts from here.
                        HomeTab.Home -> MinePage(
                            dashboard,
                            { onMineTabChange(HomeTab.Profile) },
                            { onMineTabChange(HomeTab.Classes) },
                            { onMineTabChange(HomeTab.Career) },
                            { onMineTabChange(HomeTab.Stats) },
                            { onMineTabChange(HomeTab.Settings) },
                            { onMineTabChange(HomeTab.About) },
                        )

                        // The profile page receives nothing but its back callback.
                        HomeTab.Profile -> ProfileEditPage { onMineTabChange(HomeTab.Home) }

                        // A class chosen here goes through the same onSelectClassroom as the Check
                        // tab. The Check pages will therefore open on it the next time that tab is
                        // shown.
                        HomeTab.Classes -> ClassManagementPage(
                            activeClassrooms,
                            classroom,
                            students,
                            archivedClassrooms,
                            repository,
                            { selected -> onSelectClassroom(selected.id) },
                            { onMineTabChange(HomeTab.Home) },
                        )

                        // Most settings arrive as a value paired with its change callback. The
                        // four settings after onButtonSoundChange instead each get a fresh
                        // EffectLambda over markSettingsChanges, numbered 1 to 4, so their changes
                        // go to that channel rather than to a callback parameter.
                        HomeTab.Settings -> SettingsPage(
                            largeFontMode,
                            appearanceMode,
                            oneRowTenNumbers,
                            studentLabelMode,
                            fastTapMode,
                            touchFeedback,
                            buttonSoundEnabled,
                            starsComplete,
                            starLimit,
                            flowersComplete,
                            flowerLimit,
                            starAnimationEnabled,
                            flowerAnimationEnabled,
                            showMoodOnHome,
                            repository,
                            onAppearanceModeChange,
                            onLargeFontModeChange,
                            onOneRowTenNumbersChange,
                            onStudentLabelModeChange,
                            onFastTapModeChange,
                            onTouchFeedbackChange,
                            onButtonSoundChange,
                            { EffectLambda(markSettingsChanges, 1)(it) },
                            { EffectLambda(markSettingsChanges, 2)(it) },
                            { EffectLambda(markSettingsChanges, 3)(it) },
                            { EffectLambda(markSettingsChanges, 4)(it) },
                            onStarAnimationChange,
                            onFlowerAnimationChange,
                            onShowMoodChange,
                            weekdayPaletteKey,
                            onWeekdayPaletteChange,
                            customWeekdayColors,
                            onCustomWeekdayColorsChange,
                            {
                                // The JSON is made first; the picked file receives it.
                                backupScope.launch {
                                    // Inside the coroutine, exportJson finishes and its result is
                                    // stored as the pending export before the file launcher is
                                    // started. If exportJson throws, the coroutine stops there, so
                                    // no launcher is started for that attempt.
                                    onPendingExportJsonChange(backup.exportJson())
                                    // The export launcher is wrapped with the number 2 and invoked
                                    // at once. Import and restore, just below, are passed as
                                    // wrapped objects with the number 3, and the settings page
                                    // calls them itself.
                                    ExportFileLauncher(exportLauncher, 2)()
                                }
                            },
                            ExportFileLauncher(importLauncher, 3),
                            ExportFileLauncher(restoreLauncher, 3),
                            backupStatus,
                            { onMineTabChange(HomeTab.Home) },
                        )

                        // Career receives the recent records followed by the archived ones, copied
                        // into a new ArrayList, with the back callback as a trailing lambda.
                        HomeTab.Career -> CareerPage(dashboard, ArrayList(recentRecords + archivedRecords)) { onMineTabChange(HomeTab.Home) }

                        // Stats receives the classrooms as active followed by archived, and the
                        // records as recent followed by archived. Each list is a new list built by
                        // plus.
                        HomeTab.Stats -> statsCenterPage(
                            repository,
                            activeClassrooms + archivedClassrooms,
                            classroom,
                            recentRecords + archivedRecords,
                            allRecordStates,
                            exchangeHistory,
                        ) { onMineTabChange(HomeTab.Home) }

                        else -> AboutHelpPage { onMineTabChange(HomeTab.Home) }
                    }
                }
            }
        }
    }
}
