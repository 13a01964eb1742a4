package cloud.renrira.classcheck.data

/**
 * totalStock copies stock only when not passed, so omitting both leaves both null.
 */
data class RewardItemEntity(
    val id: String,
    val name: String,
    val costType: String,
    val costAmount: Int,
    val isActive: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    val stock: Int? = null,
    /** Defaults to [stock] when not given. */
    val totalStock: Long? = stock?.toLong(),
    /** Quantity already redeemed. */
    val redeemedQuantity: Long = 0L,
    /** Whether this reward allows mixing stars and flowers (star↔flower substitution). */
    val allowsMixed: Boolean = false
)
