/*
 * Writes one archive_daily row per ArchiveDailyEntity for Room's insert calls, with createQuery
 * giving the statement text and bind filling its nine placeholders from the entity. An insert
 * whose key clashes with an existing row replaces that row instead of failing.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ArchiveDailyInsertAdapter : EntityInsertAdapter<ArchiveDailyEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `archive_daily` (`classroomId`,`studentId`,`day`,`studentNumber`,`studentName`,`completed`,`missing`,`stars`,`diamonds`) VALUES (?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Placeholder indexes are 1-based and must follow the column order in createQuery, and the Int
     * counts are widened with toLong for bindLong.
     */
    public override fun bind(statement: SQLiteStatement, entity: ArchiveDailyEntity) {
        statement.bindText(1, entity.classroomId)
        statement.bindText(2, entity.studentId)
        statement.bindLong(3, entity.day)
        statement.bindLong(4, entity.studentNumber.toLong())
        statement.bindText(5, entity.studentName)
        statement.bindLong(6, entity.completed.toLong())
        statement.bindLong(7, entity.missing.toLong())
        statement.bindLong(8, entity.stars.toLong())
        statement.bindLong(9, entity.diamonds.toLong())
    }
}
