/*
 * Writes a RewardExchangeRuleEntity into reward_exchange_rule for Room, binding the Int id, the
 * Long revision and isEnabled as 1 or 0. flowersPerStar, flowerUnits and starUnits become NULL
 * when absent, and an insert with an existing id replaces that row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RewardExchangeRuleInsertAdapter : EntityInsertAdapter<RewardExchangeRuleEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `reward_exchange_rule` (`id`,`flowersPerStar`,`revision`,`isEnabled`,`flowerUnits`,`starUnits`) VALUES (?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: RewardExchangeRuleEntity) {
        statement.bindLong(1, entity.id.toLong())
        // A null flowersPerStar is stored as NULL, not as 0.
        val _tmpFlowersPerStar: Int? = entity.flowersPerStar
        if (_tmpFlowersPerStar == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, _tmpFlowersPerStar.toLong())
        }
        // revision is already a Long, so it is bound without widening, unlike the Int fields.
        statement.bindLong(3, entity.revision)
        val _tmp: Int = if (entity.isEnabled) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpFlowerUnits: Int? = entity.flowerUnits
        if (_tmpFlowerUnits == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpFlowerUnits.toLong())
        }
        val _tmpStarUnits: Int? = entity.starUnits
        if (_tmpStarUnits == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpStarUnits.toLong())
        }
    }
}
