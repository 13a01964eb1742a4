/*
 * Renders one of two scrollable edit forms, chosen by pageId, from the same five text states,
 * followed by a row of two buttons and an optional bold message line. The caller owns every
 * MutableState. This code only reads each value for display and hands each field a StateSetter
 * tagged with its own integer, so edits travel back through those setters. Both buttons in a form
 * are given one shared nullable state, which also feeds their ButtonContent. The two branches
 * differ in which nullable state drives the message line and which drives the buttons, in the
 * height cap, and in whether the remembered callbacks are keyed.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * It takes states rather than plain values, so reading `.value` inside invoke makes the form
 * recompose whenever any of them changes. pageId is fixed per instance, so one object always shows
 * the same form.
 */
private class ClassPageContent(
    private val nameState: MutableState<String>,
    private val numberState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val noteState: MutableState<String>,
    private val actionState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val pageId: Int
) {
    @Composable
    operator fun invoke() {
        // pageId 0 is the class management form, any other value the classroom detail form
        if (pageId == 0) {
            // It sets no height limit of its own, so it scrolls only when a parent bounds its
            // height.
            Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
            ) {
                // remember with no key builds this setter on the first composition and returns
                // that same instance afterwards, which gives the field a stable callback across
                // recompositions.
                OutlinedTextField(
                        value = nameState.value,
                        onValueChange = remember { StateSetter(1, nameState) },
                        label = PageLambdas.pageLambda15,
                        singleLine = true
                )
                OutlinedTextField(
                        value = numberState.value,
                        onValueChange = remember { StateSetter(2, numberState) },
                        label = PageLambdas.pageLambda16,
                        singleLine = true
                )
                // KeyboardOptions only changes the soft keyboard that is offered; it does not
                // filter the characters entered.
                OutlinedTextField(
                        value = phoneState.value,
                        onValueChange = remember { StateSetter(3, phoneState) },
                        label = PageLambdas.pageLambda17,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                OutlinedTextField(
                        value = emailState.value,
                        onValueChange = remember { StateSetter(4, emailState) },
                        label = PageLambdas.pageLambda18,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                OutlinedTextField(
                        value = noteState.value,
                        onValueChange = remember { StateSetter(5, noteState) },
                        label = PageLambdas.pageLambda19,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                ) {
                    // weight(1f) gives the label all the width left after the two buttons are
                    // measured, which pushes the buttons to the row's end.
                    Text("性别", modifier = Modifier.weight(1f))
                    // Both buttons receive the same actionState for their click handler and their
                    // content, so they act on one shared value; only the integers passed differ.
                    TextButton(onClick = remember { FlagSetAction(11, actionState) }, content = ButtonContent(4, actionState))
                    TextButton(onClick = remember { FlagSetAction(13, actionState) }, content = ButtonContent(5, actionState))
                }
                // When the state is null, no Text is added at all, so the column keeps no empty
                // line for the message.
                errorState.value?.let {
                    Text(
                            text = it,
                            color = appFlower(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                    )
                }
            }
        } else {
            // heightIn comes before verticalScroll, so the visible window is capped at 440dp and
            // taller content scrolls inside it. In the reverse order the cap would limit the
            // content itself.
            Column(
                    modifier = Modifier
                .heightIn(max = 440.dp)
                .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
            ) {
                // Keyed on nameState, so remember builds a new setter whenever a different state
                // object is passed, and keeps the same one across ordinary recompositions.
                OutlinedTextField(
                        value = nameState.value,
                        onValueChange = remember(nameState) { StateSetter(11, nameState) },
                        label = PageLambdas.pageLambda59,
                        singleLine = true
                )
                OutlinedTextField(
                        value = numberState.value,
                        onValueChange = remember(numberState) { StateSetter(12, numberState) },
                        label = PageLambdas.pageLambda60,
                        singleLine = true
                )
                OutlinedTextField(
                        value = phoneState.value,
                        onValueChange = remember(phoneState) { StateSetter(13, phoneState) },
                        label = PageLambdas.pageLambda61,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                OutlinedTextField(
                        value = emailState.value,
                        onValueChange = remember(emailState) { StateSetter(14, emailState) },
                        label = PageLambdas.pageLambda62,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                OutlinedTextField(
                        value = noteState.value,
                        onValueChange = remember(noteState) { StateSetter(15, noteState) },
                        label = PageLambdas.pageLambda63,
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Phone
                )
                )
                // In this form actionState supplies the message line and errorState backs the
                // buttons, the reverse of the first form. A null value shows nothing.
                actionState.value?.let {
                    Text(
                            text = it,
                            color = appFlower(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                    )
                }
                Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                ) {
                    Text("性别", modifier = Modifier.weight(1f))
                    // Both buttons share errorState and differ only in the integers passed to
                    // FlagSetAction and ButtonContent.
                    TextButton(onClick = remember(errorState) { FlagSetAction(21, errorState) }, content = ButtonContent(12, errorState))
                    TextButton(onClick = remember(errorState) { FlagSetAction(22, errorState) }, content = ButtonContent(13, errorState))
                }
            }
        }
    }
}
