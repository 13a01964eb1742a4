/*
 * Renders one control for a numbered page of a class-management screen, choosing it by page: a
 * text button on most pages and, on page 1, a column of two single-line text fields. The same two
 * state holders are shared by every branch. Most buttons read one of them to decide whether they
 * are enabled, and each control gets a callback object built with remember that holds one or both
 * states. Any page value outside 0 to 9 falls to the last branch.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
internal fun ClassManagementContent2(
    page: Int,
    dialogCheckedMode: MutableState<Any?>,
    dialogMessage: MutableState<Any?>
) {
    // Each branch is its own position in the composition, so objects kept by remember in one
    // branch are separate from those in another, and switching pages builds fresh callbacks.
    when (page) {
        // The value is cast to Boolean, so the button is enabled only when it holds false; a value
        // of another type makes the cast throw during composition.
        0 -> TextButton(
            enabled = dialogMessage.value as Boolean == false,
            onClick = remember {
                // Because remember has no keys, this object is built once and kept across
                // recompositions; it holds the MutableState object itself, not a snapshot of its
                // value.
                FlagToggleAction(
                    flagCode = 14,
                    targetState = dialogCheckedMode
                )
            },
            content = PageLambdas.pageLambda32
        )

        // Here both states are read as String, while other pages cast them to Boolean, so the page
        // being shown decides which type each state must hold at that moment.
        1 -> Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OutlinedTextField(
                label = PageLambdas.pageLambda10,
                onValueChange = remember {
                    InlineStateAccessor(
                        targetState = dialogMessage,
                        fieldCode = 16
                    )
                },
                value = dialogMessage.value as String,
                singleLine = true
            )
            OutlinedTextField(
                label = PageLambdas.pageLambda11,
                onValueChange = remember {
                    InlineStateAccessor(
                        targetState = dialogCheckedMode,
                        fieldCode = 17
                    )
                },
                value = dialogCheckedMode.value as String,
                singleLine = true
            )
        }

        // Pages 2 to 4 take their enabled value from ClassManagementScreen.readSelectedFlag on the
        // message state instead of a direct cast.
        2 -> TextButton(
            enabled = ClassManagementScreen.readSelectedFlag(dialogMessage) == false,
            onClick = remember {
                StateResetAction(
                    targetState = dialogCheckedMode,
                    resetCode = 8
                )
            },
            content = PageLambdas.pageLambda41
        )

        3 -> TextButton(
            enabled = ClassManagementScreen.readSelectedFlag(dialogMessage) == false,
            onClick = remember {
                FlagToggleAction(
                    flagCode = 9,
                    targetState = dialogCheckedMode
                )
            },
            content = PageLambdas.pageLambda43
        )

        4 -> TextButton(
            enabled = ClassManagementScreen.readSelectedFlag(dialogMessage) == false,
            onClick = remember {
                FlagToggleAction(
                    flagCode = 8,
                    targetState = dialogCheckedMode
                )
            },
            content = PageLambdas.pageLambda45
        )

        // Pages 5 and 8 pass no enabled argument, so these buttons stay enabled, and their
        // callback receives both states.
        5 -> TextButton(
            onClick = remember {
                PairedStateResetAction(
                    targetState = dialogCheckedMode,
                    secondaryState = dialogMessage,
                    resetCode = 13
                )
            },
            content = PageLambdas.pageLambda13
        )

        // Only this remember is keyed, on dialogMessage, so passing a different state object
        // rebuilds the callback instead of keeping one tied to the old object; the roles are also
        // swapped, with the mode state gating the button and the message state handed to the
        // callback.
        6 -> TextButton(
            enabled = dialogCheckedMode.value as Boolean == false,
            onClick = remember(dialogMessage) {
                FlagToggleAction(
                    flagCode = 16,
                    targetState = dialogMessage
                )
            },
            content = PageLambdas.pageLambda52
        )

        7 -> TextButton(
            enabled = dialogMessage.value as Boolean == false,
            onClick = remember {
                FlagToggleAction(
                    flagCode = 17,
                    targetState = dialogCheckedMode
                )
            },
            content = PageLambdas.pageLambda53
        )

        8 -> TextButton(
            onClick = remember {
                PairedStateResetAction(
                    targetState = dialogCheckedMode,
                    secondaryState = dialogMessage,
                    resetCode = 15
                )
            },
            content = DialogLambdas.dialogLambda7
        )

        9 -> TextButton(
            enabled = dialogMessage.value as Boolean == false,
            onClick = remember {
                ActionCallback(
                    actionCode = 7,
                    flagState = dialogCheckedMode
                )
            },
            content = ComposableLambdas2.headerLambda
        )

        else -> TextButton(
            enabled = isPending(dialogCheckedMode) == false,
            onClick = remember {
                // Pages outside 0 to 9, negatives included, land here; the button is gated by
                // isPending on the mode state, and the message state goes to the callback.
                ActionCallback(
                    actionCode = 24,
                    flagState = dialogMessage
                )
            },
            content = PageComposables.PageLambda05
        )
    }
}
