/*
 * Inserts a StudentEntity into students for Room with OR REPLACE, so when a new row's key clashes
 * with an existing one, the old row is deleted and the new values are written in its place. Its
 * column list and bind order match StudentInsertOrIgnoreAdapter exactly, so any change to one
 * column list needs the same change in the other.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class StudentInsertOrReplaceAdapter : EntityInsertAdapter<StudentEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `students` (`id`,`classroomId`,`number`,`name`,`genderTone`,`isPinned`,`defaultCompleted`,`defaultExcellent`,`fatherPhone`,`motherPhone`,`otherPhone`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: StudentEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.classroomId)
        statement.bindLong(3, entity.number.toLong())
        statement.bindText(4, entity.name)
        statement.bindText(5, entity.genderTone)
        // isPinned, defaultCompleted and defaultExcellent bind 1 for true and 0 for false at
        // indexes 6 to 8, and number is widened from Int for bindLong.
        val _tmp: Int = if (entity.isPinned) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.defaultCompleted) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.defaultExcellent) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        statement.bindText(9, entity.fatherPhone)
        statement.bindText(10, entity.motherPhone)
        statement.bindText(11, entity.otherPhone)
        statement.bindLong(12, entity.createdAt)
        statement.bindLong(13, entity.updatedAt)
    }
}
