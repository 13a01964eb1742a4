/*
 * Maps a CheckRecordEntity onto the thirteen columns of check_records for Room inserts, with
 * createQuery giving the SQL and bind filling each placeholder in column order. Nullable fields
 * become SQL NULL, Booleans become 1 or 0, and a key clash replaces the stored row rather than
 * failing.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class CheckRecordInsertAdapter : EntityInsertAdapter<CheckRecordEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `check_records` (`id`,`classroomId`,`classroomNameSnapshot`,`taskName`,`mood`,`createdAt`,`updatedAt`,`isArchived`,`archivedAt`,`compacted`,`archivedMissing`,`archivedExcellent`,`archivedFlowers`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Each index must match the column's position in createQuery, because moving a column in one
     * place but not the other binds values into the wrong columns.
     */
    public override fun bind(statement: SQLiteStatement, entity: CheckRecordEntity) {
        statement.bindText(1, entity.id)
        // classroomId may be null, so it is read once into a local and bound as NULL when absent
        // rather than as text.
        val _tmpClassroomId: String? = entity.classroomId
        if (_tmpClassroomId == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmpClassroomId)
        }
        statement.bindText(3, entity.classroomNameSnapshot)
        statement.bindText(4, entity.taskName)
        val _tmpMood: String? = entity.mood
        if (_tmpMood == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpMood)
        }
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        // isArchived is stored as 1 for true and 0 for false, and compacted below follows the same
        // rule.
        val _tmp: Int = if (entity.isArchived) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpArchivedAt)
        }
        val _tmp_1: Int = if (entity.compacted) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindLong(11, entity.archivedMissing.toLong())
        statement.bindLong(12, entity.archivedExcellent.toLong())
        statement.bindLong(13, entity.archivedFlowers.toLong())
    }
}
