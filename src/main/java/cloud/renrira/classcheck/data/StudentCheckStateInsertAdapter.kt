/*
 * Stores a StudentCheckStateEntity in student_check_states for Room, with createQuery listing
 * eleven columns and bind filling them in order. A null studentId is bound as NULL, the three
 * Boolean flags become 1 or 0, and a key clash replaces the existing row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class StudentCheckStateInsertAdapter : EntityInsertAdapter<StudentCheckStateEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `student_check_states` (`id`,`recordId`,`studentId`,`studentNumber`,`studentNameSnapshot`,`isCompleted`,`isExcellent`,`flowerCount`,`updatedAt`,`hasFlag`,`starCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: StudentCheckStateEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.recordId)
        val _tmpStudentId: String? = entity.studentId
        if (_tmpStudentId == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpStudentId)
        }
        statement.bindLong(4, entity.studentNumber.toLong())
        statement.bindText(5, entity.studentNameSnapshot)
        // isCompleted, isExcellent and hasFlag are each stored as 1 for true and 0 for false, so a
        // state that is completed but not excellent binds 1 at index 6 and 0 at index 7.
        val _tmp: Int = if (entity.isCompleted) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isExcellent) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.flowerCount.toLong())
        statement.bindLong(9, entity.updatedAt)
        val _tmp_2: Int = if (entity.hasFlag) 1 else 0
        statement.bindLong(10, _tmp_2.toLong())
        statement.bindLong(11, entity.starCount.toLong())
    }
}
