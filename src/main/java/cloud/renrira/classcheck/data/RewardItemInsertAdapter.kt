/*
 * Inserts a RewardItemEntity into reward_items for Room, with createQuery listing eleven columns
 * and bind filling them in the same order. isActive and allowsMixed become 1 or 0, stock and
 * totalStock become NULL when absent, and a row with an existing key is replaced by the new one.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RewardItemInsertAdapter : EntityInsertAdapter<RewardItemEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `reward_items` (`id`,`name`,`costType`,`costAmount`,`isActive`,`createdAt`,`updatedAt`,`stock`,`totalStock`,`redeemedQuantity`,`allowsMixed`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: RewardItemEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.costType)
        statement.bindLong(4, entity.costAmount.toLong())
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.createdAt)
        statement.bindLong(7, entity.updatedAt)
        // stock is a nullable Int that is widened to Long, while totalStock is already a nullable
        // Long and is bound as it is; when either one is null it stays NULL rather than 0.
        val _tmpStock: Int? = entity.stock
        if (_tmpStock == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpStock.toLong())
        }
        val _tmpTotalStock: Long? = entity.totalStock
        if (_tmpTotalStock == null) {
            statement.bindNull(9)
        } else {
            statement.bindLong(9, _tmpTotalStock)
        }
        statement.bindLong(10, entity.redeemedQuantity.toLong())
        val _tmp_1: Int = if (entity.allowsMixed) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
    }
}
