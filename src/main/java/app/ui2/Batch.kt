package app.ui2

data class Batch(
    val recordId: String,
    val classroomId: String?,
    val mode: BatchAwardMode,
    val flowersComplete: Boolean,
    val flowerLimit: Int,
    val starsComplete: Boolean,
    val starLimit: Int
) : LabeledItem {
    /**
     * Lists show recordId as the label and classroomId, possibly null, beneath it.
     */
    override val label: String
        get() = recordId
    override val description: String?
        get() = classroomId
}
