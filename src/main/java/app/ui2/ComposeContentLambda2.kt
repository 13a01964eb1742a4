/*
 * Implements a three-argument function object in which kind picks the body that runs, and firstArg
 * and secondArg are cast to whatever that body expects. Kinds 0, 1 and 2 emit Compose UI into the
 * scope or slot passed as arg1 and return Unit. Any other kind passes all five values to
 * SpannableExtensions_androidKt.a and returns its result. A kind paired with values of other types
 * fails with ClassCastException at the cast.
 */
package app.ui2

import android.text.Spannable
import androidx.compose.animation.core.EffectLambdaSwitch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.appBodyTextStyle

class ComposeContentLambda2(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds kind 2 with the arguments swapped: placeholder goes to firstArg and query to
     * secondArg, which is the order branch 2 reads them in.
     */
    constructor(query: String, placeholder: String) : this(2, placeholder, query)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = arg1 as ColumnScope
                val onSelect = firstArg as (Any?) -> Any?
                val key = secondArg as String
                with(scope) {
                    Text(
                        "选择预设，或为周日到周六分别设置颜色。",
                        color = appMutedText(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.height(10.dp))
                    // The row content is remembered on onSelect and key, so EffectLambdaSwitch is
                    // rebuilt only when one of them changes across recompositions.
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = remember(onSelect, key) {
                            EffectLambdaSwitch(26, onSelect, key)
                        }
                    )
                }
                return Unit
            }
            1 -> {
                val scope = arg1 as RowScope
                with(scope) {
                    val selectedUids = firstArg as MutableState<Set<*>>
                    val allMembers = secondArg as State<List<*>>
                    // Only the counts decide the label. With 3 members and 3 selected uids it
                    // shows the deselect text; with 2 selected it shows select all.
                    val isAllSelected = selectedUids.value.size == allMembers.value.size
                    Text(if (isAllSelected) "取消全选" else "全选")
                }
                return Unit
            }
            2 -> {
                val query = secondArg as String
                val placeholder = firstArg as String
                // arg1 is the inner text field slot of a decoration box. It is called after the
                // placeholder, so inside the Box the editable text is drawn on top of it.
                val innerTextField = arg1 as @Composable () -> Unit
                Box {
                    // Placeholder is shown only while the field is empty
                    if (query.isEmpty()) {
                        Text(
                            placeholder,
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f),
                            style = appBodyTextStyle()
                        )
                    }
                    innerTextField()
                }
                return Unit
            }
            else -> {
                // This is the fallback for every kind other than 0, 1 and 2. arg2 and arg3 may be
                // null, and the result goes back to the caller unchanged.
                return SpannableExtensions_androidKt.a(
                    firstArg as Spannable,
                    secondArg as (Any?, Any?, Any?, Any?) -> Any?,
                    arg1 as SpanStyle,
                    arg2 as Int?,
                    arg3 as Int?
                )
            }
        }
    }
}
