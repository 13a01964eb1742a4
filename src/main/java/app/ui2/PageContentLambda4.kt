/*
 * Draws one of two composable blocks, picked by a mode fixed at construction. Each constructor
 * packs its typed arguments into the same untyped slots, and invoke casts them back, so what a
 * slot holds depends on the mode. Mode 0 chooses its empty-state wording from the records and the
 * archived flag, and it can reset the stored date filter. Mode 1 shows one appearance chip per
 * mode and a large-text toggle, and reports each choice through the callbacks it was given.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.History
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.AppEmptyView
import cloud.renrira.classcheck.data.RecordSummary
import theme.AppTextStyles

// Mode 0 draws the empty state of the records list, mode 1 the appearance settings group.
class PageContentLambda4 private constructor(
    private val mode: Int,
    private val archived: Boolean,
    private val items: Any?,
    private val selection: Any?,
    private val state: Any?,
) {
    /**
     * Records-list empty state: the date filter, the records and the stored date-filter mode fill
     * the untyped slots, and mode 0 casts them back.
     */
    constructor(
        items: ArrayList<RecordSummary>,
        selection: DateFilterMode,
        state: MutableState<String>,
        archived: Boolean,
    ) : this(mode = 0, archived = archived, items = items, selection = selection, state = state)

    /**
     * In the settings form, the archived slot carries the current large-text value, and the two
     * callbacks go into the items and state slots.
     */
    constructor(
        archived: Boolean,
        onChange: (Boolean) -> Unit,
        appearance: AppearanceMode,
        onSelect: (AppearanceMode) -> Unit,
    ) : this(mode = 1, archived = archived, items = onChange, selection = appearance, state = onSelect)

    @Composable
    operator fun invoke(scope: Any?) {
        when (mode) {
            0 -> {
                // These casts are unchecked; they hold only because mode 0 is set solely by the
                // records constructor.
                val records = items as ArrayList<RecordSummary>
                val selectedFilter = selection as DateFilterMode
                val selectedDate = state as MutableState<String>

                val showArchived = archived
                // The wording depends on whether any record has the same archived flag as the
                // current view. For example, with three archived records and showArchived false,
                // none matches, so this shows the no-records-yet text rather than the no-match
                // text.
                val title =
                    if (records.isEmpty() || records.none({ it.isArchived == showArchived })) {
                        "还没有点记记录"
                    } else {
                        "没有符合条件的记录"
                    }
                // Uses the same test as the title, so the title and the message always come from
                // the same branch.
                val message =
                    if (records.isEmpty() || records.none({ it.isArchived == showArchived })) {
                        "完成点记后会显示在这里"
                    } else {
                        "试试调整日期、班级或搜索条件"
                    }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    AppEmptyView(
                        title = title,
                        subtitle = message,
                        icon = Icons.Rounded.History,
                    )
                    // The button that clears the date filter is offered only while a filter other
                    // than AllTime is selected.
                    if (selectedFilter != DateFilterMode.AllTime) {
                        // Writes the enum's name rather than the enum, so the shared state holds
                        // the filter as a string.
                        TextButton(onClick = { selectedDate.value = DateFilterMode.AllTime.name }) { Text("清除日期范围，查看全部时间") }
                    }
                }
            }
            else -> {
                // Here the slots hold the large-text callback, the current appearance and the
                // selection callback, in the order the settings constructor stored them.
                val onLargeTextChange = items as (Boolean) -> Unit
                val appearanceMode = selection as AppearanceMode
                val onAppearanceSelect = state as (AppearanceMode) -> Unit
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        "应用主题",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = AppTextStyles.titleStyle(),
                    )
                    Text(
                        "选择应用跟随系统或固定显示模式",
                        color = appMutedText(),
                        style = AppTextStyles.subtitleStyle(),
                    )
                    Spacer(Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Chips follow the declaration order of the entries, and the one equal to
                        // the current mode is marked selected. Clicking a chip only passes its
                        // entry to the callback, so the highlight moves when the caller supplies a
                        // new current mode.
                        AppearanceMode.entries.forEach { visualAppearanceMode ->
                            filterChip(
                                visualAppearanceMode.label,
                                appearanceMode == visualAppearanceMode,
                                { onAppearanceSelect.invoke(visualAppearanceMode) },
                            )
                        }
                    }
                }
                // This sits outside the Column, so the toggle is laid out by the caller's scope
                // below the theme group. It shows the value from the archived slot and sends
                // changes to the large-text callback.
                SettingToggle("大字体", "放大列表和表单文字", archived, onLargeTextChange, true)
            }
        }
    }
}
