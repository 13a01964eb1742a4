/*
 * Shows the check grid for one record of one classroom: a header of record tabs, the student grid
 * filtered by the view model's visibility filter, a bottom toolbar, and dialogs for reset, the
 * notes list and one note editor. Taps, whole-class actions, mood picks and resets are not written
 * to the repository here. Each is wrapped as a RecordRequest and pushed by sendGridAction into an
 * unlimited channel, which UndoAction drains inside a LaunchedEffect. The channel, pending count,
 * undo stack and panel flag are remembered per record and classroom pair, so switching either one
 * replaces them and closes the old channel; stale callbacks then fail to send and post a message.
 * The weekday helpers tint the backgrounds by the weekday of the record's creation time.
 */
package app.ui2

import android.content.res.Configuration
import android.view.HapticFeedbackConstants
import android.view.SoundEffectConstants
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Cloud
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.SentimentSatisfied
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Whatshot
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.nav.AppBackButton
import app.nav.AppEmptyView
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds the page from the lists the caller passes in plus the view model's filter state. It keeps
 * every transient UI flag itself and hands the shared state holders to the grid, the toolbar and
 * the action queue.
 */
@Composable
fun CheckGridPage(
    repository: ClassCheckRepository,
    classroom: ClassroomEntity?,
    students: List<StudentEntity>,
    isLoading: Boolean,
    records: List<CheckRecordEntity>,
    states: List<StudentCheckStateEntity>,
    notes: List<RecordStudentNoteEntity>,
    allRecordStates: List<StudentCheckStateEntity>,
    selectedRecordID: String,
    oneRowTenNumbers: Boolean,
    studentLabelMode: LabelMode,
    fastTapMode: Boolean,
    hapticEnabled: Boolean,
    soundEnabled: Boolean,
    starsComplete: Boolean,
    starLimit: Int,
    flowersComplete: Boolean,
    flowerLimit: Int,
    starAnimation: Boolean,
    flowerAnimation: Boolean,
    showMood: Boolean,
    weekdayColors: List<Long>,
    onRecordSelected: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The key holds both the record id and the classroom id, so each pair gets its own
    // RecordSettingsViewModel instance rather than reusing the one created for the previous
    // record.
    val viewModel: RecordSettingsViewModel = viewModel(
        key = "grid:$selectedRecordID:${classroom?.id}",
        factory = ClassroomViewModelFactory(repository, selectedRecordID, classroom),
    )
    val mode = viewModel.completionFilter.value
    val filter = viewModel.visibilityFilter.value
    val context = LocalContext.current
    val toastMessage = viewModel.message.value
    // The effect restarts only when the message value changes, so each new message shows one toast.
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }
    // Any filter other than All counts as filtered; the toolbar uses this to highlight the filter
    // button.
    val isFiltered = filter != ButtonStyle2.All

    // Keyed on the pair, so the mood picker starts closed for each new record. menuStudentId on
    // the next line has no keys and is instead cleared by the switch effect below.
    val moodPickerExpanded = remember(classroom?.id, selectedRecordID) { mutableStateOf(false) }
    val menuStudentId = remember { mutableStateOf<String?>(null) }
    // Number of actions queued but not yet applied
    val pendingCount = remember(classroom?.id, selectedRecordID) { mutableStateOf(0) }
    // These four holders are saveable, so an open notes list and the record, classroom and student
    // of the note being edited survive configuration changes. The switch effect below keeps them
    // when the pair is unchanged.
    var showNotesSheet by rememberSaveable { mutableStateOf(false) }
    val noteRecordId = rememberSaveable { mutableStateOf<String?>(null) }
    val noteClassroomId = rememberSaveable { mutableStateOf<String?>(null) }
    val noteStudentId = rememberSaveable { mutableStateOf<String?>(null) }
    var showResetDialog by remember { mutableStateOf(false) }
    // Set only after a reset request was queued successfully; it feeds isRecordLocked and disables
    // the confirm button of the reset dialog.
    val resetPending = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // Undo groups (the states each step overwrote) and the whole-class panel, per record and
    // classroom pair.
    val undoStack = remember(classroom?.id, selectedRecordID) { mutableStateOf(emptyList<List<StudentCheckStateEntity>>()) }
    val showBatchActions = remember(classroom?.id, selectedRecordID) { mutableStateOf(false) }
    // Unlimited capacity means trySend never fails for lack of room. It fails only once the
    // channel is closed, which happens when the keys change or the page leaves composition.
    val actions = remember(classroom?.id, selectedRecordID) { Channel<RecordRequest>(Channel.UNLIMITED) }
    val view = LocalView.current
    // Dark is judged from the theme background's luminance rather than from a system setting; for
    // example, a background of luminance 0.2 gives true. It selects the stronger gradient alphas
    // below.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f

    // Map data
    val stateMap = remember(states) { states.filter { it.studentId != null }.associateBy { it.studentId!! } }
    // Notes are keyed by student id; if a student has duplicate notes, the last one in the list is
    // kept.
    val noteMap = remember(notes) { notes.associateBy { it.studentId } }
    // Landscape picks the compact sizes throughout and is also passed to the grid as its auto-fit
    // flag.
    val autoFitColumns = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // These totals run over every state of the record, not only over the students the filter
    // keeps, so toolbar counts don't change with the filter. For example, 30 states with 12
    // completed show 12 on the completion button whichever filter is chosen.
    val mDone = states.count { it.isCompleted }
    val mStarBalance = states.sumOf { it.starCount }
    val mFlowerBalance = states.sumOf { it.flowerCount }

    // Derived
    val selectedRecord = records.firstOrNull { it.id == selectedRecordID }
    // resetPending locks the record as soon as a reset is queued, until the queue has handled it.
    val recordLocked = isRecordLocked(selectedRecord, resetPending.value)
    // A record counts as active when at least one of its states has a completion, a star or a
    // flower. The set is recomputed only when allRecordStates changes.
    val activeRecordIds = remember(allRecordStates) {
        allRecordStates.asSequence()
            .filter { it.isCompleted || it.starCount > 0 || it.flowerCount > 0 }
            .map { it.recordId }
            .toSet()
    }
    // Without a selected record, the gradients fall back to the current time and so take today's
    // weekday colour.
    val target = selectedRecord?.createdAt ?: System.currentTimeMillis()

    // The content area uses higher alphas than the page so the grid stands out. In light mode the
    // page runs from 0.06 to 0.11 and the content from 0.11 to 0.2.
    val pageGradient = weekdayGradient(target, weekdayColors, isDark, if (isDark) 0.1f else 0.06f, if (isDark) 0.17f else 0.11f)
    val contentGradient = weekdayGradient(target, weekdayColors, isDark, if (isDark) 0.16f else 0.11f, if (isDark) 0.28f else 0.2f)
    val pageBackground = MaterialTheme.colorScheme.background

    // Unlike selectedRecord, this one must also be unarchived and belong to the shown classroom.
    // When it is null, the page shows the unavailable view unless there are no records at all.
    val activeRecord = records.firstOrNull {
        it.id == selectedRecordID && !it.isArchived && it.classroomId == classroom?.id
    }
    // Keyed only on the record id; the effect below copies in the stored mood whenever the
    // record's mood changes. The same holder is also handed to UndoAction.
    val selectedMood = remember(selectedRecordID) { mutableStateOf(activeRecord?.mood) }

    // A DisposableEffect keyed on the channel is disposed when the channel instance changes, so
    // the old channel is closed as soon as a new record or classroom is chosen. Sends from
    // callbacks that captured it then fail in sendGridAction.
    DisposableEffect(actions) {
        onDispose { actions.close() }
    }

    // Applies queued actions one after another
    LaunchedEffect(actions, selectedRecordID, classroom?.id) {
        // The effect is cancelled and restarted with a new UndoAction whenever the channel, record
        // or classroom changes, so one consumer reads each channel. It receives the same state
        // holders that the UI reads.
        UndoAction(
            actions, selectedRecordID, classroom, repository, activeRecord, errorMessage,
            undoStack, showBatchActions, selectedMood, pendingCount, resetPending,
        ).run()
    }

    LaunchedEffect(selectedRecordID, activeRecord?.mood) {
        selectedMood.value = activeRecord?.mood
    }

    // Closes pickers and editors that belong to another record
    LaunchedEffect(selectedRecordID, classroom?.id) {
        // Runs on first composition as well as on every switch. The mood picker, reset dialog and
        // student menu close unconditionally.
        moodPickerExpanded.value = false
        showResetDialog = false
        menuStudentId.value = null
        // The notes sheet and editor close only when their saved record or classroom differs from
        // the current pair. After a configuration change with the same pair, an open editor is
        // left alone.
        if (noteRecordId.value != selectedRecordID || noteClassroomId.value != classroom?.id) {
            showNotesSheet = false
            noteRecordId.value = null
            noteClassroomId.value = null
            noteStudentId.value = null
        }
    }

    // take(3) runs before sorting, so the tabs are the first three matches in the order of
    // records, not the three newest. For example, matches A, B, C and D give A, B and C.
    val recentRecords = records.asSequence()
        .filter { it.classroomId == classroom?.id && !it.isArchived && it.id != selectedRecordID && it.id in activeRecordIds }
        .take(3)
        .toList()
    // Shows at most four tabs, oldest on the left. When activeRecord is null, only the recent
    // records appear and the selected record has no tab.
    val visibleRecords = (listOfNotNull(activeRecord) + recentRecords)
        .distinctBy { it.id }
        .sortedBy { it.createdAt }

    Column(modifier = Modifier.fillMaxSize().background(pageGradient)) {
        // Header with the record tabs
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = if (autoFitColumns) 64.dp else 76.dp).padding(start = 18.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppBackButton(onBack, Modifier.size(44.dp))
            Spacer(Modifier.width(if (autoFitColumns) 10.dp else 18.dp))
            // Each tab gets an equal weight, so with four tabs each takes a quarter of the width
            // left after the back button.
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                for (record in visibleRecords) {
                    val isSelected = record.id == selectedRecordID
                    Column(
                        modifier = Modifier.weight(1f).clickable { onRecordSelected(record.id) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Records created today show a fixed label; records from other days use
                        // formatRecordDate.
                        Text(
                            if (isToday(record.createdAt)) "今天" else formatRecordDate(record.createdAt),
                            fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                        )
                        Text(
                            record.taskName,
                            fontSize = if (autoFitColumns) 13.sp else 14.sp,
                            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (isSelected) 1f else 0.72f),
                            maxLines = 1, overflow = TextOverflow.Ellipsis,
                        )
                        Spacer(Modifier.height(3.dp))
                        // The underline is drawn for every tab but has zero width unless the tab
                        // is selected, which keeps all tab heights equal.
                        Box(
                            Modifier.height(2.dp).fillMaxWidth(if (isSelected) 0.68f else 0f)
                                .clip(RoundedCornerShape(2.dp))
                                .background(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
            }
        }

        // An empty id means no record is selected; this check comes before the other branches.
        if (selectedRecordID.isEmpty()) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                AppEmptyView("请先新建一条点记事项", "新建后即可开始点记", Icons.Rounded.CheckCircle, Modifier)
            }
        } else if (activeRecord != null || records.isEmpty()) {
            // Students without a state pass null to matches, so the filter decides how unchecked
            // students are treated.
            val filteredStudents = students.filter { filter.matches(stateMap[it.id]) }
            // The grid appears only when loading is done, the view model reports ready and at
            // least one student passes the filter. Otherwise a single centred placeholder item is
            // shown, with a flag saying whether loading is still under way.
            if (!isLoading && viewModel.isReady.value && filteredStudents.isNotEmpty()) {
                BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth().background(contentGradient)) {
                    CheckGridContent(
                        autoFitColumns, filteredStudents, studentLabelMode != LabelMode.NUMBER, oneRowTenNumbers,
                        students, studentLabelMode, stateMap, isDark, fastTapMode, mode, starAnimation, flowerAnimation,
                        noteMap, recordLocked, activeRecord, classroom, hapticEnabled, view, soundEnabled, actions,
                        pendingCount, starsComplete, starLimit, flowersComplete, flowerLimit, noteRecordId,
                        selectedRecordID, noteClassroomId, noteStudentId, menuStudentId, errorMessage,
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.weight(1f).fillMaxWidth().background(contentGradient),
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    item {
                        GridLabelContent(isLoading || !viewModel.isReady.value, students, filter)(this)
                    }
                }
            }
            // The toolbar surface exists only in this branch, so the empty and unavailable views
            // have no toolbar.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 10.dp,
            ) {
                Column {
                    if (moodPickerExpanded.value) {
                        MoodSelector(selectedMood.value) { mood ->
                            val record = activeRecord
                            // A mood is queued only for an active, unlocked record; otherwise the
                            // tap does nothing and posts no message.
                            if (record != null && !recordLocked) {
                                sendGridAction(actions, pendingCount, errorMessage, Mood(record.id, classroom?.id, mood))
                            }
                        }
                    }
                    CheckGridBottomBar(
                        isLandscape = autoFitColumns,
                        showMood = showMood,
                        mode = mode,
                        filter = filter,
                        isFiltered = isFiltered,
                        completedCount = mDone,
                        starCount = mStarBalance,
                        flowerCount = mFlowerBalance,
                        noteCount = notes.size,
                        recordLocked = recordLocked,
                        canUndo = undoStack.value.isNotEmpty(),
                        errorMessage = errorMessage.value,
                        selectedMood = selectedMood.value,
                        onModeChange = viewModel::setMode,
                        onToggleFilter = ExchangeFilterSetter(viewModel, 0),
                        onFilterChange = viewModel::setVisibilityFilter,
                        onUndo = ClassroomClickHandler(hapticEnabled, view, soundEnabled, classroom, selectedRecordID, actions, pendingCount, errorMessage),
                        onReset = { showResetDialog = true },
                        onToggleBatchActions = { showBatchActions.value = !showBatchActions.value },
                        onToggleMoodPicker = { moodPickerExpanded.value = !moodPickerExpanded.value },
                        onShowNotes = { showNotesSheet = true },
                        onDismissError = { errorMessage.value = null },
                        batchActions = if (showBatchActions.value) {
                            {
                                // Adds one button per CheckMode. The panel is built only while
                                // showBatchActions is true; otherwise batchActions is null and the
                                // bottom bar leaves the row out.
                                CheckMode.entries.forEach { batchMode ->
                                    QuickBatchActionButton(batchMode, isLandscape = autoFitColumns) {
                                        val record = activeRecord
                                        val classroomId = classroom?.id
                                        // The whole-class action needs the active record, an
                                        // unlocked state and a classroom id. If any of them is
                                        // missing, the error is posted instead of queuing.
                                        if (record == null || recordLocked || classroomId == null) {
                                            errorMessage.value = "当前点记不可操作"
                                        } else {
                                            if (hapticEnabled) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                            if (soundEnabled) view.playSoundEffect(SoundEffectConstants.CLICK)
                                            // Closes any open student menu before queuing. The
                                            // Batch carries the star and flower settings alongside
                                            // the record, classroom and mode.
                                            menuStudentId.value = null
                                            sendGridAction(
                                                actions, pendingCount, errorMessage,
                                                Batch(
                                                    selectedRecordID, classroomId, batchMode,
                                                    flowersComplete, flowerLimit, starsComplete, starLimit,
                                                ),
                                            )
                                        }
                                    }
                                }
                            }
                        } else null,
                    )
                }
            }
        } else {
            Box(modifier = Modifier.weight(1f).fillMaxWidth().background(contentGradient), contentAlignment = Alignment.Center) {
                AppEmptyView("这条点记已不可点记", "记录已归档或已删除，可在记录页查看备注", Icons.Rounded.Archive, Modifier)
            }
        }
    }

    // The dialog closes on confirm before anything is queued. Without a classroom id it posts the
    // error. Otherwise resetPending is set only when the ResetRecord request was queued, so a
    // failed send leaves the record unlocked and the dialog can be opened again.
    if (showResetDialog) {
        AlertDialog(
            onDismissRequest = { showResetDialog = false },
            confirmButton = {
                Button(onClick = {
                    showResetDialog = false
                    val classroomId = classroom?.id
                    if (classroomId == null) {
                        errorMessage.value = "当前点记不可操作"
                    } else if (sendGridAction(actions, pendingCount, errorMessage, ResetRecord(selectedRecordID, classroomId))) {
                        resetPending.value = true
                    }
                }, enabled = !resetPending.value) { Text(if (resetPending.value) "复位中…" else "确认复位") }
            },
            dismissButton = {
                TextButton(onClick = { showResetDialog = false }) { Text("取消") }
            },
            title = { Text("\u590d\u4f4d\u5f53\u524d\u70b9\u8bb0") },
            text = { Text("\u5c06\u6e05\u9664\u5f53\u524d\u4e8b\u9879\u7684\u5b8c\u6210\u3001\u4f18\u79c0\u3001\u94bb\u77f3\u548c\u65d7\u6807\u6807\u8bb0\uff0c\u5e76\u6e05\u9664\u8001\u5e08\u5fc3\u60c5\u3002\u6b64\u64cd\u4f5c\u4e0d\u53ef\u901a\u8fc7\u64a4\u9500\u6062\u590d\uff0c\u786e\u5b9a\u7ee7\u7eed\u5417\uff1f") },
        )
    }

    if (showNotesSheet) {
        // The fourth argument is true when the active record is missing, archived or compacted, or
        // when the classroom is null or disabled. Picking a note stores its record id, its student
        // id and the current classroom id, which opens the editor below.
        RecordNotesDialog(
            notes,
            activeRecord?.taskName ?: "",
            activeRecord?.let { formatRecordDate(it.createdAt) } ?: "",
            activeRecord == null || activeRecord.isArchived || activeRecord.compacted || !(classroom != null && !classroom.isDisabled),
            { showNotesSheet = false },
            { note: RecordStudentNoteEntity ->
                noteRecordId.value = note.recordId
                noteClassroomId.value = classroom?.id
                noteStudentId.value = note.studentId
            },
        )
    }

    // The editor shows only while the saved record id equals the selected one, so a saved
    // selection from another record shows nothing until the switch effect clears it.
    val editingStudentId = noteStudentId.value
    if (editingStudentId != null && noteRecordId.value == selectedRecordID) {
        val student = students.firstOrNull { it.id == editingStudentId }
        val note = noteMap[editingStudentId]
        // At least one source must exist. The student!! calls are reached only when note is null,
        // and this check then guarantees student is non-null. Number, name and task prefer the
        // note's snapshots, so a note whose student has left the list still opens, with the flag
        // argument true because student is null.
        if (student != null || note != null) {
            RecordNoteEditorDialog(
                repository,
                noteRecordId.value!!,
                noteClassroomId.value ?: "",
                editingStudentId,
                note?.studentNumber ?: student!!.number,
                note?.studentNameSnapshot ?: student!!.name,
                note?.taskNameSnapshot ?: activeRecord?.taskName ?: "",
                note?.text ?: "",
                activeRecord == null || activeRecord.isArchived || activeRecord.compacted ||
                    !(classroom != null && !classroom.isDisabled) || student == null,
                {
                    // Dismissing clears all three ids, which hides the editor on the next
                    // composition.
                    noteRecordId.value = null
                    noteClassroomId.value = null
                    noteStudentId.value = null
                },
            )
        }
    }
}

