/*
 * Packs the arguments of five different screen parts into one object. Each public constructor tags
 * it with a branch number and stores its parameters in generic slots in a fixed order. invoke
 * casts those slots back to the types that branch expects, so a constructor's slot order and its
 * branch's casts must stay in step or invoke throws ClassCastException. Branches 0 to 3 each draw
 * one action button whose click handler is a ClassPageClick built from the same slots and whose
 * enabled state is re-read from the shared states on every recomposition. The remaining branch
 * draws the profile header, section card and save button.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.classes.ClassButtonLabels
import app.mine.ButtonLabels
import app.nav.AppBackButton
import app.navback.Navigator
import app.ui.ComposeColors
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Composable parts of the class management, classroom detail and profile edit pages.
 * [branch] selects the part to draw and how the shared slots are read.
 */
class ClassPageLambda private constructor(
    private val branch: Int,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val scopeOrBack: Any?,
    private val repositoryOrNavigator: Any?,
    private val entity: Any?,
    private val contextOrState: Any?,
    private val stateOrList: Any?,
) {
    /**
     * Branch 2: the extra state goes into the entity slot, the context into contextOrState and the
     * list state into stateOrList.
     */
    constructor(
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        listState: MutableState<*>,
        extraState: MutableState<*>,
        repository: ClassCheckRepository,
        scope: CoroutineScope,
    ) : this(2, firstState, secondState, thirdState, fourthState, fifthState, scope, repository, extraState, context, listState)

    /**
     * Branch 0: the classroom may be null here, and a null classroom keeps the button disabled
     * rather than failing a cast.
     */
    constructor(
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        listState: MutableState<*>,
        repository: ClassCheckRepository,
        classroom: ClassroomEntity?,
        scope: CoroutineScope,
    ) : this(0, firstState, secondState, thirdState, fourthState, fifthState, scope, repository, classroom, context, listState)

    /**
     * Branch 1: the plain student list, not a state, occupies stateOrList.
     */
    constructor(
        context: Context,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        repository: ClassCheckRepository,
        classroom: ClassroomEntity,
        students: List<*>,
        scope: CoroutineScope,
    ) : this(1, firstState, secondState, thirdState, fourthState, fifthState, scope, repository, classroom, context, students)

    /**
     * Branch 4: onBack, navigator and preferences reuse the scope, repository and entity slots.
     * Because invoke sends every branch outside 0 to 3 to its else arm, this is the only
     * constructor that reaches it.
     */
    constructor(
        preferences: SharedPreferences,
        context: Context,
        onBack: () -> Unit,
        navigator: Navigator,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        listState: MutableState<*>,
    ) : this(4, firstState, secondState, thirdState, fourthState, fifthState, onBack, navigator, preferences, context, listState)

    /**
     * Branch 3 stores the second extra state in contextOrState, so no Context is available to this
     * branch.
     */
    constructor(
        scope: CoroutineScope,
        firstState: MutableState<*>,
        repository: ClassCheckRepository,
        student: StudentEntity,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        listState: MutableState<*>,
        extraState: MutableState<*>,
    ) : this(3, firstState, secondState, thirdState, fourthState, fifthState, scope, repository, student, extraState, listState)

    /**
     * Reads every state value during composition, so Compose redraws the part and recomputes
     * enabled whenever one of those states changes.
     */
    @Composable
    operator fun invoke() {
        when (branch) {
            0 -> {
                val classroom = entity as ClassroomEntity?
                val scope = scopeOrBack as CoroutineScope
                val repository = repositoryOrNavigator as ClassCheckRepository
                val context = contextOrState as Context
                val listState = stateOrList as MutableState<*>
                // Example: a nonblank first text "A" with the second flag false and a classroom
                // present enables the button; any one of a null classroom, blank text or true flag
                // disables it.
                val enabled = classroom != null && !(firstState.value as String).isBlank() && !(secondState.value as Boolean)
                Button(
                    onClick = ClassPageClick(context, firstState, secondState, thirdState, fourthState, fifthState, listState, repository, classroom, scope),
                    enabled = enabled,
                ) {
                    // The label receives the same flag that gates enabled.
                    BusyButtonLabel(1, secondState)
                }
            }
            1 -> {
                val scope = scopeOrBack as CoroutineScope
                val repository = repositoryOrNavigator as ClassCheckRepository
                val classroom = entity as ClassroomEntity
                val students = stateOrList as List<*>
                val context = contextOrState as Context
                // In this branch the first state is the boolean flag, not a text.
                val enabled = !(firstState.value as Boolean)
                TextButton(
                    onClick = ClassPageClick(context, firstState, secondState, thirdState, fourthState, fifthState, repository, classroom, students, scope),
                    enabled = enabled,
                ) {
                    BusyButtonLabel(7, firstState)
                }
            }
            2 -> {
                val scope = scopeOrBack as CoroutineScope
                val repository = repositoryOrNavigator as ClassCheckRepository
                val context = contextOrState as Context
                val listState = stateOrList as MutableState<*>
                val extraState = entity as MutableState<*>
                // Here the flag that gates the button is the third state. It is passed to
                // ClassPageClick in the second argument position, with the second state moved to
                // third.
                val enabled = !(firstState.value as String).isBlank() && !(thirdState.value as Boolean)
                Button(
                    onClick = ClassPageClick(context, firstState, thirdState, secondState, fourthState, fifthState, listState, extraState, repository, scope),
                    enabled = enabled,
                ) {
                    BusyButtonLabel(14, thirdState)
                }
            }
            3 -> {
                val scope = scopeOrBack as CoroutineScope
                val repository = repositoryOrNavigator as ClassCheckRepository
                val student = entity as StudentEntity
                val listState = stateOrList as MutableState<*>
                val extraState = contextOrState as MutableState<*>
                // Example: "5" gives 5 and enables the button if the third text is nonblank. "abc"
                // gives null, which becomes 0, and "-2" gives -2, so both disable it.
                val amount = (secondState.value as String).toIntOrNull() ?: 0
                val enabled = amount > 0 && !(thirdState.value as String).isBlank()
                Button(
                    onClick = ClassPageClick(scope, secondState, repository, student, firstState, thirdState, fourthState, fifthState, listState, extraState),
                    enabled = enabled,
                    content = ClassButtonLabels.studentConfirmLabel,
                )
            }
            else -> {
                val preferences = entity as SharedPreferences
                val context = contextOrState as Context
                // Only the function type is checked at runtime and its Unit return is erased,
                // hence the suppression.
                @Suppress("UNCHECKED_CAST")
                val onBack = scopeOrBack as () -> Unit
                val navigator = repositoryOrNavigator as Navigator
                val listState = stateOrList as MutableState<*>
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppBackButton(onBack)
                    Text(text = "我的资料", color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Black)
                }
                ComposeColors.sectionCard("基本信息", Icons.Rounded.AccountCircle) {
                    // The section card receives the navigator, the five shared states and the list
                    // state.
                    SectionCardContent(navigator, firstState, secondState, thirdState, fourthState, fifthState, listState)
                }
                // The save button is always enabled. It passes the third to fifth states and the
                // list state before the first and second, an order that differs from the slot
                // order.
                Button(
                    onClick = ProfileSaveClick(preferences, context, onBack, thirdState, fourthState, fifthState, listState, firstState, secondState),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = true,
                    content = ButtonLabels.profileSaveLabel,
                )
            }
        }
    }
}
