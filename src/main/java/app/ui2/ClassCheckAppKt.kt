/*
 * Builds the app's root Compose screen: it creates one ClassCheckRepository, collects its flows
 * into state, and keeps the UI selection (classroom, record, tab, check page, filter and a
 * per-classroom day) across recompositions and saved-state restores. Settings are read once from a
 * private SharedPreferences file into MutableStates, which are handed to ClassCheckScreen along
 * with writer callbacks. Repository writes are serialized through two unbounded channels, each
 * drained by its own LaunchedEffect: one carries mark-settings transforms, the other general
 * suspend tasks. Lifecycle observers run archive retention and daily maintenance. Document
 * launchers drive backup import, export and restore, and all three report through one shared
 * status string and busy flag.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import cloud.renrira.classcheck.data.MarkSettingsEntity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.lifecycle.LifecycleStudyMaintenanceObserver
import app.theme.ClassCheckTheme
import cloud.renrira.classcheck.data.ClassCheckBackup
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.StudentEntity
import app.ui.state.SuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.TimeZone

/**
 * The enum constant's name is saved, so renaming an ActionKind constant makes restoring old saved
 * state throw from valueOf.
 */
val modeSaver: Saver<ActionKind, Any> = Saver(
    save = { state -> state.name },
    restore = { value -> ActionKind.valueOf(value as String) },
)

/**
 * The constant name is saved here too, so renaming a HomeTab constant breaks restoring old
 * saved state the same way.
 */
val tabSaver: Saver<HomeTab, Any> = Saver(
    save = { state -> state.name },
    restore = { value -> HomeTab.valueOf(value as String) },
)

/**
 * State is declared in a fixed order because later values read earlier ones. The record selection
 * needs the classroom id, and the selected day needs both the classroom id and the current time.
 */
