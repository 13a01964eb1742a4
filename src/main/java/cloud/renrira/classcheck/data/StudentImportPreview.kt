/*
 * Collects an import's outcome: new students, conflicting pairs and a count of invalid lines, each
 * empty or zero by default.
 */
package cloud.renrira.classcheck.data

data class StudentImportPreview(
    val newStudents: List<StudentEntity> = emptyList(),
    val conflicts: List<StudentImportConflict> = emptyList(),
    val invalidLineCount: Int = 0,
)
