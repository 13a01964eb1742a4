/*
 * Renders a records screen in two modes from one class. Mode 0 wraps the content in a titled
 * section card by calling a mode-1 copy built from the same states. Mode 1 draws the status filter
 * buttons, the search field and a horizontal row of items. The buttons and the field write
 * straight into the caller's MutableStates, so the caller owns the selected filter and the query.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.nav.AppSearchField

class RecordsPageContent(
    private val queryState: MutableState<List<String>>,
    private val items: List<String>,
    private val statusFilter: MutableState<String>,
    private val queryValue: MutableState<String>,
    private val mode: Int,
) {

    @Composable
    operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                sectionCard(
                    "记录",
                    Icons.Rounded.History
                ) {
                    // Builds a fresh mode-1 instance on each composition and passes the card's
                    // content receiver in as p1.
                    RecordsPageContent(queryState, items, statusFilter, queryValue, 1)(this)
                }
            }
            else -> {
                Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    listOf(
                        Pair("active", "进行中"),
                        Pair("archived", "已归档"),
                        Pair("deleted", "已删班级")
                    ).forEach { filterItem ->
                        val selected = statusFilter.value == filterItem.first
                        TextButton(
                            onClick = remember(statusFilter, filterItem.first) {
                                { statusFilter.value = filterItem.first }
                            },
                            modifier = Modifier.semantics { this.selected = selected },
                            content = { TabLabelContent(1, filterItem.second, selected) }
                        )
                    }
                }
                AppSearchField(
                    value = queryValue.value,
                    // A blank query puts the items back into the history state before the query
                    // itself is stored.
                    onValueChange = remember(queryState, items) {
                        { query: String ->
                            if (query.isBlank()) queryState.value = items
                            // The query is stored on every change; a non-blank query leaves the
                            // history state untouched here.
                            queryValue.value = query
                        }
                    },
                    placeholder = "搜索事项名称或班级名称",
                    modifier = Modifier.fillMaxWidth()
                )
                // An empty list draws no row at all rather than an empty one.
                if (items.isNotEmpty()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = { items(items.size, key = { items[it] }) { LazyItemContent(items, queryValue, 1)(this, it) } }
                    )
                }
            }
        }
    }
}
