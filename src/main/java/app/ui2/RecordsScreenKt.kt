/*
 * Builds the records screen: a date-filter entry, records grouped under day headings, and the
 * dialogs for choosing a date filter and working with a record's notes. RecordsPage keeps the
 * filter choices in saveable state and turns the chosen DateFilterMode into a RecordDateBounds. It
 * filters and sorts the records, then groups them by day before the LazyColumn renders them.
 * Tapping the filter entry opens RecordDateFilterDialog, which edits a local copy of the mode and
 * dates and hands them back through onApply. Its date rows open the platform DatePickerDialog
 * through showDatePicker, which reports the chosen day as local-midnight millis.
 */
@file:JvmName("RecordsScreenKt")
package app.ui2

import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * One tappable row with a small caption above a bold value and a trailing arrow. The whole row,
 * padding included, is the click target, and it is at least 56dp tall.
 */
@Composable
fun RecordDateChoice(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = appMutedText(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            Text(
                value,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, Modifier.size(20.dp), appMutedText())
    }
}

@Composable
fun RecordDateFilterDialog(
    initialMode: DateFilterMode,
    initialStartMillis: Long,
    initialEndMillis: Long,
    onDismiss: () -> Unit,
    onApply: (DateFilterMode, Long, Long) -> Unit,
) {
    val context = LocalContext.current
    // These three values are remembered without keys, so they take the initial arguments only when
    // the dialog enters composition. Later changes to the arguments while it stays open are
    // ignored until it is closed and shown again.
    var mode by remember { mutableStateOf(initialMode) }
    var start by remember { mutableStateOf(initialStartMillis) }
    var end by remember { mutableStateOf(initialEndMillis) }
    val format = remember { SimpleDateFormat("yyyy年M月d日", Locale.getDefault()) }

    // Confirm hands back the edited mode and dates. The reset button also goes through onApply,
    // passing Last7Days with the current dates, so the caller applies it like any other choice.
    // Dismissing from outside calls onDismiss and keeps the previous filter.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("筛选记录", fontWeight = FontWeight.Bold) },
        text = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Lists every DateFilterMode in declaration order. Tapping one only changes the
                // local mode, and nothing reaches the caller until a button is pressed.
                DateFilterMode.entries.forEach { option ->
                    RecordDateModeRow(option.label, option == mode) { mode = option }
                }
                // A single day uses only start; end keeps whatever value it had and is passed back
                // unchanged.
                if (mode == DateFilterMode.CustomDay) RecordDateChoice("选择日期", format.format(Date(start))) { showDatePicker(context, start) { start = it } }
                if (mode == DateFilterMode.CustomRange) {
                    // Start and end are picked independently, so end may come before start;
                    // RecordsPage orders them when it builds the bounds.
                    RecordDateChoice("开始日期", format.format(Date(start))) { showDatePicker(context, start) { start = it } }
                    RecordDateChoice("结束日期", format.format(Date(end))) { showDatePicker(context, end) { end = it } }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onApply(mode, start, end) }) { Text("完成") } },
        dismissButton = { TextButton(onClick = { onApply(DateFilterMode.Last7Days, start, end) }) { Text("重置") } },
    )
}

/**
 * Opens the platform date picker preset to the day of currentMillis in the default zone. It
 * reports the chosen day as 00:00:00 of that day in the default zone. The month is zero-based both
 * in the picker callback and in GregorianCalendar, so it passes through unchanged; choosing the
 * 5th yields the millis for midnight at the start of the 5th.
 */
fun showDatePicker(context: Context, currentMillis: Long, onDateSelected: (Long) -> Unit) {
    val calendar = Calendar.getInstance().apply { timeInMillis = currentMillis }
    DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            onDateSelected(GregorianCalendar(year, month, dayOfMonth, 0, 0, 0).timeInMillis)
        },
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH],
    ).show()
}

