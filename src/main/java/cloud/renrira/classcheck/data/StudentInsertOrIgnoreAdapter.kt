/*
 * Inserts a StudentEntity into students for Room with OR IGNORE, so a row whose key clashes with
 * an existing one is skipped and the stored student stays unchanged. bind fills all thirteen
 * columns in order, with isPinned, defaultCompleted and defaultExcellent bound as 1 or 0.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class StudentInsertOrIgnoreAdapter : EntityInsertAdapter<StudentEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR IGNORE INTO `students` (`id`,`classroomId`,`number`,`name`,`genderTone`,`isPinned`,`defaultCompleted`,`defaultExcellent`,`fatherPhone`,`motherPhone`,`otherPhone`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: StudentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.classroomId)
        statement.bindLong(3, entity.number.toLong())
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.genderTone)
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.defaultCompleted) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.defaultExcellent) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        // The three phone fields are bound as text directly with no null branch, unlike the
        // nullable columns in the other adapters.
        statement.bindText(9, entity.fatherPhone)
        statement.bindText(10, entity.motherPhone)
        statement.bindText(11, entity.otherPhone)
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
    }
}
