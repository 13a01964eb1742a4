/*
 * Renders an expand or collapse control for a student list. Argument order picks the role:
 * (expand, students) makes the button (kind 0), and (students, expand) makes its label (kind 1).
 * The button flips the shared expand state and draws a label instance inside itself, and that
 * label reads the same state to choose its text.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// kind 0: the toggle button item; kind 1: the button's label
class ExpandToggleContent private constructor(
    val kind: Int,
    val expand: MutableState<Boolean>,
    val students: List<*>,
) : @Composable (Any?) -> Unit {
    constructor(expand: MutableState<Boolean>, students: List<*>) : this(0, expand, students)

    constructor(students: List<*>, expand: MutableState<Boolean>) : this(1, expand, students)

    @Composable
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The click lambda is remembered with expand as its key, so one handler is kept
                // per state object across recompositions.
                val onClick = remember(expand) { { expand.value = !expand.value } }
                TextButton(onClick = onClick) { ExpandToggleContent(students, expand)(this) }
            }
            else -> Text(
                if (expand.value) "收起名单" else "展开全部 ${students.size} 名学生",
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