/**
 * Queues one request without suspending and counts it in pendingCount. It returns whether the
 * request was queued, which the reset confirm uses to decide whether to set resetPending.
 */
fun sendGridAction(
    actions: Channel<RecordRequest>,
    pendingCount: MutableState<Int>,
    errorMessage: MutableState<String?>,
    action: RecordRequest,
): Boolean {
    // trySend on this unlimited channel fails only when the channel is closed, meaning the pair
    // this callback captured has been replaced. The message then asks the user to repeat the
    // action.
    if (!actions.trySend(action).isFailure) {
        pendingCount.value = pendingCount.value + 1
        return true
    }
    errorMessage.value = "点记页面已切换，请重新操作"
    return false
}

/**
 * Queues one student's tap in the given mode; a null mode toggles the student's flag.
 */
fun handleStudentTap(
    record: CheckRecordEntity?,
    classroom: ClassroomEntity?,
    students: List<StudentEntity>,
    hapticEnabled: Boolean,
    view: View,
    soundEnabled: Boolean,
    starsComplete: Boolean,
    starLimit: Int,
    flowersComplete: Boolean,
    flowerLimit: Int,
    menuStudentId: MutableState<String?>,
    errorMessage: MutableState<String?>,
    actions: Channel<RecordRequest>,
    pendingCount: MutableState<Int>,
    studentId: String,
    mode: CheckMode?,
    silentSuccess: Boolean = false,
) {
    // The tap is queued only when the record exists, is not archived and belongs to the given
    // classroom, and the student is in the list. Any other case closes the menu and posts the
    // error.
    if (record != null && !record.isArchived && record.classroomId == classroom?.id &&
        students.any { it.id == studentId }
    ) {
        menuStudentId.value = null
        if (hapticEnabled) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        if (soundEnabled) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
        }
        // The send result is not checked: on failure sendGridAction has already posted its
        // message, and the function returns either way.
        sendGridAction(
            actions, pendingCount, errorMessage,
            StudentRecord(
                record.id, record.classroomId!!, studentId, mode, mode == null, silentSuccess,
                flowersComplete, flowerLimit, starsComplete, starLimit,
            ),
        )
        return
    }
    menuStudentId.value = null
    errorMessage.value = "当前点记不可操作"
}

