/*
 * Holds a student's check state before and after one update, so both travel together.
 */
package cloud.renrira.classcheck.data

data class StudentStateChange(
    val previous: StudentCheckStateEntity,
    val updated: StudentCheckStateEntity,
)
