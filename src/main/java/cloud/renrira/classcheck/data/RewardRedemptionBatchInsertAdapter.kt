/*
 * Inserts a RewardRedemptionBatchEntity's id and fingerprint into reward_redemption_batches for
 * Room. It uses OR ABORT, so a constraint clash fails the statement with an error instead of
 * replacing the row.
 */
package cloud.renrira.classcheck.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class RewardRedemptionBatchInsertAdapter : EntityInsertAdapter<RewardRedemptionBatchEntity>() {
    public override fun createQuery(): String {
        return "INSERT OR ABORT INTO `reward_redemption_batches` (`id`,`fingerprint`) VALUES (?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: RewardRedemptionBatchEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.fingerprint)
    }
}