@Composable
fun MoodSelector(
    selected: String?,
    onMoodSelected: (String) -> Unit,
) {
    // The labels double as the stored mood values. isSelected compares the label text with
    // selected, so a mood saved under any other text highlights no option.
    val moods = listOf(
        "夯爆了" to Icons.Rounded.Whatshot, "NPC" to Icons.Rounded.SentimentSatisfied,
        "拉完了" to Icons.Rounded.Cloud,
    )
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 44.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        for ((label, icon) in moods) {
            val isSelected = selected == label
            val bg = if (isSelected) appBrandBlue().copy(alpha = 0.14f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f)
            // clip comes before clickable and background, so both the ripple and the fill follow
            // the rounded shape. weight(1f) splits the row into three equal cells.
            Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(14.dp)).clickable { onMoodSelected(label) }.background(bg).padding(vertical = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                val iconTint = if (isSelected) appBrandBlue() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f)
                Icon(icon, contentDescription = label, tint = iconTint, modifier = Modifier.size(22.dp))
                val textColor = if (isSelected) appBrandBlue() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f)
                Text(label, fontSize = 11.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.SemiBold, color = textColor, maxLines = 1)
            }
        }
    }
}

@Composable
fun RowScope.QuickBatchActionButton(
    mode: CheckMode,
    isLandscape: Boolean,
    onClick: () -> Unit,
) {
    // The when covers each CheckMode case without an else, so a new mode needs an icon here before
    // this compiles.
    val icon = when (mode) {
        CheckMode.Completion -> Icons.Rounded.CheckCircle
        CheckMode.Excellent -> Icons.Rounded.Star
        CheckMode.Flower -> Icons.Rounded.Diamond
    }
    val color = modeColor(mode)
    // This is an extension on RowScope so that weight(1f) can share the row equally among the
    // whole-class buttons. The fill is the mode colour at 12 percent alpha.
    Column(
        modifier = Modifier.weight(1f).height(if (isLandscape) 54.dp else 62.dp).clip(RoundedCornerShape(14.dp)).clickable(onClick = onClick).background(color.copy(alpha = 0.12f)).padding(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center,
    ) {
        Icon(icon, contentDescription = "全班${mode.label}", tint = color, modifier = Modifier.size(if (isLandscape) 28.dp else 34.dp))
        Text("全班${mode.label}", fontSize = if (isLandscape) 10.sp else 11.sp, fontWeight = FontWeight.Bold, color = color, maxLines = 1)
    }
}

/**
 * The toolbar under the grid. An open whole-class panel sits on top, then the latest message (a
 * tap dismisses it), then one row of buttons: the three check modes, each showing its count when
 * selected (a long press opens or closes the whole-class panel), the notes, undo (a long press
 * asks to reset the record), the visibility filter (a tap toggles 未完成, a long press opens the
 * menu of every filter) and, when the mood is shown, the mood picker.
 */
@Composable
fun CheckGridBottomBar(
    isLandscape: Boolean,
    showMood: Boolean,
    mode: CheckMode,
    filter: ButtonStyle2,
    isFiltered: Boolean,
    completedCount: Int,
    starCount: Int,
    flowerCount: Int,
    noteCount: Int,
    recordLocked: Boolean,
    canUndo: Boolean,
    errorMessage: String?,
    selectedMood: String?,
    onModeChange: (CheckMode) -> Unit,
    onToggleFilter: () -> Unit,
    onFilterChange: (ButtonStyle2) -> Unit,
    onUndo: () -> Unit,
    onReset: () -> Unit,
    onToggleBatchActions: () -> Unit,
    onToggleMoodPicker: () -> Unit,
    onShowNotes: () -> Unit,
    onDismissError: () -> Unit,
    batchActions: (@Composable RowScope.() -> Unit)?,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The panel row takes the caller's content directly as its RowScope lambda.
        if (batchActions != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = batchActions,
            )
        }
        if (errorMessage != null) {
            Text(
                errorMessage,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onDismissError).padding(horizontal = 14.dp, vertical = 2.dp),
                color = appMutedText(), fontSize = 11.sp, textAlign = TextAlign.Center,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = if (isLandscape) 4.dp else 6.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count follows the mode: Completion shows the completed states, Excellent the
            // summed stars and Flower the summed flowers.
            CheckMode.entries.forEach { buttonMode ->
                val count = when (buttonMode) {
                    CheckMode.Completion -> completedCount
                    CheckMode.Excellent -> starCount
                    CheckMode.Flower -> flowerCount
                }
                CheckGridToolbarButton(
                    onClick = { onModeChange(buttonMode) }, onLongClick = onToggleBatchActions,
                    mode = buttonMode, selected = mode == buttonMode, count = count, compact = isLandscape,
                )
            }
            // The notes button counts as selected whenever the record has at least one note.
            CheckGridToolbarButton(
                onClick = onShowNotes, mode = null, selected = noteCount > 0, count = noteCount,
                compact = isLandscape, imageVector = Icons.Rounded.Description, text = "\u5907\u6ce8",
            )
            // Undo needs both something to undo and an unlocked record. The long press that asks
            // for a reset needs only an unlocked record.
            CheckGridToolbarButton(
                onClick = onUndo, onLongClick = onReset, mode = null, selected = false,
                clickable = canUndo && !recordLocked, longClickable = !recordLocked, compact = isLandscape,
            )
            // The menu flag is remembered inside the bar, so it is local to this toolbar and not
            // part of the page's state.
            val filterMenuOpen = remember { mutableStateOf(false) }
            CheckGridToolbarButton(
                onClick = onToggleFilter, onLongClick = { filterMenuOpen.value = true }, mode = null, selected = isFiltered,
                isVisibilityButton = true, filter = filter, compact = isLandscape,
            ) {
                // Every filter, a check beside the current one; a tap outside closes it (FlagSetAction kind 4).
                DropdownMenu(filterMenuOpen.value, FlagSetAction(4, filterMenuOpen)) {
                    ButtonStyle2.entries.forEach { entry ->
                        DropdownMenuItem(
                            text = { Text(entry.label) },
                            onClick = { onFilterChange(entry); filterMenuOpen.value = false },
                            trailingIcon = { if (entry == filter) Icon(Icons.Rounded.Check, "当前筛选") },
                        )
                    }
                }
            }
            if (showMood) {
                CheckGridToolbarButton(
                    onClick = onToggleMoodPicker, mode = null, selected = selectedMood != null,
                    compact = isLandscape, imageVector = Icons.Rounded.SentimentSatisfied, text = selectedMood ?: "心情",
                )
            }
        }
    }
}

