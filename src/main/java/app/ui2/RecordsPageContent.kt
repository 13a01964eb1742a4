package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.m
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.TextButton
import androidx.compose.material3.qb
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.nav.AppSearchField

/**
 * Mode 0 wraps the same content in a section card by building a second instance with mode 1. Any
 * other mode draws the filter row, search field and item row directly.
 */
class RecordsPageContent(
    private val queryState: MutableState<String>,
    private val items: List<*>,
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
                    // Passing 1 ends the nesting after one level. Passing 0 here would recurse
                    // without end.
                    RecordsPageContent(queryState, items, statusFilter, queryValue, 1)(this)
                }
            }
            else -> {
                Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // The first value is the key stored in statusFilter; the second is only the
                    // visible label.
                    listOf(
                        Pair("active", "进行中"),
                        Pair("archived", "已归档"),
                        Pair("deleted", "已删班级")
                    ).forEach { filterItem ->
                        val selected = statusFilter.value == filterItem.first
                        TextButton(
                            onClick = remember(statusFilter, filterItem.first) {
                                FilterAction(filterItem.first, statusFilter, 3)
                            },
                            modifier = Modifier.semantics(properties = remember(selected) { qb(selected, 3) }),
                            content = { TabLabelContent(filterItem.second, 1, selected)(this) }
                        )
                    }
                }
                AppSearchField(
                    value = queryValue.value,
                    onValueChange = remember(queryState, items) { m(items, queryState, queryValue, 11) },
                    label = "搜索事项名称或班级名称",
                    modifier = Modifier.fillMaxWidth()
                )
                // With no items, the row is left out entirely rather than drawn empty.
                if (items.isNotEmpty()) {
                    LazyRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        content = remember(items) { ClassroomPageLambda(1, items, queryValue) }
                    )
                }
            }
        }
    }
}
