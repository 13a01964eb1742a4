/*
 * Stores a MarkSettingsEntity in mark_settings for Room, binding its Int id and limits as integers
 * and its three Boolean flags as 1 or 0. An insert with an id that is already present replaces
 * that row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class MarkSettingsInsertAdapter : EntityInsertAdapter<MarkSettingsEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `mark_settings` (`id`,`starsComplete`,`starLimit`,`flowersComplete`,`flowerLimit`,`legacyPreferencesPending`) VALUES (?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: MarkSettingsEntity) {
        statement.bindLong(1, entity.id.toLong())
        // For example, starsComplete true binds 1 at index 2 and false binds 0; the other two
        // flags follow the same rule.
        val _tmp: Int = if (entity.starsComplete) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        statement.bindLong(3, entity.starLimit.toLong())
        val _tmp_1: Int = if (entity.flowersComplete) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        statement.bindLong(5, entity.flowerLimit.toLong())
        val _tmp_2: Int = if (entity.legacyPreferencesPending) 1 else 0
        statement.bindLong(6, _tmp_2.toLong())
    }
}
