/*
 * A predicate over RecordSummary that can be passed wherever a (RecordSummary) -> Boolean is
 * expected.
 */
package app.ui2

import cloud.renrira.classcheck.data.RecordSummary

/** Filters records by archive state.  */
class RecordArchiveFilter(private val includeAll: Boolean, private val archived: Boolean) :
    (RecordSummary) -> Boolean {
    /**
     * When includeAll is set, every record passes; otherwise only records whose isArchived equals
     * archived pass.
     */
    override operator fun invoke(record: RecordSummary): Boolean {
        return (includeAll || record.isArchived == archived)
    }
}
