/*
 * Builds the bottom panel of a check grid as a composable object: every constructor value is
 * captured, and invoke draws a column from top to bottom. An optional banner and a single-line
 * note come first. Both are driven by shared MutableState holders that are also handed to the
 * button callbacks, so those callbacks hold the state this panel reads. A row of action buttons
 * follows, with one per check status plus three fixed ones, and an optional note field and a
 * navigation-bar spacer close the column. Each click handler is wrapped in remember, so it is kept
 * across recompositions until one of its listed keys changes.
 */
package app.ui2

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.g_2
import androidx.compose.foundation.lazy.staggeredgrid.b_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.o0_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type, so an instance can be passed wherever a composable
 * content lambda is expected.
 */
class CheckGridContent2(
    val compact: Boolean,
    val showNotes: Boolean,
    val record: CheckRecordEntity?,
    val viewModel: CoroutineScope,
    val expandedState: MutableState<Int>,
    val showBanner: MutableState<Boolean>,
    val highlighted: Boolean,
    val editable: Boolean,
    val hostView: View,
    val locked: Boolean,
    val dimmed: Boolean,
    val columns: Int,
    val selectable: Boolean,
    val limit: Int,
    val note: MutableState<String?>,
    val rows: List<Any>,
    val searchQuery: MutableState<Any>,
    val sortOrder: MutableState<Any>,
    val classroom: ClassroomEntity,
    val keyword: String,
    val enabled: Boolean,
    val counter: CheckGridModel,
    val loading: Boolean,
    val listener: ActionMenuState,
    val selectedStatus: CheckStatus,
    val presentLabel: Int,
    val lateLabel: Int,
    val absentLabel: Int,
    val filterState: MutableState<Any>,
    val selectedIds: MutableState<Any>,
    val confirmState: MutableState<Any>,
    val remark: MutableState<Any>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    Column {
        // Reading showBanner.value here makes the column recompose whenever it changes. The banner
        // receives only a subset of the fields.
        if (showBanner.value) {
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
                shape = RoundedCornerShape(18.dp),
                color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.92f),
                shadowElevation = 4.dp,
                content = BannerContent(
                    compact, highlighted, editable, hostView, locked, record, viewModel,
                    expandedState, dimmed, columns, selectable, limit, note
                )
            )
        }
        // Copied to a local so the null check smart-casts. A null note hides the line, and a long
        // note is cut to one line with an ellipsis.
        val str = note.value
        if (str != null) {
            Text(
                text = str,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 2.dp),
                color = mutedTextColor(),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // Compact mode trims vertical padding from 6dp to 4dp. Every button below is compact when
        // either compact or highlighted is true.
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 6.dp,
                vertical = if (compact) 4.dp else 6.dp
            ),
            horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically
        ) {
            // Every status entry must have ordinal 0, 1 or 2. For example, the entry at ordinal 1
            // shows lateLabel, while a fourth entry would reach the else branch and throw during
            // composition.
            for (status in CheckStatus.entries) {
                // Counts follow the order of the status entries.
                val count = when (status.ordinal) {
                    0 -> presentLabel
                    1 -> lateLabel
                    2 -> absentLabel
                    else -> throw NoWhenBranchMatchedException()
                }
                GridActionButton(
                    onClick = remember(counter, status) { g_2(counter, status, note, 4) },
                    onLongClick = remember { StateAction(1, showBanner) },
                    status = status,
                    selected = selectedStatus == status,
                    count = count,
                    compact = compact || highlighted
                )
            }
            // Shows rows.size as its count and is marked while a record exists. Its callback is
            // rebuilt only when searchQuery or sortOrder changes.
            GridActionButton(
                onClick = remember(searchQuery, sortOrder) {
                    RemarkClick(filterState, showBanner, searchQuery, sortOrder, 0)
                },
                status = null,
                selected = false,
                marked = record != null,
                count = rows.size,
                compact = compact || highlighted,
                icon = Icons.Rounded.Description,
                label = "\u5907\u6ce8"
            )
            // selectedIds.value must hold a List, or the cast below throws. The button is marked
            // when that list is non-empty or expandedState is above zero, so an empty list with
            // expandedState 2 still marks it.
            GridActionButton(
                onClick = remember(editable, hostView, locked, classroom, viewModel, expandedState, keyword) {
                    RecordActionClick(editable, hostView, locked, classroom, keyword, viewModel, expandedState, note)
                },
                onLongClick = remember { StateAction(2, confirmState) },
                status = null,
                selected = false,
                marked = !(selectedIds.value as List<*>).isEmpty() || expandedState.value > 0,
                active = enabled,
                compact = compact || highlighted
            )
            // Shows loading as its selected state and opens a menu tied to listener.
            GridActionButton(
                onClick = remember(counter) { ModelCallback(counter, 0) },
                onLongClick = remember(searchQuery) { MenuStateAction(filterState, showBanner, searchQuery, 0) },
                status = null,
                selected = loading,
                showMenu = true,
                menuState = listener,
                compact = compact || highlighted,
                menuContent = b_2(searchQuery, counter, listener, 3)
            )
        }
        // remark.value must hold a non-null String whenever showNotes is true, because it is cast
        // here.
        if (showNotes) {
            Spacer(modifier = Modifier.height(6.dp))
            NoteField(
                remark.value as String,
                remember(record, viewModel, expandedState) { o0_2(record, viewModel, expandedState, note, 4) }
            )
        }
        // Reserves the navigation bar's height so the last control is not drawn under the system
        // bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
    }
}
