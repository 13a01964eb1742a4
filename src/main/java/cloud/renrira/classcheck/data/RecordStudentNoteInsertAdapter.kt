/*
 * Persists a RecordStudentNoteEntity to record_student_notes for Room inserts. Every field is
 * non-null, so bind writes text and integer values straight into the nine placeholders in column
 * order, and a key clash replaces the stored row with the new text and timestamps.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RecordStudentNoteInsertAdapter : EntityInsertAdapter<RecordStudentNoteEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `record_student_notes` (`recordId`,`studentId`,`classroomNameSnapshot`,`taskNameSnapshot`,`studentNumber`,`studentNameSnapshot`,`text`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: RecordStudentNoteEntity) {
        statement.bindText(1, entity.recordId)
        statement.bindText(2, entity.studentId)
        statement.bindText(3, entity.classroomNameSnapshot)
        statement.bindText(4, entity.taskNameSnapshot)
        // studentNumber is an Int widened to Long for bindLong, while createdAt and updatedAt are
        // already Long.
        statement.bindLong(5, entity.studentNumber.toLong())
        statement.bindText(6, entity.studentNameSnapshot)
        statement.bindText(7, entity.text)
        statement.bindLong(8, entity.createdAt)
        statement.bindLong(9, entity.updatedAt)
    }
}