/**
 * The record is locked if a reset is pending, if there is no selected record, or if it is archived
 * or compacted; any one of these is enough.
 */
private fun isRecordLocked(record: CheckRecordEntity?, pending: Boolean): Boolean =
    pending || record == null || record.isArchived || record.compacted

/**
 * Compares the year and the day of year in the default calendar and time zone. For example, a
 * timestamp from 23:30 yesterday gives false even if it is less than an hour old.
 */
fun isToday(timestamp: Long): Boolean {
    val c1 = Calendar.getInstance()
    val c2 = Calendar.getInstance(); c2.timeInMillis = timestamp
    return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
            c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR)
}

fun pickWeekdayColor(
    colors: List<Long>,
    timestamp: Long,
): Color {
    val cal = Calendar.getInstance(); cal.timeInMillis = timestamp
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so index 0 is Sunday; a Wednesday
    // gives 4 - 1 = 3. colors must hold at least seven entries.
    val dayIndex = (cal.get(Calendar.DAY_OF_WEEK) - 1).coerceIn(0, 6)
    return Color(colors[dayIndex])
}

fun weekdayGradient(
    timestamp: Long,
    colors: List<Long>,
    isDark: Boolean,
    startAlpha: Float,
    endAlpha: Float,
): Brush {
    val base = pickWeekdayColor(colors, timestamp)
    // Both stops use the same weekday colour and only the alpha changes. linearGradient without
    // offsets spans from the top-left to the bottom-right of the drawn area.
    return Brush.linearGradient(listOf(base.copy(alpha = startAlpha), base.copy(alpha = endAlpha)))
}

