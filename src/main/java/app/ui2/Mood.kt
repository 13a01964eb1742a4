package app.ui2

data class Mood(val recordId: String, val classroomId: String?, val value: String?) : LabeledItem {
    /**
     * Lists show recordId as the label and classroomId, possibly null, beneath it.
     */
    override val label: String
        get() = recordId
    override val description: String?
        get() = classroomId
}
