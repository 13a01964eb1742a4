/*
 * Carries an undo request made of a record id and an optional classroom id.
 */
package app.ui2

data class UndoRecord(
    override val recordId: String,
    override val classroomId: String?
) : RecordRequest {

    override fun toString(): String = "Undo(recordId=$recordId, classroomId=$classroomId)"
}
