/*
 * Draws a single text label in one of two ways, chosen by which constructor built the object. One
 * way shows a status message for the check grid, and the other shows a button title that is
 * highlighted when it matches a shared selection. The constructors store the inputs as untyped
 * fields, and invoke casts them back by kind. A kind that doesn't match its field types would fail
 * at those casts.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * Which constructor was used sets kind, and invoke casts content and state on that basis. Kind 0
 * holds a student list and a ButtonStyle2 filter, and kind 1 holds a title and a MutableState<Boolean>.
 */
class GridLabelContent {
    // 0: message shown by the check grid, 1: selectable text button label
    val kind: Int
    /**
     * The student list for kind 0, or the title string for kind 1.
     */
    val content: Any
    /**
     * For kind 0 it means still loading. For kind 1 it is the value this label stands for.
     */
    val flag: Boolean
    val state: Any

    constructor(content: String, flag: Boolean, state: MutableState<Boolean>) {
        kind = 1
        this.content = content
        this.flag = flag
        this.state = state
    }

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val students = content as List<*>
                val checkScope = state as ButtonStyle2
                // A true flag wins over an empty list. Only with students present and not loading
                // is the filter's label shown.
                val message = when {
                    flag -> "请稍候"
                    students.isEmpty() -> "请先在班级管理中添加学生"
                    else -> "当前筛选：${checkScope.label}"
                }
                Text(
                    text = message,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            else -> {
                val title = content as String
                @Suppress("UNCHECKED_CAST")
                val selection = state as MutableState<Boolean>
                // The label is bold and in the stronger color only when the shared state equals
                // this label's flag. Two labels made with true and false on the same state
                // therefore light up in turn.
                Text(
                    text = title,
                    color = if (selection.value == flag) {
                        MaterialTheme.colorScheme.onSurface
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    fontWeight = if (selection.value == flag) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }

    constructor(flag: Boolean, content: List<*>, state: ButtonStyle2) {
        kind = 0
        this.flag = flag
        this.content = content
        this.state = state
    }
}
