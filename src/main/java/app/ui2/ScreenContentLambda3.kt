/*
 * Draws one of three pieces of UI, picked by the integer kind set at construction. Its inputs are
 * kept in untyped fields and cast back when the object is invoked as a composable. Kind 0 fills
 * the screen with a background Surface, then builds and invokes a kind-1 instance with the same
 * values inside it. Kind 1 lays out a padded column with a header row (back button, title,
 * optional spinner) above the caller's content. The second constructor always gives kind 2, which
 * falls to the else branch and draws a two-field form bound to string states.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ScreenContentLambda3 {
    /**
     * Chooses the branch of invoke. Values 0 and 1 come from the first constructor's argument and
     * 2 from the second constructor; any value other than 0 or 1 draws the form.
     */
    val kind: Int
    /**
     * Holds the content lambda for kinds 0 and 1, or the first field's MutableState<String> for
     * the form.
     */
    val firstState: Any
    /**
     * Holds the back callback for kinds 0 and 1, or the second field's MutableState<String> for
     * the form.
     */
    val secondState: Any
    /**
     * For kinds 0 and 1, true disables the back button and shows the spinner; for the form, false
     * marks the second field as an error and shows its hint.
     */
    val loading: Boolean
    /**
     * Header text for kinds 0 and 1; in the form it is only checked with isBlank to set the first
     * field's error state.
     */
    val title: String

    // The content keeps its composable type here: a cast of firstState back to a function type
    // checks the arity and fails on the composable lambda instance.
    private var content: (@Composable ColumnScope.() -> Unit)? = null

    /**
     * Used for kinds 0 and 1 only: any other kind reaches the form branch, where casting the
     * content lambda to MutableState throws.
     */
    constructor(
        kind: Int,
        screenTitle: String,
        onBack: () -> Unit,
        content: @Composable ColumnScope.() -> Unit,
        backEnabled: Boolean,
    ) {
        this.kind = kind
        firstState = content
        this.content = content
        secondState = onBack
        loading = backEnabled
        title = screenTitle
    }

    /**
     * Leaves content null. That field is only read through !! in the kind 0 and 1 branches, which
     * this kind never enters.
     */
    constructor(resource: MutableState<String>, resourceName: String, save: MutableState<String>, saveEnabled: Boolean) {
        kind = 2
        firstState = resource
        title = resourceName
        secondState = save
        loading = saveEnabled
    }

    /**
     * Reads the fields on every composition and casts them back to the types its branch expects.
     * The generic argument of each MutableState cast is not checked, so a wrong element type would
     * only fail when the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val content = this.content!!
                val onBack = secondState as () -> Unit
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    // Each composition builds a fresh kind-1 instance from the same title,
                    // callback, content and flag, so kind 0 only adds full-screen size and the
                    // background colour around the kind-1 layout.
                    ScreenContentLambda3(1, title, onBack, content, loading)()
                }
            }
            1 -> {
                val content = this.content!!
                val onBack = secondState as () -> Unit
                val backEnabled = loading
                // The system-bar and keyboard insets are applied before the 18 dp side padding, so
                // the header and the content stay clear of both and share the same side margins.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .safeDrawingPadding()
                        .imePadding()
                        .padding(horizontal = 18.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Here a true backEnabled means busy: the button is enabled only while it
                        // is false.
                        IconButton(
                            onClick = onBack,
                            enabled = !backEnabled,
                        ) {
                            Icon(Icons.Rounded.ArrowBack, "返回")
                        }
                        val titleText = title
                        val typography = MaterialTheme.typography
                        // weight(1f) gives the title all the width left after the button, which
                        // pushes the spinner, when shown, to the row's end.
                        Text(
                            text = titleText,
                            modifier = Modifier.weight(1f),
                            style = typography.titleLarge,
                        )
                        // The spinner is drawn only while the flag is true, as a 24 dp square in
                        // the onSurface colour.
                        when {
                            backEnabled -> {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                            }
                        }
                    }
                    // Runs the caller's content in this Column's scope, so it stacks below the
                    // header and can use the column's weight and alignment modifiers.
                    content()
                }
            }
            else -> {
                val resource = firstState as MutableState<String>
                val resourceName = title
                val save = secondState as MutableState<String>
                val saveEnabled = loading
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    val resourceValue = resource.value
                    // Keyed on the state object, so the onValueChange handler is rebuilt only when
                    // a different MutableState is passed, not on every recomposition after a
                    // keystroke; it receives each edited string.
                    val resourceHandler = remember(resource) {
                        StateSetter(7, resource as MutableState<Any?>)
                    }
                    OutlinedTextField(
                        value = resourceValue,
                        onValueChange = resourceHandler,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("班级名称") },
                        isError = resourceName.isBlank(),
                        singleLine = true,
                    )
                    val saveValue = save.value
                    val saveHandler = remember(save) {
                        StateSetter(8, save as MutableState<Any?>)
                    }
                    // The error look and the hint both follow the same flag, so they appear and
                    // disappear together.
                    OutlinedTextField(
                        value = saveValue,
                        onValueChange = saveHandler,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text("学年") },
                        // Shown only while the year is not of the form 2026-2027.
                        supportingText = { if (!saveEnabled) Text("请输入类似 2026-2027 的学年") },
                        isError = !saveEnabled,
                        singleLine = true,
                    )
                    // A fixed note under the fields, in the app's muted text colour at 12 sp
                    // semibold.
                    Text(
                        text = "学生人数会根据当前名单自动统计，不能手动修改。",
                        color = appMutedText(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
