/*
 * Saves a RecordUiSettingsEntity, made of four text fields, into record_ui_settings for Room. bind
 * fills the placeholders in column order, and a key clash overwrites the existing row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RecordUiSettingsInsertAdapter : EntityInsertAdapter<RecordUiSettingsEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `record_ui_settings` (`recordId`,`classroomId`,`actionMode`,`visibilityFilter`) VALUES (?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: RecordUiSettingsEntity) {
        statement.bindText(1, entity.recordId)
        statement.bindText(2, entity.classroomId)
        statement.bindText(3, entity.actionMode)
        statement.bindText(4, entity.visibilityFilter)
    }
}
