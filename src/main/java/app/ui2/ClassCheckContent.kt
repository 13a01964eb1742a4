package app.ui2

import android.content.Context
import android.content.SharedPreferences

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.gemini.GeminiRequestAction
import app.launcher.Navigator
import app.nav.AppNavigationRail
import app.nav.TabBarItem
import app.nav.appBoundary

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.DashboardState

/**
 * A composable function object taking the PaddingValues handed to content slots. State handles are
 * read through .value inside invoke, so those reads are tracked and trigger recomposition. The
 * plain Boolean, Long, Int and String values stay fixed for the life of each instance.
 */
class ClassCheckContent(
    val isExpanded: Boolean,
    val isPanelVisible: Boolean,
    val selectedTab: MutableState<ActionKind>,
    val classroom: ClassroomEntity?,
    val selectedClass: MutableState<List<String>?>,
    val viewMode: MutableState<NodeNavigator>,
    val sessionId: Long,
    val endTime: Long,
    val courseCode: String,
    val itemCache: MutableState<HashMap<String, List<Map<String, Any>>>>,
    val repository: ClassCheckRepository,
    val items: List<String>,
    val query: MutableState<String>,
    val selectedDate: MutableState<Long>,
    val ownerId: Long?,
    val isEnabled: Boolean,
    val pageSize: Int,
    val isRefreshing: Boolean,
    val limit: Int,
    val screenState: MutableState<NavigationViewModel>,
    val context: Context,
    val preferences: SharedPreferences,
    val apiService: GeminiRequestAction,
    val onRefresh: Navigator,
    val onSignOut: Navigator,
    val students: State<List<StudentEntity>>,
    val sessionList: MutableState<List<SessionEntity>>,
    val selectedSession: MutableState<SessionEntity?>,
    val attendance: State<List<AttendanceSummaryEntity>>,
    val history: State<List<HistoryEntity>>,
    val schedule: State<List<ScheduleEntity>>,
    val isEditing: MutableState<Boolean>,
    val reports: State<List<ReportEntity>>,
    val isSyncing: MutableState<Boolean>,
    val notificationsEnabled: MutableState<Boolean>,
    val isLocked: MutableState<Boolean>,
    val isMuted: MutableState<Boolean>,
    val isVisible: MutableState<Boolean>,
    val isChecked: MutableState<Boolean>,
    val isHighlighted: MutableState<Boolean>,
    val dashboard: State<DashboardState?>,
    val announcements: State<List<AnnouncementEntity>>,
    val rosterList: State<List<RosterEntity>>,
    val roster: State<List<String>>,
    val roomList: State<List<RoomEntity>>,
    val groups: State<List<GroupEntity>>,
    val invites: State<List<InviteEntity>>,
    val archived: State<List<ArchiveEntity>>,
    val isProcessing: MutableState<Boolean>,
    val dialogState: MutableState<PreferenceOption>,
    val title: MutableState<String>,
    val selectedIds: MutableState<List<String>>,
    val message: MutableState<String>
) : @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Padding is applied and then consumed, so children that read window insets do not add the
        // same space a second time.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .padding(padding)
                .consumeWindowInsets(padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The rail appears only when both flags are true. Otherwise the tab changes only
            // through the page callbacks below.
            if (isExpanded && isPanelVisible) {
                Box(modifier = Modifier.appBoundary()) {
                    // Tabs follow ActionKind declaration order, and only Check gets its own
                    // highlight color.
                    val tabs = ActionKind.entries.map { tab ->
                        TabBarItem(
                            id = tab.name,
                            label = tab.label,
                            icon = tab.icon,
                            activeColor = if (tab == ActionKind.Check) checkColor() else MaterialTheme.colorScheme.primary
                        )
                    }

                    // Tab ids are the enum names, so valueOf round-trips them. An id that names no
                    // ActionKind entry makes valueOf throw IllegalArgumentException.
                    AppNavigationRail(
                        items = tabs,
                        activeId = selectedTab.value.name,
                        onTabSelected = { id -> selectedTab.value = ActionKind.valueOf(id) }
                    )
                }
            }

            // Only ordinals 0 to 4 have a page. An ActionKind with a sixth entry reaches the else
            // branch and throws NoWhenBranchMatchedException. weight(1f) gives this box all the
            // width the rail leaves over.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.background)
            ) {
                // Tabs are matched by their position in ActionKind.
                when (selectedTab.value.ordinal) {
                    // Keying on viewMode throws away the remembered state of the previous page
                    // whenever the mode changes, so a page never reopens with leftover input from
                    // its last visit.
                    0 -> key(viewMode.value) {
                        when (viewMode.value) {
                            NodeNavigator.Selection -> checkSelectionPage(
                                students.value,
                                classroom,
                                { selected ->
                                    selectedClass.value = selected
                                    // Picking a class always lands on Home. The cache flag for
                                    // courseCode decides what Home is told about cached entries.
                                    viewMode.value = NodeNavigator.Home
                                },
                            )

                            // The cache is replaced with a copy that holds the new entry rather
                            // than changed in place, so the write goes through the MutableState
                            // setter and is observed. A put on the current map would not notify
                            // the state.
                            NodeNavigator.Home -> classHomePage(
                                sessionId,
                                endTime,
                                itemCache.value.containsKey(courseCode),
                                { entries ->
                                    itemCache.value = HashMap(itemCache.value).apply { put(courseCode, entries) }
                                },
                                repository,
                                classroom,
                                sessionList.value,
                                selectedSession.value,
                                attendance.value,
                                history.value,
                                schedule.value,
                                query.value,
                                items,
                                { viewMode.value = NodeNavigator.Selection },
                                { text ->
                                    query.value = text
                                    // Opening Task from Home stamps the current time as the date.
                                    // Task later supplies its own date when moving to Edit.
                                    selectedDate.value = System.currentTimeMillis()
                                    viewMode.value = NodeNavigator.Task
                                },
                                { viewMode.value = NodeNavigator.Edit },
                            )

                            // Leaving Task by saving removes courseCode from the cache, so
                            // classHomePage next receives false for containsKey(courseCode).
                            NodeNavigator.Task -> newRecordPage(
                                sessionId,
                                ownerId,
                                courseCode,
                                repository,
                                classroom,
                                sessionList.value,
                                attendance.value,
                                { viewMode.value = NodeNavigator.Home },
                                { text, date ->
                                    itemCache.value = HashMap(itemCache.value).apply { remove(courseCode) }
                                    query.value = text
                                    selectedDate.value = date
                                    // The text and date come from the record just created. The
                                    // query and date are set before the mode change, so Edit opens
                                    // with both already in place.
                                    viewMode.value = NodeNavigator.Edit
                                },
                            )

                            NodeNavigator.Edit -> CheckGridPage(
                                repository,
                                classroom,
                                sessionList.value,
                                isEditing.value,
                                attendance.value,
                                history.value,
                                reports.value,
                                schedule.value,
                                query.value,
                                isSyncing.value,
                                selectedSession.value,
                                notificationsEnabled.value,
                                isLocked.value,
                                isMuted.value,
                                isEnabled,
                                pageSize,
                                isRefreshing,
                                limit,
                                isVisible.value,
                                isChecked.value,
                                isHighlighted.value,
                                items,
                                { text -> query.value = text },
                                {
                                    // Leaving Edit clears the date to 0L and returns to Selection,
                                    // then switches the tab to Check. Because viewMode is already
                                    // Selection, that tab opens on the class picker.
                                    selectedDate.value = 0L
                                    viewMode.value = NodeNavigator.Selection
                                    selectedTab.value = ActionKind.Check
                                },
                            )
                        }
                    }

                    // The first callback only records the selection. The second also clears the
                    // query, stamps the current time, and opens the Check tab on Home.
                    1 -> DashboardComposables(
                        dashboard.value,
                        announcements.value,
                        rosterList.value,
                        schedule.value,
                        roster.value,
                        roomList.value,
                        students.value,
                        classroom,
                        repository,
                        items,
                        { selected -> selectedClass.value = selected },
                        { selected ->
                            selectedClass.value = selected
                            query.value = ""
                            selectedDate.value = System.currentTimeMillis()
                            selectedTab.value = ActionKind.Check
                            viewMode.value = NodeNavigator.Home
                        },
                    )

                    // Same as the dashboard jump, except it opens the Check tab on Task, so a new
                    // record starts for the chosen class.
                    2 -> RecordsPage(
                        rosterList.value + groups.value,
                        students.value,
                        classroom,
                        { selected -> selectedClass.value = selected },
                        { selected ->
                            selectedClass.value = selected
                            query.value = ""
                            selectedDate.value = System.currentTimeMillis()
                            selectedTab.value = ActionKind.Check
                            viewMode.value = NodeNavigator.Task
                        },
                        repository,
                        items,
                    )

                    // The extra list joins active students with archived ones. The first student
                    // list is also passed unchanged.
                    3 -> RewardsPage(
                        invites.value,
                        roster.value,
                        roomList.value,
                        students.value,
                        classroom,
                        { selected -> selectedClass.value = selected },
                        students.value + archived.value,
                        repository,
                    )

                    // The last tab has its own sub-navigation in screenState. Every sub-page's
                    // back callback returns to Main, and Main is the only page that moves
                    // elsewhere.
                    4 -> when (screenState.value) {
                        NavigationViewModel.Main -> MinePage(
                            dashboard.value,
                            students.value,
                            repository,
                            { screenState.value = NavigationViewModel.ProfileEdit },
                            { screenState.value = NavigationViewModel.Settings },
                            { screenState.value = NavigationViewModel.Growth },
                            { screenState.value = NavigationViewModel.Stats },
                            { screenState.value = NavigationViewModel.System },
                            { screenState.value = NavigationViewModel.About },
                        )

                        NavigationViewModel.ProfileEdit -> profileEditPage(
                            context,
                            { screenState.value = NavigationViewModel.Main },
                        )

                        NavigationViewModel.Settings -> ClassManagementPage(
                            students.value,
                            classroom,
                            sessionList.value,
                            archived.value,
                            repository,
                            { selected -> selectedClass.value = selected },
                            { screenState.value = NavigationViewModel.Main },
                        )

                        NavigationViewModel.Growth -> CareerPage(
                            dashboard.value,
                            rosterList.value + groups.value,
                            { screenState.value = NavigationViewModel.Main },
                        )

                        NavigationViewModel.Stats -> statsCenterPage(
                            repository,
                            students.value + archived.value,
                            classroom,
                            rosterList.value + groups.value,
                            schedule.value,
                            roster.value,
                            { selected -> selectedClass.value = selected },
                            { screenState.value = NavigationViewModel.Main },
                        )

                        // The isEnabled, pageSize, isRefreshing and limit setters only go to
                        // apiService. These four are plain constructor values, so SettingsPage
                        // shows a new value only once this object is built again with new
                        // arguments.
                        NavigationViewModel.System -> SettingsPage(
                            isProcessing.value,
                            dialogState.value,
                            isSyncing.value,
                            selectedSession.value,
                            notificationsEnabled.value,
                            isLocked.value,
                            isMuted.value,
                            isEnabled,
                            pageSize,
                            isRefreshing,
                            limit,
                            isVisible.value,
                            isChecked.value,
                            isHighlighted.value,
                            repository,
                            { option ->
                                preferences.edit().putString("preference_option", option.toString()).apply()
                                // Each settings callback starts the preference write with apply(),
                                // which returns before the disk write finishes, and then updates
                                // the state that drives the page.
                                dialogState.value = option
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_processing", enabled).apply()
                                isProcessing.value = enabled
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_syncing", enabled).apply()
                                isSyncing.value = enabled
                            },
                            { session ->
                                preferences.edit().putString("selected_session", session.toString()).apply()
                                // toString() on a null session stores the text "null".
                                selectedSession.value = session
                            },
                            { enabled ->
                                preferences.edit().putBoolean("notifications_enabled", enabled).apply()
                                notificationsEnabled.value = enabled
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_locked", enabled).apply()
                                isLocked.value = enabled
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_muted", enabled).apply()
                                isMuted.value = enabled
                            },
                            { enabled -> apiService.setEnabled(enabled) },
                            { size -> apiService.setPageSize(size) },
                            { enabled -> apiService.setRefreshing(enabled) },
                            { value -> apiService.setLimit(value) },
                            { enabled ->
                                preferences.edit().putBoolean("is_visible", enabled).apply()
                                isVisible.value = enabled
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_checked", enabled).apply()
                                isChecked.value = enabled
                            },
                            { enabled ->
                                preferences.edit().putBoolean("is_highlighted", enabled).apply()
                                isHighlighted.value = enabled
                            },
                            title.value,
                            { text ->
                                preferences.edit().putString("title", text).apply()
                                title.value = text
                            },
                            selectedIds.value,
                            { ids ->
                                preferences.edit().putStringSet("selected_ids", ids.toSet()).apply()
                                // The preference holds a set, so duplicates and order are dropped
                                // there. The state keeps the list exactly as given.
                                selectedIds.value = ids
                            },
                            { onRefresh.navigate() },
                            { onSignOut.navigate() },
                            message.value,
                            { screenState.value = NavigationViewModel.Main },
                        )

                        NavigationViewModel.About -> aboutHelpPage(
                            { screenState.value = NavigationViewModel.Main },
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
