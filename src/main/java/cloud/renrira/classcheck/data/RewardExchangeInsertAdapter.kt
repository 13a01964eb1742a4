/*
 * Inserts a RewardExchangeEntity into reward_exchanges through Room, with createQuery giving the
 * nineteen-column statement and bind filling it in that order. Required fields are bound directly,
 * isArchived is bound as 1 or 0, and the six trailing nullable fields are bound as NULL when
 * absent. A key clash replaces the existing row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RewardExchangeInsertAdapter : EntityInsertAdapter<RewardExchangeEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `reward_exchanges` (`id`,`rewardItemId`,`rewardNameSnapshot`,`classroomId`,`classroomNameSnapshot`,`studentId`,`studentNumber`,`studentNameSnapshot`,`costType`,`costAmount`,`createdAt`,`quantity`,`isArchived`,`archivedAt`,`usedStars`,`usedFlowers`,`exchangeRate`,`ruleFlowerUnits`,`ruleStarUnits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Indexes run from 1 to 19 and must line up with the column list, and each nullable value is
     * read into a local so it is checked once before binding.
     */
    public override fun bind(statement: SQLiteStatement, entity: RewardExchangeEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.rewardItemId)
        statement.bindText(3, entity.rewardNameSnapshot)
        statement.bindText(4, entity.classroomId)
        statement.bindText(5, entity.classroomNameSnapshot)
        statement.bindText(6, entity.studentId)
        statement.bindLong(7, entity.studentNumber.toLong())
        statement.bindText(8, entity.studentNameSnapshot)
        statement.bindText(9, entity.costType)
        statement.bindLong(10, entity.costAmount.toLong())
        statement.bindLong(11, entity.createdAt)
        statement.bindLong(12, entity.quantity.toLong())
        // For example, isArchived true binds 1 at index 13 and false binds 0.
        val _tmp: Int = if (entity.isArchived) 1 else 0
        statement.bindLong(13, _tmp.toLong())
        val _tmpArchivedAt: Long? = entity.archivedAt
        if (_tmpArchivedAt == null) {
            statement.bindNull(14)
        } else {
            statement.bindLong(14, _tmpArchivedAt)
        }
        // usedStars, usedFlowers, exchangeRate, ruleFlowerUnits and ruleStarUnits are nullable
        // Ints, so a present value is widened to Long and an absent one stays NULL rather than 0;
        // for example, a usedStars of 3 binds 3 at index 15 and null binds NULL.
        val _tmpUsedStars: Int? = entity.usedStars
        if (_tmpUsedStars == null) {
            statement.bindNull(15)
        } else {
            statement.bindLong(15, _tmpUsedStars.toLong())
        }
        val _tmpUsedFlowers: Int? = entity.usedFlowers
        if (_tmpUsedFlowers == null) {
            statement.bindNull(16)
        } else {
            statement.bindLong(16, _tmpUsedFlowers.toLong())
        }
        val _tmpExchangeRate: Int? = entity.exchangeRate
        if (_tmpExchangeRate == null) {
            statement.bindNull(17)
        } else {
            statement.bindLong(17, _tmpExchangeRate.toLong())
        }
        val _tmpRuleFlowerUnits: Int? = entity.ruleFlowerUnits
        if (_tmpRuleFlowerUnits == null) {
            statement.bindNull(18)
        } else {
            statement.bindLong(18, _tmpRuleFlowerUnits.toLong())
        }
        val _tmpRuleStarUnits: Int? = entity.ruleStarUnits
        if (_tmpRuleStarUnits == null) {
            statement.bindNull(19)
        } else {
            statement.bindLong(19, _tmpRuleStarUnits.toLong())
        }
    }
}
