@file:JvmName("CheckScreenKt")

/*
 * Builds the Compose pages for checking a class: a class home page with the record calendar, a
 * new-record form, a class selection page, a selectable class card, and a weekday colour editor.
 * Each page keeps its own local and saveable state, derives formatters and titles, and hands state
 * holders and callbacks to a matching content composable inside pageColumn, so the composables
 * here own state while the content functions render it and write it back. The two Savers let a
 * MutableState holding a Long or a String survive saved-instance restoration.
 */
package app.ui2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.AppEmptyView
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Saves only the raw Long and wraps it in a fresh mutableStateOf on restore, so observers after
 * restoration watch a new state object.
 */
val longSaver = Saver<MutableState<Long>, Long>(save = { it.value }, restore = { mutableStateOf(it) })

val stringSaver = Saver<MutableState<String>, String>(save = { it.value }, restore = { mutableStateOf(it) })

/**
 * Derives the page title and record counters from the given lists and forwards everything the
 * calendar and record list need to CheckClassHomeContent.
 */
@Composable
fun CheckClassHomePage(
    currentDateMillis: Long,
    selectedDateMillis: Long,
    showToday: Boolean,
    onCalendarDateSelected: (Long) -> Unit,
    repository: ClassCheckRepository,
    classroom: ClassroomEntity,
    students: List<StudentEntity>,
    studentLabelMode: LabelMode,
    records: List<CheckRecordEntity>,
    states: List<StudentCheckStateEntity>,
    allRecordStates: List<StudentCheckStateEntity>,
    selectedRecordID: String,
    weekdayColors: List<Long>,
    onBack: () -> Unit,
    onRecordSelected: (String) -> Unit,
    onNewRecord: () -> Unit
) {
    val context = LocalContext.current
    val timezoneID = TimeZone.getDefault().id
    // Keyed on the default locale and the time-zone ID, so a new formatter is built when either
    // changes. The pattern does not zero-pad, so month 3 day 5 renders as 3月5日.
    val monthDayFormatter = remember(Locale.getDefault(), timezoneID) { SimpleDateFormat("yyyy年M月d日", Locale.getDefault()) }
    val monthOnlyFormatter = remember(Locale.getDefault(), timezoneID) { SimpleDateFormat("yyyy年M月", Locale.getDefault()) }
    val isToday = isSameDay(selectedDateMillis, currentDateMillis)
    // When isToday is true the title is fixed text; otherwise the selected day is formatted and
    // the suffix is appended.
    val pageTitle = if (isToday) "今日点记" else "${monthDayFormatter.format(Date(selectedDateMillis))}点记"
    // These holders use plain remember rather than rememberSaveable, so they reset to their
    // initial values when the activity is recreated.
    val checkMode = remember { mutableStateOf(CheckMode.Completion) }
    val showCalendar = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val searchText = remember { mutableStateOf("") }
    val focusErrorMessage = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    val orientation = LocalConfiguration.current.orientation
    // With an empty states list, all three totals are 0.
    val checkedCount = states.count { it.isCompleted }
    val totalStars = states.sumOf { it.starCount }
    val totalFlowers = states.sumOf { it.flowerCount }

    pageColumn {
        CheckClassHomeContent(
            title = pageTitle,
            onBack = onBack,
            classroom = classroom,
            selectedDate = selectedDateMillis,
            onCalendarDateSelected = onCalendarDateSelected,
            monthOnlyFormatter = monthOnlyFormatter,
            context = context,
            currentDateMillis = currentDateMillis,
            weekdayColors = weekdayColors,
            records = records,
            showToday = showToday,
            onNewRecord = onNewRecord,
            allRecordStates = allRecordStates,
            students = students,
            studentLabelMode = studentLabelMode,
            onRecordSelected = onRecordSelected
        )()
    }
}

/**
 * Holds the editable title, date and time for a new record and passes the mutable holders to
 * NewRecordContent, which reads and writes them.
 */
