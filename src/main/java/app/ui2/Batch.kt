/*
 * A RecordRequest carrying a CheckMode plus completion flags and limits for flowers and stars.
 */
package app.ui2

data class Batch(
    override val recordId: String,
    override val classroomId: String?,
    val mode: CheckMode,
    val flowersComplete: Boolean,
    val flowerLimit: Int,
    val starsComplete: Boolean,
    val starLimit: Int
) : RecordRequest