/**
 * The search history after a search for [keyword]: a blank keyword leaves it unchanged, otherwise
 * the trimmed keyword moves to the front, once, and at most ten entries are kept.
 */
fun updateSearchHistory(history: List<String>, keyword: String): List<String> {
    val text = keyword.trim()
    if (text.isEmpty()) return history
    return (listOf(text) + history.filter { it != text }).take(10)
}

/** The current value of a date state, for the Java date-row actions. */
fun readLongValue(state: MutableState<Long>): Long = state.value


/**
 * Summary row for the current date filter. AllTime shows only the mode label, CustomDay shows the
 * start day, and every other mode shows the first and last day of the range.
 */
@Composable
fun RecordDateFilterEntry(
    mode: DateFilterMode,
    bounds: RecordDateBounds,
    onClick: () -> Unit,
) {
    // This is the start of the range, not necessarily today. The !! below assumes that only
    // AllTime leaves the bounds null, which is how RecordsPage builds them.
    val today = bounds.startInclusive
    val format = remember { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()) }
    // The end bound is exclusive, so one millisecond is taken off to show the last included day
    // rather than the following one. A range ending at midnight at the start of the 11th therefore
    // displays the 10th.
    val subtitle = when (mode) {
        DateFilterMode.CustomDay -> format.format(Date(today!!))
        DateFilterMode.AllTime -> null
        else -> "${format.format(Date(today!!))} → ${format.format(Date(bounds.endExclusive!! - 1))}"
    }
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Rounded.DateRange,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            // With no subtitle the label is the only line and uses the larger, stronger style;
            // otherwise it becomes a small caption above the dates.
            Text(
                mode.label,
                color = if (subtitle == null) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = if (subtitle == null) 14.sp else 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            subtitle?.let {
                Text(
                    it,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Icon(
            Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = appMutedText(),
        )
    }
}



/**
 * Selectable option row used by the filter dialog. The check icon appears only on the selected
 * row, and its content description announces the selected state.
 */
@Composable
fun RecordDateModeRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            fontSize = 15.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.weight(1f),
        )
        if (selected) {
            Icon(
                Icons.Rounded.Check,
                contentDescription = "已选择",
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
fun RecordDayHeading(dayStart: Long) {
    // Locale.CHINA is fixed so the weekday name matches the Chinese date pattern whatever the
    // device locale is; the time zone is the default one.
    val format = remember { SimpleDateFormat("yyyy年M月d日 EEEE", Locale.CHINA) }
    val text = format.format(Date(dayStart))
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 2.dp, top = 4.dp),
        color = appMutedText(),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
    )
}
/**
 * Holds all page state, derives the date window and the visible, day-grouped records on every
 * recomposition, and shows whichever dialogs their state values call for. The dialogs appear after
 * the list, so they sit on top of it.
 */