fun paletteColors(palette: String): List<Long> {
    // Each palette has seven colours in weekday order starting with Sunday, matching the index in
    // pickWeekdayColor. An unknown palette name falls back to the last list.
    return when (palette) {
        "ocean" -> listOf(0xFFB9D7F5, 0xFFA9E3D4, 0xFF9DDDEB, 0xFFAEC8F2, 0xFFC0B5F3, 0xFFA9D9ED, 0xFFB5E6D0)
        "bright" -> listOf(0xFF8BA7FF, 0xFFB8F078, 0xFF68D9EC, 0xFFFF87D0, 0xFFFFB56F, 0xFFC184F5, 0xFF63D9A0)
        "candy" -> listOf(0xFFFFD0D8, 0xFFFFE0A8, 0xFFD8F3B0, 0xFFBDEFE8, 0xFFC8D8FF, 0xFFE3C4F7, 0xFFFFC4A8)
        "studio" -> listOf(0xFF9CA3AF, 0xFF8993C7, 0xFF8FC6A9, 0xFFFFAE82, 0xFFED83A5, 0xFFA989E5, 0xFF65C7CC)
        else -> listOf(0xFFAABCF2, 0xFFC8F19F, 0xFF9DE1EF, 0xFFF0A8D0, 0xFFFFCAA0, 0xFFD0A9F1, 0xFF9EE4C2)
    }
}
