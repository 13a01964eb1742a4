/*
 * Holds one parsed row of student import data with three phone fields.
 */
package app.ui2

data class ParsedStudentImportRow(
    val number: Int,
    val name: String,
    val genderTone: String,
    val fatherPhone: String,
    val motherPhone: String,
    val otherPhone: String
)