@Composable
fun ClassCheckApp() {
    val context = LocalContext.current
    // The repository is remembered without keys, so it lives as long as this composition. Every
    // flow, effect and callback below is keyed on or bound to this one instance, and the effect
    // refreshes it once when it is created.
    val repository = remember { ClassCheckRepository(context) }
    LaunchedEffect(repository) { repository.refresh() }

    // An empty string means nothing is selected, and the repository queries below are still called
    // with it. Both ids are saveable, so they are restored after the activity is recreated.
    var selectedClassroomId by rememberSaveable { mutableStateOf("") }
    var selectedRecordId by rememberSaveable { mutableStateOf("") }

    val dashboard by repository.dashboard.collectAsState(DashboardState())
    // Every collected list starts out empty and keeps that value until its flow first emits.
    val allStudentsForNameMap by repository.studentsForClassroomSummary(selectedClassroomId).collectAsState(emptyList())
    val recentRecords by repository.recentRecords().collectAsState(emptyList())
    val archivedRecords by repository.archivedRecords().collectAsState(emptyList())
    val rewards by repository.rewards().collectAsState(emptyList())
    val exchangeHistory by repository.rewardExchanges().collectAsState(emptyList())
    val allRecordStates by repository.allStates().collectAsState(emptyList())
    val rewardBalances by repository.rewardBalances(selectedClassroomId).collectAsState(emptyList())
    // The initial value is null rather than an empty list, so "not loaded yet" can be told apart
    // from "loaded but empty".
    val loadedClassrooms by repository.activeClassrooms().collectAsState(null)
    val activeClassrooms = loadedClassrooms.orEmpty()
    val archivedClassrooms by repository.disabledClassrooms().collectAsState(emptyList())

    // This clears the selection whenever the selected classroom is no longer among the active
    // ones, once they have loaded.
    LaunchedEffect(loadedClassrooms) {
        // Returning while the list is still null keeps a restored classroom id from being cleared
        // before the classrooms arrive.
        val loaded = loadedClassrooms ?: return@LaunchedEffect
        if (loaded.none { it.id == selectedClassroomId }) {
            selectedClassroomId = ""
        }
    }
    // This is null when nothing is selected or when the saved id names a classroom that is no
    // longer active.
    val currentClassroom = activeClassrooms.firstOrNull { it.id == selectedClassroomId }

    // These use plain remember rather than rememberSaveable, so after recreation the students load
    // again and studentsLoading starts out true.
    var students by remember { mutableStateOf<List<StudentEntity>>(emptyList()) }
    var studentsLoading by remember { mutableStateOf(true) }

    // The classroom's students, kept current while it stays selected, so a student added meanwhile
    // joins the next record. Changing the classroom cancels the previous collection, so an older
    // result is never written over a newer one.
    LaunchedEffect(selectedClassroomId) {
        studentsLoading = true
        // collect suspends for as long as the effect lives. Only the first emission turns
        // studentsLoading off, and later emissions just replace the list.
        repository.studentsForClassroom(selectedClassroomId).collect {
            students = it
            studentsLoading = false
        }
    }

    val selectedRecords by repository.recordsForClassroom(selectedClassroomId).collectAsState(emptyList())
    // This reruns whenever the classroom's record list changes or another classroom is picked.
    LaunchedEffect(selectedRecords, selectedClassroomId) {
        // Read afresh: right after the classroom changes, the collected list is still the previous
        // classroom's, which would not hold a record opened together with its classroom.
        val selectedRecords = repository.recordsForClassroom(selectedClassroomId).first()
        if (selectedRecords.none { it.id == selectedRecordId }) {
            // If the current record is not in the classroom, the first record in the repository's
            // order is selected instead, or "" when the classroom has none. Example: if the
            // records are [r5, r4] and r9 was selected, r5 becomes selected.
            selectedRecordId = selectedRecords.firstOrNull()?.id ?: ""
        }
    }
    // Both flows are keyed by the record id, so while it is "" they are queried with the empty id.
    val selectedRecordStates by repository.statesForRecord(selectedRecordId).collectAsState(emptyList())
    val selectedRecordNotes by repository.notesForRecord(selectedRecordId).collectAsState(emptyList())

    // The enum states restore through the savers above, which map each constant to and from its
    // name.
    var viewMode by rememberSaveable(stateSaver = modeSaver) { mutableStateOf(ActionKind.Check) }
    var selectedTab by rememberSaveable(stateSaver = tabSaver) { mutableStateOf(HomeTab.Home) }
    var checkPage by rememberSaveable(stateSaver = checkPageSaver) { mutableStateOf(CheckPage.Selection) }
    var checkFilter by rememberSaveable(stateSaver = checkFilterSaver) { mutableStateOf(ButtonStyle2.All) }

    val nowDate = rememberCheckNow()

    // Day chosen per classroom; classrooms without an entry follow the current time.
    val retentionMonths = rememberSaveable { mutableStateOf(HashMap<String, Long>()) }

    // The stored day is run through startOfDay again when it is read. currentRetVal is null when
    // the classroom has no override of its own.
    val currentRetVal = retentionMonths.value[selectedClassroomId]?.let { startOfDay(it) }
    // currentMonth holds the start of the day range for the override, or for nowDate when there is
    // none, in the device's default time zone. It is passed on as selectedDay.
    val currentMonth = dayRange(currentRetVal ?: nowDate, TimeZone.getDefault()).start

    // The preferences below are read only once, at first composition. The only key watched for
    // later outside changes is archiveRetentionNeedsConfirmation, through the listener further
    // down.
    val prefs = remember { context.getSharedPreferences("classcheck.settings", Context.MODE_PRIVATE) }

    val fontScaleState = remember { mutableStateOf(prefs.getBoolean("largeFontMode", false)) }
    var fontScale by fontScaleState
    // A stored string that matches no AppearanceMode value, or a null one, falls back to
    // AppearanceMode.System.
    val appearanceModeState = remember { mutableStateOf(prefs.getString("appearanceMode", "system").let { v -> AppearanceMode.entries.firstOrNull { m -> m.value == v } ?: AppearanceMode.System }) }
    var appearanceMode by appearanceModeState
    val oneRowTenNumbersState = remember { mutableStateOf(prefs.getBoolean("oneRowTenNumbers", false)) }
    var oneRowTenNumbers by oneRowTenNumbersState
    // An unknown stored value falls back to LabelMode.NUMBER.
    val studentLabelModeState = remember { mutableStateOf(prefs.getString("studentLabelMode", "number").let { v -> LabelMode.entries.firstOrNull { m -> m.value == v } ?: LabelMode.NUMBER }) }
    var studentLabelMode by studentLabelModeState
    val fastTapModeState = remember { mutableStateOf(prefs.getBoolean("fastTapMode", true)) }
    var fastTapMode by fastTapModeState
    val touchFeedbackState = remember { mutableStateOf(prefs.getBoolean("touchFeedback", true)) }
    var touchFeedback by touchFeedbackState
    val buttonSoundEnabledState = remember { mutableStateOf(prefs.getBoolean("buttonSound", true)) }
    var buttonSoundEnabled by buttonSoundEnabledState

    // Remembering the flow keeps the same instance across recompositions, so collectAsState does
    // not restart its collection each time.
    val markSettingsFlow = remember(repository) { repository.markSettings() }
    val markSettings by markSettingsFlow.collectAsState(null)
    // Until the settings row has loaded, these defaults apply: not complete, with a limit of 1.
    val flowersComplete = markSettings?.flowersComplete ?: false
    val flowerLimit = markSettings?.flowerLimit ?: 1
    val starsComplete = markSettings?.starsComplete ?: false
    val starLimit = markSettings?.starLimit ?: 1
    // Mark-settings changes are applied one at a time by saveMarkSettings.
    val markSettingsChanges = remember { Channel<(MarkSettingsEntity) -> MarkSettingsEntity>(Channel.UNLIMITED) }
    LaunchedEffect(markSettingsChanges) { saveMarkSettings(markSettingsChanges, repository, context) }
    DisposableEffect(markSettingsChanges) { EffectLambda(markSettingsChanges, 0)(this) as DisposableEffectResult }

    // Tasks run one at a time in the order they are sent, and each gets the repository and
    // context. UNLIMITED capacity means senders never suspend while a task is running.
    val taskQueue = remember { Channel<suspend (ClassCheckRepository, Context) -> Unit>(Channel.UNLIMITED) }

    LaunchedEffect(repository, taskQueue) {
        // The for loop keeps waiting on the channel until the effect leaves composition or the
        // repository changes.
        for (task in taskQueue) {
            task(repository, context)
        }
    }

    val starAnimationEnabledState = remember { mutableStateOf(prefs.getBoolean("starAnimation", true)) }
    var starAnimationEnabled by starAnimationEnabledState
    val flowerAnimationEnabledState = remember { mutableStateOf(prefs.getBoolean("flowerAnimation", true)) }
    var flowerAnimationEnabled by flowerAnimationEnabledState
    val showMoodOnHomeState = remember { mutableStateOf(prefs.getBoolean("showMood", false)) }
    var showMoodOnHome by showMoodOnHomeState

    // The default covers a missing key, and the elvis covers a stored null.
    val weekdayPaletteKeyState = remember { mutableStateOf(prefs.getString("weekdayPalette", "soft") ?: "soft") }
    var weekdayPaletteKey by weekdayPaletteKeyState
    // Stored custom colors are used only when exactly seven valid hex values are present.
    val customWeekdayColorsHolder = remember {
        // Entries that fail to parse are dropped before the count is checked. Example: eight
        // entries with one bad one leave seven, which are used. Ten good entries are cut to the
        // first seven. Five good entries fall back to the soft palette.
        mutableStateOf(
            prefs.getString("customWeekdayColors", null)
                ?.split(",")
                ?.mapNotNull { h -> h.toLongOrNull(16) }
                ?.take(7)
                ?.takeIf { it.size == 7 }
                ?: paletteColors("soft")
        )
    }
    var customWeekdayColorsState by customWeekdayColorsHolder
    // The stored custom colors are used only when the palette key is exactly "custom"; any other
    // key goes through paletteColors.
    val currentWeekdayPalette = if (weekdayPaletteKey == "custom") {
        customWeekdayColorsState
    } else {
        paletteColors(weekdayPaletteKey)
    }

    LaunchedEffect(repository) { repository.loadPreferences(prefs) }

    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // A newly added observer is brought up to the lifecycle's current state. So if the owner has
    // already started, ON_START is also delivered right when the observer is registered.
    DisposableEffect(lifecycleOwner, repository) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // The retention work runs in the composition's scope, so it is cancelled once this
                // composable leaves composition.
                scope.launch { repository.applyArchiveRetention(prefs) }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Each resume re-reads the retention, lets the date-dependent stats follow the day and runs that
    // day's maintenance once.
    DisposableEffect(lifecycleOwner, repository) {
        val maintenance = LifecycleStudyMaintenanceObserver(prefs, repository, scope)
        lifecycleOwner.lifecycle.addObserver(maintenance)
        onDispose { lifecycleOwner.lifecycle.removeObserver(maintenance) }
    }

    // Backup work runs in its own composition-bound scope, separate from the scope that the
    // lifecycle work and the screen use.
    val backup = remember { ClassCheckBackup(context) }
    val backupScope = rememberCoroutineScope()
    val backupStatusState = remember { mutableStateOf<String?>(null) }
    var backupStatus by backupStatusState
    val backupInProgressState = remember { mutableStateOf(false) }
    var backupInProgress by backupInProgressState
    // This starts from the stored flag, and the listener below keeps it in step with later writes
    // to that key. onRetentionPendingConfirmationChange changes only this local state, not the
    // preference.
    var retentionPendingConfirmation by remember { mutableStateOf(prefs.getBoolean("archiveRetentionNeedsConfirmation", false)) }

    DisposableEffect(prefs) {
        // The key check also ignores a null key, which the platform can pass when the preferences
        // are cleared.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            if (key == "archiveRetentionNeedsConfirmation") {
                retentionPendingConfirmation = sharedPreferences.getBoolean(key, false)
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    val pendingExportJsonState = remember { mutableStateOf<String?>(null) }
    var pendingExportJson by pendingExportJsonState
    val showRestoreConfirmState = remember { mutableStateOf(false) }
    val restoreReading = remember { mutableStateOf(false) }
    var retentionConfirmError by remember { mutableStateOf<String?>(null) }
    // Restore: the chosen file's text goes to pendingExportJson and the confirmation opens.
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), SelectionLambda(backupScope, restoreReading, context, pendingExportJsonState, showRestoreConfirmState, backupStatusState))

    // A null uri means the picker was cancelled, so nothing runs. On success the status shows how
    // many items importAppend reported. On failure it shows the error's message, or a fixed
    // fallback text when the message is null.
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let {
            backupScope.launch {
                backupInProgress = true
                runCatching {
                    backup.importAppend(it)
                }.fold(
                    onSuccess = { count -> backupStatus = "已导入 $count 条可恢复数据" },
                    onFailure = { error -> backupStatus = error.message ?: "导入失败，请选择备份文件" },
                )
                backupInProgress = false
            }
        }
    }

    // The export writes whatever pendingExportJson holds at that moment, so the JSON has to be set
    // through onPendingExportJsonChange before this launcher is started.
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        uri?.let {
            backupScope.launch {
                backupInProgress = true
                backupStatus = null
                runCatching {
                    // The write runs on the IO dispatcher, and use closes the writer even when the
                    // write throws.
                    withContext(Dispatchers.IO) {
                        context.contentResolver.openOutputStream(it)?.bufferedWriter()?.use { writer ->
                            writer.write(pendingExportJson.orEmpty())
                        }
                    }
                }.fold(
                    onSuccess = {
                        backupStatus = "备份已导出"
                    },
                    onFailure = { error ->
                        backupStatus = error.message ?: "导出失败，请重新选择备份位置"
                    },
                )
                // The pending JSON is cleared after either outcome, so each export needs fresh JSON.
                pendingExportJson = null
                backupInProgress = false
            }
        }
    }

    // The container width is converted from pixels to dp. A width of 600dp or more counts as a
    // tablet, whatever the height.
    val isTablet = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() >= 600.dp }

    // Navigation is hidden only on the Check mode's Grid page. Example: Check mode with the Grid
    // page hides it, and switching to any other mode shows it again.
    val showNavigation = viewMode != ActionKind.Check || checkPage != CheckPage.Grid
    // Back is handled everywhere except the root state: Check mode, Selection page and Home tab.
    // At that root the system back behaviour runs instead.
    val backEnabled = viewMode != ActionKind.Check || checkPage != CheckPage.Selection || selectedTab != HomeTab.Home

    // Each press undoes one level. Example: Check mode on the Grid page under another tab first
    // goes back to Selection with the filter reset to All, then to the Home tab, and then back is
    // no longer handled here.
    BackHandler(enabled = backEnabled) {
        when {
            viewMode != ActionKind.Check -> viewMode = ActionKind.Check
            checkPage != CheckPage.Selection -> {
                checkPage = CheckPage.Selection
                checkFilter = ButtonStyle2.All
            }
            else -> selectedTab = HomeTab.Home
        }
    }

    // The theme gets the mode's stored string value, not the enum constant itself.
    ClassCheckTheme(appearanceMode.value) {
        ClassCheckScreen(
            largeFontMode = fontScale,
            onLargeFontModeChange = { PreferenceWriterEffect(prefs, fontScaleState, 2)(it) },
            showNavigation = showNavigation,
            isTablet = isTablet,
            viewMode = viewMode,
            onViewModeChange = { viewMode = it },
            currentClassroom = currentClassroom,
            selectedClassroomId = selectedClassroomId,
            onSelectClassroom = { selectedClassroomId = it },
            checkPage = checkPage,
            onCheckPageChange = { checkPage = it },
            now = nowDate,
            selectedDay = currentMonth,
            selectedDayOverride = currentRetVal,
            onSelectDay = { day -> retentionMonths.putOrRemoveLong(selectedClassroomId, day) },
            repository = repository,
            weekdayColors = currentWeekdayPalette,
            selectedRecordId = selectedRecordId,
            onSelectRecord = { selectedRecordId = it },
            checkFilter = checkFilter,
            onCheckFilterChange = { checkFilter = it },
            starsComplete = starsComplete,
            starLimit = starLimit,
            flowersComplete = flowersComplete,
            flowerLimit = flowerLimit,
            selectedTab = selectedTab,
            onTabChange = { selectedTab = it },
            preferences = prefs,
            taskQueue = taskQueue,
            importLauncher = importLauncher,
            exportLauncher = exportLauncher,
            activeClassrooms = activeClassrooms,
            students = students,
            studentLabelMode = studentLabelMode,
            onStudentLabelModeChange = { PreferenceWriterEffect(prefs, studentLabelModeState, 4)(it) },
            selectedRecords = selectedRecords,
            selectedRecordStates = selectedRecordStates,
            allRecordStates = allRecordStates,
            studentsLoading = studentsLoading,
            selectedRecordNotes = selectedRecordNotes,
            oneRowTenNumbers = oneRowTenNumbers,
            onOneRowTenNumbersChange = { PreferenceWriterEffect(prefs, oneRowTenNumbersState, 3)(it) },
            fastTapMode = fastTapMode,
            onFastTapModeChange = { PreferenceWriterEffect(prefs, fastTapModeState, 5)(it) },
            touchFeedback = touchFeedback,
            onTouchFeedbackChange = { PreferenceWriterEffect(prefs, touchFeedbackState, 6)(it) },
            buttonSoundEnabled = buttonSoundEnabled,
            onButtonSoundChange = { PreferenceWriterEffect(prefs, buttonSoundEnabledState, 7)(it) },
            starAnimationEnabled = starAnimationEnabled,
            onStarAnimationChange = { PreferenceWriterEffect(prefs, starAnimationEnabledState, 8)(it) },
            flowerAnimationEnabled = flowerAnimationEnabled,
            onFlowerAnimationChange = { PreferenceWriterEffect(prefs, flowerAnimationEnabledState, 9)(it) },
            showMoodOnHome = showMoodOnHome,
            onShowMoodChange = { PreferenceWriterEffect(prefs, showMoodOnHomeState, 10)(it) },
            dashboard = dashboard,
            allStudentsForNameMap = allStudentsForNameMap,
            recentRecords = recentRecords,
            exchangeHistory = exchangeHistory,
            rewardBalances = rewardBalances,
            archivedRecords = archivedRecords,
            rewards = rewards,
            archivedClassrooms = archivedClassrooms,
            appearanceMode = appearanceMode,
            onAppearanceModeChange = { PreferenceWriterEffect(prefs, appearanceModeState, 1)(it) },
            weekdayPaletteKey = weekdayPaletteKey,
            onWeekdayPaletteChange = { PreferenceWriterEffect(prefs, weekdayPaletteKeyState, 11)(it) },
            customWeekdayColors = customWeekdayColorsState,
            onCustomWeekdayColorsChange = { PreferenceWriterEffect(prefs, customWeekdayColorsHolder, 12)(it) },
            backupStatus = backupStatus,
            onBackupStatusChange = { backupStatus = it },
            retentionPendingConfirmation = retentionPendingConfirmation,
            onRetentionPendingConfirmationChange = { retentionPendingConfirmation = it },
            backupInProgress = backupInProgress,
            scope = scope,
            onRestore = { json ->
                // The busy flag is set before the restore starts; SuspendTask clears it and
                // reports the outcome in the backup status.
                backupInProgressState.setFlag(true)
                backupScope.launch(block = SuspendTask(backup, json, backupStatusState, backupInProgressState, null, 7) as suspend CoroutineScope.() -> Unit)
            },
            retentionConfirmError = retentionConfirmError,
            onRetentionConfirmErrorChange = { retentionConfirmError = it },
            showRestoreConfirm = showRestoreConfirmState.value,
            onShowRestoreConfirmChange = { showRestoreConfirmState.value = it },
            markSettingsChanges = markSettingsChanges,
            restoreLauncher = restoreLauncher,
            pendingExportJson = pendingExportJson,
            onPendingExportJsonChange = { pendingExportJson = it },
            backupScope = backupScope,
            backup = backup,
        )
    }
}

/**
 * The restore callback uses this to raise the busy flag before the restore coroutine starts.
 */
fun MutableState<Boolean>.setFlag(value: Boolean) {
    this.value = value
}

/**
 * A new HashMap is built instead of changing the current one in place, so the state gets a new
 * object and its readers recompose. A null value removes the classroom's override, so its day
 * follows the current time again. Any other value is stored as startOfDay(value).
 */
fun MutableState<HashMap<String, Long>>.putOrRemoveLong(key: String, value: Long?) {
    this.value = HashMap(this.value).apply {
        if (value == null) remove(key) else put(key, startOfDay(value))
    }
}
