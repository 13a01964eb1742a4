/*
 * Writes a ClassroomEntity into the ten columns of classrooms for Room, with createQuery giving
 * the SQL and bind filling the placeholders in that order. avatarUri, archivedAt and
 * archivedStudentCount may be null and are then stored as NULL, isDisabled is stored as 1 or 0,
 * and a key clash replaces the existing row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ClassroomInsertAdapter : EntityInsertAdapter<ClassroomEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `classrooms` (`id`,`name`,`schoolYear`,`iconName`,`avatarUri`,`isDisabled`,`createdAt`,`updatedAt`,`archivedAt`,`archivedStudentCount`) VALUES (?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: ClassroomEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.schoolYear)
        statement.bindText(4, entity.iconName)
        val _tmpAvatarUri: String? = entity.avatarUri
        if (_tmpAvatarUri == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpAvatarUri)
        }
        val _tmp: Int = if (entity.isDisabled) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.updatedAt)
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpArchivedAt)
        }
        // archivedStudentCount is a nullable Int, so a present value is widened to Long while an
        // absent one stays NULL instead of becoming 0; for example, 25 binds 25 and null binds
        // NULL.
        val _tmpArchivedStudentCount: Int? = entity.archivedStudentCount
        if (_tmpArchivedStudentCount == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpArchivedStudentCount.toLong())
        }
    }
}