@Composable fun RecordsPage(records: List<RecordSummary>, classrooms: List<ClassroomEntity>, selectedClassroom: ClassroomEntity?, onClassroomSelected: (ClassroomEntity?) -> Unit, onOpenRecord: (RecordSummary) -> Unit, repo: ClassCheckRepository, weekdayColors: List<Long>) {
    val scope = rememberCoroutineScope()
    val confirmRecordState = remember { mutableStateOf<RecordSummary?>(null) }
    var confirmRecord by confirmRecordState
    var confirmBusy by remember { mutableStateOf(false) }
    var operationError by remember { mutableStateOf<String?>(null) }
    val detailRecordState = remember { mutableStateOf<RecordSummary?>(null) }
    var detailRecord by detailRecordState
    // Saveable state survives recreation. editTarget holds a record id rather than the record, so
    // editRecord is looked up again in the current list and becomes null if that record is gone.
    val editTargetState = rememberSaveable { mutableStateOf<String?>(null) }
    var editTarget by editTargetState
    val selectedNoteStudentIdState = rememberSaveable { mutableStateOf<String?>(null) }
    var selectedNoteStudentId by selectedNoteStudentIdState
    val editRecord = records.firstOrNull { it.id == editTarget }
    val notesRecordId = editTarget.orEmpty()
    // Keyed on the record id, so a new flow is collected only when the target changes; until it
    // emits, the notes list is empty.
    val allNotes by remember(notesRecordId) { repo.notesForRecord(notesRecordId) }.collectAsState(emptyList())
    val bulkNoteRecordState = remember { mutableStateOf<RecordSummary?>(null) }
    var bulkNoteRecord by bulkNoteRecordState
    val bulkNoteTextState = remember { mutableStateOf("") }
    var bulkNoteText by bulkNoteTextState
    val keywordState = remember { mutableStateOf("") }
    val keyword by keywordState
    // Search history lives in a private preferences file under the key history, stored as
    // a JSON array of strings.
    val ctx = LocalContext.current; val sp = remember(ctx) { ctx.getSharedPreferences("classcheck.recordSearch", Context.MODE_PRIVATE) }
    // A missing entry reads as an empty array, and any parse failure falls back to an empty list
    // instead of throwing.
    val searchHistory = remember(sp) { mutableStateOf<List<String>>(runCatching { val a=JSONArray(sp.getString("history","[]")); (0 until a.length()).map{a.getString(it)} }.getOrDefault(emptyList())) }
    val pendingHistory = updateSearchHistory(searchHistory.value, keyword)
    // Holds the latest computed history so the dispose callback below writes the newest value, not
    // the one captured when the effect started.
    val latestHistory = rememberUpdatedState(pendingHistory)
    val typedEntry = remember { mutableStateOf("") }
    // Runs again on each keyword change. Blank keywords are not saved, and each non-blank one is
    // written back at once as JSON, taking the place of the previous keyword it extends or shortens.
    LaunchedEffect(keyword) {
        val previous = typedEntry.value
        val typed = keyword.trim()
        typedEntry.value = typed
        if (keyword.isNotBlank()) {
            val replacesPrevious = previous.isNotEmpty() && (typed.startsWith(previous) || previous.startsWith(typed))
            val base = if (replacesPrevious) searchHistory.value.filter { it != previous } else searchHistory.value
            searchHistory.value = updateSearchHistory(base, keyword)
            sp.edit().putString("history", JSONArray(searchHistory.value).toString()).apply()
        }
    }
    // Saves once more when sp changes or the page leaves composition, so the stored history
    // matches the last computed value.
    DisposableEffect(sp) {
        onDispose { sp.edit().putString("history", JSONArray(latestHistory.value).toString()).apply() }
    }
    val classCollectionState = rememberSaveable { mutableStateOf("active") }
    val classCollection by classCollectionState
    // Any value other than these two means the normal collection of active, non-archived records.
    val archivedMode = classCollection == "archived"; val deletedMode = classCollection == "deleted"
    val today = dayRange(System.currentTimeMillis()).start
    val selectedModeState = rememberSaveable { mutableStateOf("") }
    var selectedMode by selectedModeState
    // The custom dates default to the value from the line above and are saved across recreation,
    // so a custom filter survives rotation.
    var rangeStart by rememberSaveable { mutableStateOf(today) }
    var rangeEnd by rememberSaveable { mutableStateOf(today) }
    val modePanelVisibleState = rememberSaveable { mutableStateOf(false) }
    var modePanelVisible by modePanelVisibleState
    // Modes are stored by enum name; an empty or unknown name falls back to Last7Days.
    val dateMode = DateFilterMode.entries.firstOrNull { it.name == selectedMode } ?: DateFilterMode.Last7Days
    val now = System.currentTimeMillis()
    val zone = TimeZone.getDefault()
    // AllTime has no bounds at all. A null on either side means that side is not checked during
    // filtering.
    val dateBounds = if (dateMode == DateFilterMode.AllTime) {
        RecordDateBounds(null, null)
    } else {
        val todayBounds = dayRange(now, zone)
        val days = when (dateMode) {
            DateFilterMode.Last7Days -> 7
            DateFilterMode.Last30Days -> 30
            DateFilterMode.Last90Days -> 90
            else -> 0
        }
        if (days > 0) {
            // The range ends with today, so it starts days - 1 days before today's start.
            val calendar = Calendar.getInstance(zone)
            calendar.timeInMillis = todayBounds.start
            // The calendar moves by calendar days in the given zone, so month and year boundaries
            // are handled. For Last7Days with today on the 10th, the start becomes midnight on the
            // 4th.
            calendar.add(Calendar.DAY_OF_YEAR, -(days - 1))
            RecordDateBounds(calendar.timeInMillis, todayBounds.end)
        } else if (dateMode == DateFilterMode.CustomDay) {
            val dayBounds = dayRange(rangeStart, zone)
            RecordDateBounds(dayBounds.start, dayBounds.end)
        } else {
            // Ordering the two picks keeps the range valid even when the end date was chosen
            // before the start. Both whole days are included.
            val first = minOf(rangeStart, rangeEnd)
            val last = maxOf(rangeStart, rangeEnd)
            RecordDateBounds(dayRange(first, zone).start, dayRange(last, zone).end)
        }
    }
    // Deleted mode shows only records without a classroom; the other modes start from the full
    // list.
    val visible = if (deletedMode) records.filter { it.classroomId == null } else records
    // The classroom selection applies only to the normal collection.
    val classroomFilter = if (!archivedMode && !deletedMode && selectedClassroom != null) selectedClassroom.id else null
    val searchText = keyword.trim()
    // The filters run in order. The collection filter comes first: deleted keeps both archived and
    // active records, archived keeps only archived ones, and otherwise only active ones stay. Next
    // come the classroom filter and the half-open date window [start, end). Last is a
    // case-insensitive substring match on the task or classroom name, as the search field offers,
    // applied only when the trimmed keyword is not empty. Results are newest first.
    val filteredRecords = visible.asSequence().filter(RecordArchiveFilter(deletedMode, archivedMode)).filter { classroomFilter == null || it.classroomId == classroomFilter }.filter { (dateBounds.startInclusive == null || it.createdAt >= dateBounds.startInclusive) && (dateBounds.endExclusive == null || it.createdAt < dateBounds.endExclusive) }.filter { searchText.isEmpty() || it.taskName.contains(searchText, ignoreCase = true) || it.classroom.contains(searchText, ignoreCase = true) }.sortedByDescending { it.createdAt }.toList()
    // Recomputed only when the filtered list differs from the previous one. The TreeMap's
    // descending comparator puts the newest day first, and each day's records are sorted newest
    // first.
    val grouped = remember(filteredRecords) {
        val groupZone = TimeZone.getDefault()
        val byDay = TreeMap<Long, List<RecordSummary>>(compareByDescending<Long> { it })
        byDay.putAll(filteredRecords.groupBy { dayRange(it.createdAt, groupZone).start })
        byDay.map { (day, list) -> RecordDayGroup(day, list.sortedByDescending { it.createdAt }) }
    }

    // The filter card comes first, then the classroom selector (or the archived-scope label), the
    // heading with the date filter, and one heading item per day followed by its records.
    LazyColumn(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        content = RecordsLazyListContent(
            archivedMode, deletedMode, filteredRecords, grouped, searchHistory, pendingHistory, classCollectionState, keywordState,
            classrooms, selectedClassroom, onClassroomSelected, dateMode, dateBounds, modePanelVisibleState, records, selectedModeState,
            weekdayColors, onOpenRecord, editTargetState, selectedNoteStudentIdState, detailRecordState, confirmRecordState,
            bulkNoteRecordState, bulkNoteTextState,
        ),
    )
    // Applying stores the mode by name along with both dates, then hides the dialog; dismissing
    // only hides it.
    if (modePanelVisible) RecordDateFilterDialog(dateMode, rangeStart, rangeEnd, { modePanelVisible = false }) { mode, start, end -> selectedMode = mode.name; rangeStart = start; rangeEnd = end; modePanelVisible = false }
    confirmRecord?.let { target ->
        AlertDialog(
            onDismissRequest = { if (!confirmBusy) confirmRecord = null },
            confirmButton = {
                TextButton(
                    enabled = !confirmBusy,
                    onClick = {
                        confirmBusy = true
                        scope.launch {
                            try {
                                repo.deleteRecord(target.id)
                                confirmRecord = null
                            } catch (error: Exception) {
                                operationError = error.message ?: error.toString()
                            } finally {
                                confirmBusy = false
                            }
                        }
                    },
                ) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { if (!confirmBusy) confirmRecord = null }) { Text("取消") } },
            title = { Text("删除记录") },
            text = { RecordSummaryContent(2, target) },
        )
    }
    operationError?.let { message ->
        AlertDialog(
            onDismissRequest = { operationError = null },
            confirmButton = { TextButton(onClick = { operationError = null }) { Text("确定") } },
            title = { Text("操作失败") },
            text = { Text(message) },
        )
    }
    bulkNoteRecord?.let { target ->
        AlertDialog(
            onDismissRequest = { bulkNoteRecord = null },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch {
                        try {
                            repo.addNoteToAllRecordStudents(target, bulkNoteText)
                            bulkNoteRecord = null
                            bulkNoteText = ""
                        } catch (error: Exception) {
                            operationError = error.message ?: error.toString()
                        }
                    }
                }) { Text("完成") }
            },
            dismissButton = { TextButton(onClick = { bulkNoteRecord = null }) { Text("取消") } },
            title = { Text("批量添加备注") },
            text = { OutlinedTextField(value = bulkNoteText, onValueChange = { bulkNoteText = it }) },
        )
    }
    detailRecord?.let { target ->
        AlertDialog(
            onDismissRequest = { detailRecord = null },
            confirmButton = { TextButton(onClick = { detailRecord = null }) { Text("关闭") } },
            dismissButton = {
                TextButton(onClick = {
                    editTarget = target.id
                    selectedNoteStudentId = null
                    detailRecord = null
                }) { Text("查看备注") }
            },
            title = { RecordSummaryContent(0, target) },
            text = { RecordSummaryContent(1, target) },
        )
    }
    if (editRecord != null) {
        // The students of the record's classroom are collected so each note can be checked against
        // the classroom's current members.
        val students by remember(editRecord.classroomId) { repo.studentsForClassroom(editRecord.classroomId ?: "") }.collectAsState(emptyList())
        // Notes are read-only once the record is archived or its classroom is gone or disabled.
        val notesReadOnly = editRecord.isArchived || editRecord.classroomId == null || classrooms.none { it.id == editRecord.classroomId && !it.isDisabled }
        // Choosing a student in the notes list stores that student's id. Closing the list clears
        // both the target record and the chosen student.
        RecordNotesDialog(allNotes, editRecord.taskName, editRecord.dateLabel, notesReadOnly, { editTarget = null; selectedNoteStudentId = null }) { selectedNoteStudentId = it.studentId }
        val studentId = selectedNoteStudentId
        if (studentId != null) {
            // If the chosen student has no note, the editor is not shown.
            val note = allNotes.firstOrNull { it.studentId == studentId }
            if (note != null) {
                // A single note is also read-only when its student is not among the classroom's
                // current students.
                val noteReadOnly = notesReadOnly || students.none { it.id == note.studentId }
                RecordNoteEditorDialog(
                    repo,
                    note.recordId,
                    editRecord.classroomId ?: "",
                    note.studentId,
                    note.studentNumber,
                    note.studentNameSnapshot,
                    note.taskNameSnapshot,
                    note.text,
                    noteReadOnly,
                    { selectedNoteStudentId = null },
                )
            }
        }
    }
}
