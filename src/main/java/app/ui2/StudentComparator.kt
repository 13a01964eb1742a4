/*
 * Orders student summaries by a primary comparator first. It then breaks ties with one field
 * picked by the sort key, reversing that field only for count keys when descending is set.
 */
package app.ui2

import cloud.renrira.classcheck.data.StudentSummary

class StudentComparator(
    val primary: Comparator<StudentSummary>,
    val sortKey: SortKey,
    val descending: Boolean
) : Comparator<StudentSummary> {
    override fun compare(left: StudentSummary, right: StudentSummary): Int {
        val primaryResult = primary.compare(left, right)
        // Any non-zero result from the primary comparator is final, and the key field is never
        // consulted.
        if (primaryResult != 0) return primaryResult
        val secondary = when (sortKey) {
            // Pinned students are put first by the primary comparator; among them the number decides.
            SortKey.Number, SortKey.Pinned -> left.number.compareTo(right.number)
            SortKey.Missing -> left.missingCount.compareTo(right.missingCount)
            SortKey.Excellent -> left.excellentCount.compareTo(right.excellentCount)
            SortKey.Flowers -> left.flowerCount.compareTo(right.flowerCount)
        }
        // Number and Pinned always stay ascending. For example, Missing descending with counts 3
        // and 5 gives secondary -1, which becomes 1, so 5 comes first. Equal fields return 0.
        return if (descending && sortKey != SortKey.Number && sortKey != SortKey.Pinned) -secondary else secondary
    }
}
