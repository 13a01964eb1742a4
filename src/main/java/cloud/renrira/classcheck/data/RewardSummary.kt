/*
 * Describes a reward's cost and stock; totalStock defaults to stock widened to Long and stays null
 * when stock is null.
 */
package cloud.renrira.classcheck.data

data class RewardSummary(
    val id: String,
    val name: String,
    val costType: String,
    val costAmount: Int,
    val stock: Int? = null,
    val totalStock: Long? = stock?.toLong(),
    val redeemedQuantity: Long = 0,
    val updatedAt: Long = 0L,
    val allowsMixed: Boolean = false,
)