@Composable
fun NewRecordPage(
    currentDateMillis: Long,
    initialDateMillis: Long?,
    classroomId: String,
    repository: ClassCheckRepository,
    classroom: ClassroomEntity,
    students: List<StudentEntity>,
    records: List<CheckRecordEntity>,
    onBack: () -> Unit,
    onStart: (String, Long?) -> Unit
) {
    val context = LocalContext.current
    val timezoneID = TimeZone.getDefault().id
    val dateFormatter = remember(Locale.getDefault(), timezoneID) { SimpleDateFormat("yyyy年M月d日", Locale.getDefault()) }
    val timeFormatter = remember(Locale.getDefault(), timezoneID) { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    // Saved across recreation and keyed on classroomId, so switching to another classroom starts
    // with an empty title.
    val title = rememberSaveable(classroomId) { mutableStateOf("") }
    val hasManuallySelectedDate = remember { mutableStateOf(false) }
    val showTimePicker = remember { mutableStateOf(false) }
    // initialDateMillis is read only when this state is first created for a classroomId. Later
    // changes to that parameter do not overwrite a date already held here.
    val selectedRecordDateMillis = rememberSaveable(classroomId) { mutableStateOf<Long?>(initialDateMillis) }
    // Stays null until a date is chosen, and the day then falls back to currentDateMillis.
    val selectedRecordDay = selectedRecordDateMillis.value?.let { startOfDay(it) }
    val selectedRecordTimeMillis = rememberSaveable(classroomId) { mutableStateOf<Long?>(null) }
    // Combine the chosen day with the chosen time of day
    val selectedTime = Calendar.getInstance()
    // Recomputed on every recomposition. A missing day or time each falls back to
    // currentDateMillis on its own, so choosing only a time still yields a full timestamp.
    selectedTime.timeInMillis = combineDayAndTime(
        selectedRecordDay ?: currentDateMillis,
        selectedRecordTimeMillis.value ?: currentDateMillis
    )
    val scope = rememberCoroutineScope()
    pageColumn {
        NewRecordPage(
            onBack = onBack,
            title = title,
            classroom = classroom,
            context = context,
            selectedDateMillis = selectedRecordDateMillis,
            selectedTime = selectedTime,
            selectedTimeMillis = selectedRecordTimeMillis,
            dateFormatter = dateFormatter,
            timeFormatter = timeFormatter,
            selectedRecordDay = selectedRecordDay,
            records = records,
            scope = scope,
            repository = repository,
            students = students,
            onStart = onStart
        )()
    }
}

@Composable
fun CheckSelectionPage(
    classrooms: List<ClassroomEntity>,
    selectedClassroom: ClassroomEntity?,
    onClassroomSelected: (ClassroomEntity) -> Unit
) {
    // Unlike the other pages, this one passes history = false to pageColumn.
    pageColumn(history = false) { CheckSelectionContent(classrooms, selectedClassroom, onClassroomSelected) }
}

/**
 * The class picker: an empty-state notice without classes, otherwise the class cards laid out to
 * fill the height left on the page.
 */
@Composable
private fun CheckSelectionContent(
    classrooms: List<ClassroomEntity>,
    selectedClassroom: ClassroomEntity?,
    onClassroomSelected: (ClassroomEntity) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.weight(1f).fillMaxWidth()) {
            if (classrooms.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    AppEmptyView("还没有班级", "创建班级后即可开始点记", Icons.Rounded.Groups, Modifier)
                }
            } else {
                BoxWithConstraints(Modifier.weight(1f).fillMaxWidth()) {
                    ClassroomListLambda(classrooms, selectedClassroom, onClassroomSelected)(this)
                }
            }
        }
    }
}

/**
 * Body of a class card: the class avatar, its name and its school year, the name shrinking on
 * short cards.
 */
@Composable
private fun ClassroomCardContent(classroom: ClassroomEntity, isActive: Boolean, scope: BoxWithConstraintsScope) {
    val compact = scope.maxHeight < 96.dp
    Column(verticalArrangement = Arrangement.spacedBy(if (compact) 4.dp else 8.dp)) {
        ClassroomAvatar(classroom.avatarUri, Modifier.size(if (compact) 28.dp else 40.dp).roundedClip(10.dp))
        Text(
            classroom.name,
            color = if (isActive) appTeal() else MaterialTheme.colorScheme.onSurface,
            fontSize = if (compact) 16.sp else 20.sp,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Text(classroom.schoolYear, color = appMutedText(), fontSize = 12.sp, maxLines = 1)
    }
}

/**
 * Active and inactive cards differ only in colour and border. Active cards get a 14% teal fill and
 * a 2dp border at 55% teal; inactive cards get the surface colour and a 1dp outline at 35%.
 */
@Composable
fun ClassHomeCard(
    classroom: ClassroomEntity,
    isActive: Boolean,
    cardHeight: Dp,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val cornerRadius = 22.dp
    // Modifier order matters here. background, border and clickable come after roundedClip,
    // animateContentSize uses a 260 ms tween, and padding is innermost so only the content is
    // inset.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(cardHeight)
            .roundedClip(cornerRadius)
            .background(if (isActive) appTeal().copy(alpha = 0.14f) else MaterialTheme.colorScheme.surface)
            .border(
                width = if (isActive) 2.dp else 1.dp,
                color = if (isActive) appTeal().copy(alpha = 0.55f) else MaterialTheme.colorScheme.outline.copy(alpha = 0.35f),
                shape = RoundedCornerShape(cornerRadius)
            )
            .clickable(onClick = onClick)
            .animateContentSize(tween(260))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Passes the BoxWithConstraints scope so the card content can size itself from the card's
        // measured bounds.
        BoxWithConstraints(Modifier.fillMaxSize()) { ClassroomCardContent(classroom, isActive, this) }
        // The check icon is drawn at the top end only when the card is active, overlapping the
        // content, and its text serves as the accessibility description.
        if (isActive) Icon(
            Icons.Rounded.CheckCircle,
            "已选择",
            Modifier
                .align(Alignment.TopEnd)
                .size(24.dp),
            appTeal()
        )
    }
}

/**
 * Supplies labels, preset colours and the expanded flag of the day-colour card to
 * WeekdayColorContent, which reports palette and custom-colour changes through the callbacks.
 * Colours are ARGB Long values, as stored in customWeekdayColors.
 */
@Composable
fun WeekdayColorPage(
    selectedPalette: String,
    customColors: List<Long>,
    onPaletteSelected: (String) -> Unit,
    onCustomColorsChanged: (List<Long>) -> Unit,
    onBack: () -> Unit
) {
    // Ordered from Sunday to Saturday, indices 0 to 6.
    val weekdayLabels = listOf("日", "一", "二", "三", "四", "五", "六")
    // Starts collapsed, and is saved across recreation.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // Eight Long literals are passed unchanged to the content composable.
    val presetColors = listOf(
        0xFF8BA7FF,
        0xFFB8F078,
        0xFF68D9EC,
        0xFFFF87D0,
        0xFFFFB56F,
        0xFFC184F5,
        0xFF63D9A0,
        0xFF9CA3AF
    )
    pageColumn {
        WeekdayColorContent(onBack,
            onPaletteSelected,
            selectedPalette,
            customColors,
            expanded,
            weekdayLabels,
            presetColors,
            onCustomColorsChanged)()
    }
}
