package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.common.composeScreenLambda
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.multiCaseFunction

class RecordsLazyListContent(
    val archived: Boolean,
    val archivedEmpty: Boolean,
    val records: List<*>,
    val dayGroups: List<RecordDayGroup>,
    val dateFilter: MutableState<*>,
    val filterOptions: List<*>,
    val selectedFilter: MutableState<*>,
    val sortOrder: MutableState<*>,
    val classrooms: List<*>,
    val selectedClassroom: ClassroomEntity?,
    val onClassroomSelect: (Any?) -> Unit,
    val headerActions: DateFilterMode,
    val emptyActions: RecordDateBounds,
    val recordsState: MutableState<*>,
    val recordItems: ArrayList<*>,
    val emptyState: MutableState<*>,
    val dayItems: List<*>,
    val onRecordSelect: (Any?) -> Unit,
    val onRecordEdit: MutableState<*>,
    val onRecordDelete: MutableState<*>,
    val onRecordToggle: MutableState<*>,
    val onRecordMove: MutableState<*>,
    val onRecordCopy: MutableState<*>,
    val onRecordShare: MutableState<*>
) : LazyListScope.() -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            item(key = "record-filters", content = recordsPageContent(dateFilter, filterOptions, selectedFilter, sortOrder, 0))
            // The classroom selector appears only when neither archived nor archivedEmpty is set;
            // otherwise the archived-scope label takes its place.
            if (!archived && !archivedEmpty) item(key = "classroom-selector", content = classroomListLambda(classrooms, selectedClassroom, onClassroomSelect, 1))
            else item(key = "archived-scope", content = selectionLabelContent(archivedEmpty, 0))
            item( key = "records-heading", content = pageContentLambda(headerActions, emptyActions, recordsState, records) )
            // With no records, one empty-state item replaces all day groups, so dayGroups goes
            // unused.
            if (records.isEmpty()) item(key = "records-empty",content = pageContentLambda4(recordItems, headerActions, emptyState, archived) )
            else{
                dayGroups.forEach { h->
                    item(key = "day-${h.dayStart}", content = composeScreenLambda(h, 5))
                    // Positional arguments follow items(count, key, contentType, itemContent), so
                    // each record's key and content type come from h.records by index.
                    items(
                        h.records.size,
                        indexedItemLambda(multiCaseFunction(29), h.records, 5),
                        indexedListAccessor(h.records, 3),
                        RecordListItem(h.records, dayItems, onRecordSelect, onRecordEdit, onRecordDelete, onRecordToggle, onRecordMove, onRecordCopy, onRecordShare)
                    )
                }
            }
        }
    }
}
