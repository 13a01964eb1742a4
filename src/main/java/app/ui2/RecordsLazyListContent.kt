/*
 * Fills a lazy list with the records screen, in this order: a filter item, a classroom selector or
 * an archived-scope label, a heading, then an empty state or day headings each followed by their
 * records. Instances are called with a LazyListScope, so one can be passed where list content is
 * expected. Row callbacks only write the tapped record into the MutableState fields passed in.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordSummary

class RecordsLazyListContent(
    val archived: Boolean,
    val archivedEmpty: Boolean,
    val records: List<RecordSummary>,
    val dayGroups: List<RecordDayGroup>,
    val searchHistory: MutableState<List<String>>,
    val historyItems: List<String>,
    val statusFilter: MutableState<String>,
    val keyword: MutableState<String>,
    val classrooms: List<ClassroomEntity>,
    val selectedClassroom: ClassroomEntity?,
    val onClassroomSelect: (ClassroomEntity?) -> Unit,
    val dateMode: DateFilterMode,
    val dateBounds: RecordDateBounds,
    val dateFilterVisible: MutableState<Boolean>,
    val allRecords: List<RecordSummary>,
    val dateModeName: MutableState<String>,
    val weekdayColors: List<Long>,
    val onRecordSelect: (RecordSummary) -> Unit,
    val notesRecordId: MutableState<String?>,
    val noteStudentId: MutableState<String?>,
    val detailRecord: MutableState<RecordSummary?>,
    val deleteRecord: MutableState<RecordSummary?>,
    val bulkNoteRecord: MutableState<RecordSummary?>,
    val bulkNoteText: MutableState<String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
            item(key = "record-filters") { RecordsPageContent(searchHistory, historyItems, statusFilter, keyword, 0)(this) }
            // The selector appears only when both archived and archivedEmpty are false; otherwise
            // a label takes its slot under a different key.
            if (!archived && !archivedEmpty) item(key = "classroom-selector") { ClassroomListLambda(classrooms, selectedClassroom, onClassroomSelect)(this) }
            else item(key = "archived-scope") { SelectionLabelContent(archivedEmpty, 0)(this) }
            item(key = "records-heading") { PageContentLambda(dateMode, dateBounds, dateFilterVisible, records)(null, null, null) }
            // Emptiness is tested on the filtered records, while the empty state receives a fresh
            // ArrayList copy of allRecords.
            if (records.isEmpty()) item(key = "records-empty") { PageContentLambda4(ArrayList(allRecords), dateMode, dateModeName, archived)(this) }
            else{
                // Lazy list keys must not repeat, so dayStart values must be unique across groups
                // and record ids unique across all groups.
                dayGroups.forEach { h->
                    item(key = "day-${h.dayStart}") { RecordDayHeading(h.dayStart) }
                    // Rows read records by index into the group's list, and the "record-" prefix
                    // keeps their keys apart from the "day-" heading keys.
                    items(h.records.size, key = { "record-" + h.records[it].id }) { index ->
                        val record = h.records[index]
                        // Archived records and records without a classroom open their detail;
                        // the others go to onRecordSelect.
                        RecordRow(
                            record,
                            pickWeekdayColor(weekdayColors, record.createdAt),
                            remember(record, onRecordSelect) { { if (record.isArchived || record.classroomId == null) detailRecord.value = record else onRecordSelect(record) } },
                            remember(record) { { deleteRecord.value = record } },
                            remember(record) { { bulkNoteRecord.value = record; bulkNoteText.value = "" } },
                            remember(record) { { notesRecordId.value = record.id; noteStudentId.value = null } },
                        )
                    }
                }
            }
        }
    }
}
