/*
 * Pairs a stored student record with an incoming imported one, keeping both side by side.
 */
package cloud.renrira.classcheck.data

data class StudentImportConflict(
    val existing: StudentEntity,
    val incoming: StudentEntity,
)
