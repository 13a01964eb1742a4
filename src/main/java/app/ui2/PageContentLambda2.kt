package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AccountCircle
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Insights
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import modifiers.appBoundary
import lambdas.ComposeScreenLambda

/**
 * The twelve slots are typed Any? and reused with different meanings per kind, so each branch
 * casts them back. The slot order in every constructor call must match the casts in the branch
 * that kind selects, or the casts throw ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class PageContentLambda2(
    private val callback: Any?,
    private val holder: Any?,
    private val repository: Any?,
    private val nameState: Any?,
    private val countState: Any?,
    private val flagState: Any?,
    private val choiceState: Any?,
    private val selectionState: Any?,
    private val expandedState: Any?,
    private val text: Any?,
    private val action: Any?,
    private val kind: Int
) : (Composer, Int) -> Unit {

    /**
     * Packs the save-form arguments into the generic slots and fixes kind to 2, which takes the
     * else branch. For example, ruleState goes into nameState, onSelect into countState and
     * savingState into expandedState.
     */
    constructor(
        ruleState: MutableState<Boolean>,
        onSelect: MutableState<String?>,
        scoreState: MutableState<RewardExchangeRuleEntity?>,
        errorState: MutableState<String>,
        selectedClass: MutableState<String>,
        savingState: MutableState<Boolean>,
        repository: ClassCheckRepository,
        note: String,
        onSaved: () -> Unit,
        coroutineScope: CoroutineScope,
        invoke: Pair<Int, Int>?
    ) : this(
        invoke,
        coroutineScope,
        repository,
        ruleState,
        onSelect,
        scoreState,
        errorState,
        selectedClass,
        savingState,
        note,
        onSaved,
        2
    )

    private val content: @Composable () -> Unit = {
        when (kind) {
            0 -> {
                // This is a nullable cast, so a null classroom is allowed and only disables the
                // button. The non-null casts below throw if their slot is null.
                val classroom = callback as ClassroomEntity?
                val classroomCoroutine = holder as CoroutineScope
                val repoForClass = repository as ClassCheckRepository
                val classCountState = nameState as MutableState<String>
                val classNameState = countState as MutableState<String>
                val leadPlanIdState = flagState as MutableState<String>
                val assistantsState = choiceState as MutableState<String>
                val gradeState = selectionState as MutableState<String>
                val roomState = expandedState as MutableState<String>
                val notesState = text as MutableState<String>
                val messageState = action as MutableState<String?>

                // Saving needs a classroom, a count that parses to a positive Int and a non-blank
                // name. A count of "", "abc" or "0" becomes 0 or less, so the button stays
                // disabled; "3" with a name enables it.
                val canSave = classroom != null &&
                    (classCountState.value.toIntOrNull() ?: 0) > 0 &&
                    !classNameState.value.isBlank()
                // Only the classroom, scope and repository are keys. The state holders are the
                // same objects across recompositions, so value changes reuse the existing handler.
                val classroomActionHandler =
                    remember(classroom, classroomCoroutine, repoForClass) {
                        ClassroomActionHandler(
                            classroom,
                            classroomCoroutine,
                            classCountState,
                            leadPlanIdState,
                            repoForClass,
                            classNameState,
                            assistantsState,
                            gradeState,
                            roomState,
                            notesState,
                            messageState
                        )
                    }
                Button(
                    onClick = classroomActionHandler,
                    enabled = canSave,
                    content = ClassManagementLambdas.buttonContent
                )
            }

            // Every slot is cast to a fixed type here. A caller building kind 1 must pass Strings,
            // the DashboardState and five callbacks in exactly this order.
            1 -> {
                val appName = callback as String
                val appTagline = holder as String
                val versionName = repository as String
                val packageName = nameState as String
                val issuesHint = countState as String
                val state = flagState as DashboardState
                val openAboutCallback = choiceState as () -> Unit
                val openClassroomsCallback = selectionState as () -> Unit
                val openStudentsCallback = expandedState as () -> Unit
                val openRulesCallback = text as () -> Unit
                val openSyncCallback = action as () -> Unit

                sectionCard(
                    "星鹿课笺",
                    Icons.Rounded.AccountCircle,
                    content = rememberComposableLambda(
                        -1073429982,
                        true,
                        PageContentLambda(
                            appName,
                            appTagline,
                            versionName,
                            packageName,
                            issuesHint
                        )
                    ) as @Composable ColumnScope.() -> Unit
                )

                sectionCard(
                    "概览",
                    Icons.Rounded.Insights,
                    content = rememberComposableLambda(
                        677927051,
                        true,
                        ComposeScreenLambda(state, 4)
                    ) as @Composable ColumnScope.() -> Unit
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = appBoundary(Modifier.fillMaxWidth(), (-7).dp)
                ) {
                    menuGroup(
                        rememberComposableLambda(
                            -1415293683,
                            true,
                            MinePageSlots(1, openClassroomsCallback)
                        ) as @Composable ColumnScope.() -> Unit
                    )
                    menuGroup(
                        rememberComposableLambda(
                            -1633389386,
                            true,
                            androidx.compose.foundation.text.input.internal.selection.i_2(
                                8,
                                openStudentsCallback,
                                state
                            )
                        ) as @Composable ColumnScope.() -> Unit
                    )
                    menuGroup(
                        rememberComposableLambda(
                            705430997,
                            true,
                            MinePageSlots(2, openRulesCallback)
                        ) as @Composable ColumnScope.() -> Unit
                    )
                    menuGroup(
                        rememberComposableLambda(
                            -1250715916,
                            true,
                            MinePageSlots(3, openSyncCallback)
                        ) as @Composable ColumnScope.() -> Unit
                    )

                    // The whole row is the click target, so tapping anywhere on the card opens the
                    // about page.
                    Box(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = openAboutCallback),
                        contentAlignment = Alignment.TopStart
                    ) {
                        menuCard(
                            "关于与帮助",
                            "隐私政策、用户协议、数据说明、支持和社交账号",
                            Icons.Rounded.Info
                        )
                    }
                }
            }

            else -> {
                // These casts mirror the secondary constructor's slot order. Reordering either
                // side breaks the cast.
                val ruleState = nameState as MutableState<Boolean>
                val invoke = callback as Pair<Int, Int>?
                val onSelect = countState as MutableState<String?>
                val coroutineScope = holder as CoroutineScope
                val repository = repository as ClassCheckRepository
                val note = text as String
                val scoreState = flagState as MutableState<RewardExchangeRuleEntity?>
                val errorState = choiceState as MutableState<String>
                val selectedClass = selectionState as MutableState<String>
                val onSaved = action as () -> Unit
                val savingState = expandedState as MutableState<Boolean>

                // The button stays disabled while savingState is true, so a second tap cannot
                // start another save before the first one ends.
                val enabled = !savingState.value
                // savingState is passed to the handler but is not a key. Toggling it re-enables
                // the button without creating a new handler.
                val handler: () -> Unit = remember(
                    ruleState,
                    invoke,
                    onSelect,
                    coroutineScope,
                    repository,
                    note,
                    scoreState,
                    errorState,
                    selectedClass,
                    onSaved
                ) {
                    {
                        // While substitution is switched on, both sides must parse to a rule;
                        // only the error is set then, so the input can be corrected and saved
                        // again. Switched off, a missing rule is accepted.
                        if (ruleState.value && invoke == null) {
                            onSelect.value = "两边均须填写 1～1000 的正整数"
                        } else {
                            savingState.value = true
                            coroutineScope.launch {
                                ClassCheckActionCoroutine(repository).saveReplacementRule(note, onSaved, scoreState, ruleState, errorState, selectedClass, onSelect, savingState)
                            }
                        }
                    }
                }

                TextButton(
                    onClick = handler,
                    enabled = enabled,
                ) { ButtonContent(20, savingState)(this) }
            }
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        // Runs the composable body directly on the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
