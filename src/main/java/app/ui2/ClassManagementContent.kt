/*
 * Draws the class management screen body: a header with a back button and title, a two-pill tab
 * row showing the active and archived class counts, then one section card for the chosen tab and,
 * on the active tab only, an optional floating bar. All mutable state is owned by the caller and
 * passed in as MutableState holders. A recomposition rereads them, so selectedTab alone decides
 * which branches are composed. The string "ACTIVE" is the only value that selects the first tab.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Archive
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity

/**
 * Holds the caller's lists and state holders so the screen body can be composed by calling
 * invoke(). Every field is a val holding a reference, so each change happens through the passed
 * MutableState objects.
 */
internal class ClassManagementContent(
    private val activeClasses: List<ClassroomEntity>,
    private val archivedClasses: List<ClassroomEntity>,
    private val selectedTab: androidx.compose.runtime.MutableState<String>,
    private val onBack: () -> Unit,
    private val canStart: androidx.compose.runtime.MutableState<Boolean>,
    private val hasClasses: androidx.compose.runtime.MutableState<Boolean>,
    private val searchState: androidx.compose.runtime.MutableState<String>,
    private val classroom: ClassroomEntity,
    private val classSelection: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val repository: ClassCheckRepository,
    private val onToggle: (ClassroomEntity) -> Unit,
    private val expandedState: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val dialogState: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val actionState: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val confirmState: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val archivedState: androidx.compose.runtime.MutableState<ClassroomEntity?>,
    private val sortState: androidx.compose.runtime.MutableState<Boolean>,
    private val notesState: androidx.compose.runtime.MutableState<Map<Long, String>>
) {
    /**
     * Emits the header, tab row, card and bar one after another without a wrapping layout, so
     * their arrangement comes from the composable that calls invoke().
     */
    @Composable
    operator fun invoke() {
        // The weighted Box takes the width left after the 44.dp back button and, when present, the
        // trailing button, so the title is centred in that remaining space rather than on the
        // whole 48.dp row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            app.nav.AppBackButton(
                onClick = onBack,
                modifier = Modifier.size(44.dp)
            )
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                pageTitle(title = "班级管理")
            }
            if (selectedTab.value == "ACTIVE") {
                // remember without keys builds the click handler once for this place in the
                // composition, so it keeps the hasClasses and searchState holders it first saw.
                // The button is disabled while readSelectedFlag reports true for canStart.
                TextButton(
                    onClick = remember { app.ui2.StateResetActions(hasClasses, searchState, 0) },
                    enabled = !app.ui2.ClassManagementScreen.readSelectedFlag(canStart)
                ) {
                    // The object built from 2 and hasClasses is invoked at once, so its content is
                    // composed inside the button.
                    app.ui2.ButtonContent(2, hasClasses)()
                }
            }
        }
        // Labels carry live counts: 3 active and 2 archived classes give "进行中 3" and "已归档 2". Any
        // selectedTab value other than "ACTIVE" highlights the second pill. The select handler is
        // rebuilt only when the selectedTab holder itself is replaced.
        AppPillTabRow(
            tabs = listOf(
                "进行中 ${activeClasses.size}",
                "已归档 ${archivedClasses.size}"
            ),
            selectedIndex = if (selectedTab.value != "ACTIVE") 1 else 0,
            onSelect = remember(selectedTab) { StateSetterLambda(canStart, selectedTab, 0) }
        )
        if (selectedTab.value == "ACTIVE") {
            sectionCard(
                title = "正在教学",
                icon = Icons.Rounded.Groups,
                accent = true,
                content = app.ui2.ClassManagementContent4(
                    classroom,
                    hasClasses,
                    classSelection,
                    activeClasses,
                    repository,
                    onToggle,
                    expandedState,
                    canStart,
                    dialogState,
                    searchState,
                    actionState,
                    confirmState
                )
            )
        } else {
            // The archived list receives archivedState in its dialogState slot, so archived
            // dialogs use a separate holder from active ones, while expandedState is shared by
            // both tabs.
            sectionCard(
                title = "已归档班级",
                icon = Icons.Rounded.Archive,
                accent = true,
                content = PageContentLambda(
                    subs = archivedClasses,
                    repository = repository,
                    expandedState = expandedState,
                    dialogState = archivedState,
                    index = 0
                )
            )
        }
        // The bar needs both the flag read from hasClasses and the active tab. Switching to the
        // archived tab hides it without changing hasClasses, so it reappears on return.
        if (app.ui2.ClassManagementScreen.readCheckedFlag(hasClasses) && selectedTab.value == "ACTIVE") {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.94f),
                shadowElevation = 8.dp,
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline.copy(alpha = 0.22f))
            ) {
                // Built and invoked in the same step on each recomposition; canStart, searchState,
                // sortState and notesState fill the repository, expandedState, dialogState and
                // actionState parameters in that order.
                ScreenContentLambda(
                    subs = activeClasses,
                    repository = canStart,
                    expandedState = searchState,
                    dialogState = sortState,
                    actionState = notesState,
                    index = 0
                )()
            }
        }
    }
}
