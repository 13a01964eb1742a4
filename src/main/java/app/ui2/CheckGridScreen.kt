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
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Cloud
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.SentimentSatisfied
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Whatshot
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.BackButton
import app.components.EmptyStateView
import app.records.isRecordLocked
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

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
    isPhone: Boolean,
    studentLabelMode: LabelMode,
    colorfulGradient: Boolean,
    hapticEnabled: Boolean,
    soundEnabled: Boolean,
    starLimitEnabled: Boolean,
    starLimit: Int,
    flowerLimitEnabled: Boolean,
    flowerLimit: Int,
    showStarCount: Boolean,
    showFlowerCount: Boolean,
    showBatchActions: Boolean,
    weekdayColors: List<Long>,
    onRecordSelected: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The key includes both the record id and the classroom id, so switching either one gives a
    // fresh ViewModel built for that pair instead of reusing the previous one.
    val viewModel: CheckGridViewModel = viewModel(
        key = "grid:$selectedRecordID:${classroom?.id}",
        factory = CheckGridViewModelFactory(repository, selectedRecordID, classroom),
    )
    val mode = viewModel.mode.value
    val filter = viewModel.filter.value
    val context = LocalContext.current
    val toastMessage = viewModel.toastMessage.value
    // The effect restarts only when the message value changes, so each new message shows one toast
    // and is then handed back to the ViewModel.
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            viewModel.consumeToastMessage()
        }
    }
    val isFiltered = filter != StudentFilter.All

    // Tap animations are tracked per record and start empty whenever the selected record changes.
    val animatedStudentIds = remember(selectedRecordID) { mutableStateOf(emptySet<String>()) }
    val isSyncing = remember { mutableStateOf(false) }
    // Keyed like the action channel, so the mood picker starts closed for each record and
    // classroom.
    val moodPickerExpanded = remember(classroom?.id, selectedRecordID) { mutableStateOf(false) }
    val menuStudentId = remember { mutableStateOf<String?>(null) }
    // Number of actions queued but not yet applied
    val pendingCount = remember(classroom?.id, selectedRecordID) { mutableStateOf(0) }
    // Taps are still accepted while this is true; the grid is only told that queued work has not
    // finished.
    val isProcessing = pendingCount.value > 0
    // These are saveable so an open notes sheet or note editor survives recreation. The record and
    // classroom ids are saved with the student id so the editor can tell whether it still belongs
    // to the page shown.
    var showNotesSheet by rememberSaveable { mutableStateOf(false) }
    val noteRecordId = rememberSaveable { mutableStateOf<String?>(null) }
    var noteClassroomId by rememberSaveable { mutableStateOf<String?>(null) }
    var noteStudentId by rememberSaveable { mutableStateOf<String?>(null) }
    var showArchiveDialog by remember { mutableStateOf(false) }
    val archivePending = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // One queue per record and classroom pair. It is unbounded, so trySend fails only once the
    // channel is closed.
    val actions = remember(classroom?.id, selectedRecordID) { Channel<GridAction>(Channel.UNLIMITED) }
    val view = LocalView.current
    // A background luminance below 0.5 is treated as a dark theme.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f

    // Map data
    val stateMap = remember(states) { states.filter { it.studentId != null }.associateBy { it.studentId!! } }
    // Keyed by student id, so with duplicate notes the last one wins.
    val noteMap = remember(notes) { notes.associateBy { it.studentId } }
    val autoFitColumns = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // These totals count every state in the record, including states whose student id is null and
    // so are missing from stateMap.
    val mDone = states.count { it.isCompleted }
    val mStarBalance = states.sumOf { it.starCount }
    val mFlowerBalance = states.sumOf { it.flowerCount }

    // Derived
    val selectedRecord = records.firstOrNull { it.id == selectedRecordID }
    // archivePending locks the record as soon as an archive is queued, before the repository
    // reports it archived.
    val recordLocked = isRecordLocked(selectedRecord, archivePending.value)
    // A record counts as active once any student is completed or has at least one star or flower.
    val activeRecordIds = remember(allRecordStates) {
        allRecordStates.asSequence()
            .filter { it.isCompleted || it.starCount > 0 || it.flowerCount > 0 }
            .map { it.recordId }
            .toSet()
    }
    // With no selected record, the colours follow today's weekday.
    val target = selectedRecord?.createdAt ?: System.currentTimeMillis()

    // The content gradient uses higher alphas than the page gradient. In light theme the page runs
    // 0.06 to 0.11 and the content 0.11 to 0.2.
    val pageGradient = weekdayGradient(target, weekdayColors, isDark, if (isDark) 0.1f else 0.06f, if (isDark) 0.17f else 0.11f)
    val contentGradient = weekdayGradient(target, weekdayColors, isDark, if (isDark) 0.16f else 0.11f, if (isDark) 0.28f else 0.2f)
    val pageBackground = MaterialTheme.colorScheme.background

    // Unlike selectedRecord, this requires the record to be unarchived and to belong to the
    // current classroom. Every write path checks it.
    val activeRecord = records.firstOrNull {
        it.id == selectedRecordID && !it.isArchived && it.classroomId == classroom?.id
    }
    // Set locally right after a mood write succeeds, and re-synced from the record by the effect
    // below when the stored mood changes.
    val selectedMood = remember(selectedRecordID) { mutableStateOf(activeRecord?.mood) }

    // Closing ends the loop below and makes later trySend calls fail. sendGridAction then reports
    // that the page changed instead of writing to the old record.
    DisposableEffect(actions) {
        onDispose { actions.close() }
    }

    // Applies queued actions one after another
    LaunchedEffect(actions, selectedRecordID, classroom?.id) {
        for (action in actions) {
            isSyncing.value = true
            try {
                when (action) {
                    is StudentTapAction -> {
                        repository.applyStudentTap(action)
                        // The animation is triggered only after the repository write succeeds.
                        animatedStudentIds.value = animatedStudentIds.value + action.studentId
                    }
                    is MoodAction -> {
                        repository.updateRecordMood(action.recordId, action.mood)
                        selectedMood.value = action.mood
                    }
                    is ArchiveAction -> repository.archiveRecord(action.recordId)
                    is BatchAction -> repository.applyBatchAction(action)
                    else -> Unit
                }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so this catch must come first.
                // Without it, cancelling the loop on a record switch would show up as an error
                // message.
                throw e
            } catch (e: Exception) {
                // A failed archive lifts the early lock set when it was queued.
                if (action is ArchiveAction) archivePending.value = false
                errorMessage.value = e.message
            } finally {
                // Runs on success, failure and cancellation alike, balancing the single increment
                // made in sendGridAction.
                pendingCount.value = pendingCount.value - 1
                isSyncing.value = false
            }
        }
    }

    LaunchedEffect(selectedRecordID, activeRecord?.mood) {
        selectedMood.value = activeRecord?.mood
    }

    // Closes pickers and editors that belong to another record
    LaunchedEffect(selectedRecordID, classroom?.id) {
        isSyncing.value = false
        moodPickerExpanded.value = false
        showArchiveDialog = false
        menuStudentId.value = null
        // After recreation with the same record and classroom, the saved note editor stays open.
        // It is closed only when it was opened for a different pair.
        if (noteRecordId.value != selectedRecordID || noteClassroomId != classroom?.id) {
            showNotesSheet = false
            noteRecordId.value = null
            noteClassroomId = null
            noteStudentId = null
        }
    }

    // Up to three other unarchived records of this classroom that have activity, taken in the
    // order of the records list before sorting.
    val recentRecords = records.asSequence()
        .filter { it.classroomId == classroom?.id && !it.isArchived && it.id != selectedRecordID && it.id in activeRecordIds }
        .take(3)
        .toList()
    // Tabs are shown oldest first. If the selected record is inactive or archived, only the other
    // records appear.
    val visibleRecords = (listOfNotNull(activeRecord) + recentRecords)
        .distinctBy { it.id }
        .sortedBy { it.createdAt }

    Column(modifier = Modifier.fillMaxSize().background(pageGradient)) {
        // Header with the record tabs
        Row(
            modifier = Modifier.fillMaxWidth().heightIn(min = if (autoFitColumns) 64.dp else 76.dp).padding(start = 18.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onBack, Modifier.size(44.dp))
            Spacer(Modifier.width(if (autoFitColumns) 10.dp else 18.dp))
            Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.Top) {
                for (record in visibleRecords) {
                    val isSelected = record.id == selectedRecordID
                    Column(
                        modifier = Modifier.weight(1f).clickable { onRecordSelected(record.id) },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // "今天" is shown for records created on the current calendar day in the
                        // default time zone.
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
                        // Unselected tabs keep a zero-width underline, so every tab keeps the same
                        // height.
                        Box(
                            Modifier.height(2.dp).fillMaxWidth(if (isSelected) 0.68f else 0f)
                                .clip(RoundedCornerShape(2.dp))
                                .background(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
            }
        }

        // An empty id means no record is selected.
        if (selectedRecordID.isEmpty()) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                EmptyStateView("请先新建一条点记事项", "新建后即可开始点记", Icons.Rounded.CheckCircle, null)
            }
        } else if (activeRecord != null || records.isEmpty()) {
            // Students without a state are passed to the filter as null.
            val filteredStudents = students.filter { filter.matches(stateMap[it.id]) }
            // The grid needs loading finished, a ready ViewModel and at least one student left
            // after filtering. Any other case shows the placeholder, which tells these cases
            // apart.
            if (!isLoading && viewModel.isReady.value && filteredStudents.isNotEmpty()) {
                BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth().background(contentGradient)) {
                    StudentGrid(
                        maxWidth = maxWidth,
                        isFiltered = isFiltered,
                        students = filteredStudents,
                        isLandscape = autoFitColumns,
                        isPhone = isPhone,
                        labelMode = studentLabelMode,
                        stateMap = stateMap,
                        isDark = isDark,
                        colorfulGradient = colorfulGradient,
                        mode = mode,
                        showStarCount = showStarCount,
                        showFlowerCount = showFlowerCount,
                        noteMap = noteMap,
                        isProcessing = isProcessing,
                        menuStudentId = menuStudentId.value,
                        onStudentTap = { studentId ->
                            handleStudentTap(
                                activeRecord, classroom, students, hapticEnabled, view, soundEnabled,
                                starLimitEnabled, starLimit, flowerLimitEnabled, flowerLimit,
                                menuStudentId, errorMessage, actions, pendingCount, studentId, mode,
                            )
                        },
                        onStudentLongPress = { studentId ->
                            handleStudentTap(
                                activeRecord, classroom, students, hapticEnabled, view, soundEnabled,
                                starLimitEnabled, starLimit, flowerLimitEnabled, flowerLimit,
                                menuStudentId, errorMessage, actions, pendingCount, studentId, mode,
                                decrement = true, longPress = true,
                            )
                        },
                        onStudentMenu = { menuStudentId.value = it },
                        onOpenNote = { studentId ->
                            noteRecordId.value = selectedRecordID
                            noteClassroomId = classroom?.id
                            noteStudentId = studentId
                        },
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
                        GridPlaceholder(
                            isLoading = isLoading,
                            isReady = viewModel.isReady.value,
                            hasStudents = students.isNotEmpty(),
                            filter = filter,
                        )
                    }
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 10.dp,
            ) {
                Column {
                    if (moodPickerExpanded.value) {
                        // A mood choice is ignored while the record is locked or no longer active.
                        MoodSelector(selectedMood.value) { mood ->
                            val record = activeRecord
                            if (record != null && !recordLocked) {
                                sendGridAction(actions, pendingCount, errorMessage, MoodAction(record.id, mood))
                            }
                        }
                    }
                    CheckGridBottomBar(
                        isLandscape = autoFitColumns,
                        isPhone = isPhone,
                        mode = mode,
                        filter = filter,
                        isFiltered = isFiltered,
                        completedCount = mDone,
                        starCount = mStarBalance,
                        flowerCount = mFlowerBalance,
                        noteCount = notes.size,
                        recordLocked = recordLocked,
                        isSyncing = isSyncing.value,
                        errorMessage = errorMessage.value,
                        selectedMood = selectedMood.value,
                        onModeChange = viewModel::setMode,
                        onFilterChange = viewModel::setFilter,
                        onToggleMoodPicker = { moodPickerExpanded.value = !moodPickerExpanded.value },
                        onShowNotes = { showNotesSheet = true },
                        onArchive = { showArchiveDialog = true },
                        onDismissError = { errorMessage.value = null },
                        batchActions = if (showBatchActions) {
                            {
                                // One whole-class button for each CheckMode.
                                CheckMode.entries.forEach { batchMode ->
                                    QuickBatchActionButton(batchMode, isLandscape = autoFitColumns) {
                                        val record = activeRecord
                                        val classroomId = classroom?.id
                                        // A batch needs an active, unlocked record in a known
                                        // classroom.
                                        if (record == null || recordLocked || classroomId == null) {
                                            errorMessage.value = "当前点记不可操作"
                                        } else {
                                            if (hapticEnabled) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                                            if (soundEnabled) view.playSoundEffect(SoundEffectConstants.CLICK)
                                            menuStudentId.value = null
                                            sendGridAction(
                                                actions, pendingCount, errorMessage,
                                                BatchAction(
                                                    selectedRecordID, classroomId, batchMode,
                                                    starLimitEnabled, starLimit, flowerLimitEnabled, flowerLimit,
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
                EmptyStateView("这条点记已不可点记", "记录已归档或已删除，可在记录页查看备注", Icons.Rounded.Archive, null)
            }
        }
    }

    if (showArchiveDialog) {
        AlertDialog(
            onDismissRequest = { showArchiveDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    showArchiveDialog = false
                    val classroomId = classroom?.id
                    if (classroomId == null) {
                        errorMessage.value = "当前点记不可操作"
                    } else if (sendGridAction(actions, pendingCount, errorMessage, ArchiveAction(selectedRecordID, classroomId))) {
                        archivePending.value = true
                    }
                }) { Text("归档") }
            },
            dismissButton = {
                TextButton(onClick = { showArchiveDialog = false }) { Text("取消") }
            },
            title = { Text("归档这条点记？") },
            text = { Text("归档后将不能继续点记") },
        )
    }

    if (showNotesSheet) {
        // The sheet is read-only when the record is missing, archived or compacted, or when the
        // classroom is missing or disabled.
        RecordNotesSheet(
            notes,
            activeRecord?.taskName ?: "",
            activeRecord?.let { formatRecordDate(it.createdAt) } ?: "",
            activeRecord == null || activeRecord.isArchived || activeRecord.compacted || !(classroom != null && !classroom.isDisabled),
            { showNotesSheet = false },
            { note: RecordStudentNoteEntity ->
                noteRecordId.value = note.recordId
                noteClassroomId = classroom?.id
                noteStudentId = note.studentId
            },
        )
    }

    val editingStudentId = noteStudentId
    // The editor is shown only for the record currently selected.
    if (editingStudentId != null && noteRecordId.value == selectedRecordID) {
        val student = students.firstOrNull { it.id == editingStudentId }
        val note = noteMap[editingStudentId]
        // When note is null, this check guarantees student is non-null, so the student!! fallbacks
        // below hold.
        if (student != null || note != null) {
            StudentNoteEditor(
                repository,
                noteRecordId.value!!,
                noteClassroomId ?: "",
                editingStudentId,
                note?.studentNumber ?: student!!.number,
                note?.studentNameSnapshot ?: student!!.name,
                note?.taskNameSnapshot ?: activeRecord?.taskName ?: "",
                note?.text ?: "",
                activeRecord == null || activeRecord.isArchived || activeRecord.compacted ||
                    !(classroom != null && !classroom.isDisabled) || student == null,
                {
                    // Clearing all three closes the editor.
                    noteRecordId.value = null
                    noteClassroomId = null
                    noteStudentId = null
                },
            )
        }
    }
}

/**
 * Returns true only when the action was queued. The count rises only then, so it matches the one
 * decrement per handled action.
 */
fun sendGridAction(
    actions: Channel<GridAction>,
    pendingCount: MutableState<Int>,
    errorMessage: MutableState<String?>,
    action: GridAction,
): Boolean {
    if (!actions.trySend(action).isFailure) {
        pendingCount.value = pendingCount.value + 1
        return true
    }
    errorMessage.value = "点记页面已切换，请重新操作"
    return false
}

/**
 * Handles taps and long presses alike. A long press is sent with decrement set.
 */
fun handleStudentTap(
    record: CheckRecordEntity?,
    classroom: ClassroomEntity?,
    students: List<StudentEntity>,
    hapticEnabled: Boolean,
    view: View,
    soundEnabled: Boolean,
    starLimitEnabled: Boolean,
    starLimit: Int,
    flowerLimitEnabled: Boolean,
    flowerLimit: Int,
    menuStudentId: MutableState<String?>,
    errorMessage: MutableState<String?>,
    actions: Channel<GridAction>,
    pendingCount: MutableState<Int>,
    studentId: String,
    mode: CheckMode,
    decrement: Boolean = false,
    longPress: Boolean = false,
) {
    // Checks the full student list, not the filtered one, and requires the record to be unarchived
    // and to belong to this classroom.
    if (record != null && !record.isArchived && record.classroomId == classroom?.id &&
        students.any { it.id == studentId }
    ) {
        menuStudentId.value = null
        // Feedback fires when the tap is queued, not when it is applied.
        if (hapticEnabled) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        }
        if (soundEnabled) {
            view.playSoundEffect(SoundEffectConstants.CLICK)
        }
        sendGridAction(
            actions, pendingCount, errorMessage,
            StudentTapAction(
                record.id, record.classroomId!!, studentId, mode, decrement, longPress,
                starLimitEnabled, starLimit, flowerLimitEnabled, flowerLimit,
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
    // Each label is also the mood value sent with MoodAction and compared against selected.
    val moods = listOf(
        "夯爆了" to Icons.Rounded.Whatshot, "NPC" to Icons.Rounded.SentimentSatisfied,
        "拉完了" to Icons.Rounded.Cloud,
    )
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 44.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
        for ((label, icon) in moods) {
            val isSelected = selected == label
            val bg = if (isSelected) primaryAccent().copy(alpha = 0.14f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f)
            Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(14.dp)).clickable { onMoodSelected(label) }.background(bg).padding(vertical = 5.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                val iconTint = if (isSelected) primaryAccent() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.56f)
                Icon(icon, contentDescription = label, tint = iconTint, modifier = Modifier.size(22.dp))
                val textColor = if (isSelected) primaryAccent() else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.68f)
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
    // This when has no else branch, so a new CheckMode entry will not compile until it gets an
    // icon here.
    val icon = when (mode) {
        CheckMode.Attendance -> Icons.Rounded.CheckCircle
        CheckMode.Star -> Icons.Rounded.Star
        CheckMode.Flower -> Icons.Rounded.Diamond
    }
    val color = ModeColor(mode)
    Column(
        modifier = Modifier.weight(1f).height(if (isLandscape) 54.dp else 62.dp).clip(RoundedCornerShape(14.dp)).clickable(onClick = onClick).background(color.copy(alpha = 0.12f)).padding(3.dp),
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center,
    ) {
        Icon(icon, contentDescription = "全班${mode.label}", tint = color, modifier = Modifier.size(if (isLandscape) 28.dp else 34.dp))
        Text("全班${mode.label}", fontSize = if (isLandscape) 10.sp else 11.sp, fontWeight = FontWeight.Bold, color = color, maxLines = 1)
    }
}

/**
 * Compares year and day of year in the default time zone, so a timestamp from the same day last
 * year is not today.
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
    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Sunday maps to index 0 and Saturday to
    // 6. The list needs at least seven entries.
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
    return Brush.linearGradient(listOf(base.copy(alpha = startAlpha), base.copy(alpha = endAlpha)))
}

/**
 * Every palette lists seven colours in Sunday-first order to match pickWeekdayColor. Unknown names
 * fall back to the last list.
 */
fun paletteColors(palette: String): List<Long> {
    return when (palette) {
        "ocean" -> listOf(0xFFB9D7F5, 0xFFA9E3D4, 0xFF9DDDEB, 0xFFAEC8F2, 0xFFC0B5F3, 0xFFA9D9ED, 0xFFB5E6D0)
        "bright" -> listOf(0xFF8BA7FF, 0xFFB8F078, 0xFF68D9EC, 0xFFFF87D0, 0xFFFFB56F, 0xFFC184F5, 0xFF63D9A0)
        "candy" -> listOf(0xFFFFD0D8, 0xFFFFE0A8, 0xFFD8F3B0, 0xFFBDEFE8, 0xFFC8D8FF, 0xFFE3C4F7, 0xFFFFC4A8)
        "studio" -> listOf(0xFF9CA3AF, 0xFF8993C7, 0xFF8FC6A9, 0xFFFFAE82, 0xFFED83A5, 0xFFA989E5, 0xFF65C7CC)
        else -> listOf(0xFFAABCF2, 0xFFC8F19F, 0xFF9DE1EF, 0xFFF0A8D0, 0xFFFFCAA0, 0xFFD0A9F1, 0xFF9EE4C2)
    }
}
