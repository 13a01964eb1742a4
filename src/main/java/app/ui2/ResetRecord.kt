/*
 * Carries a reset request made of a record id and an optional classroom id.
 */
package app.ui2

data class ResetRecord(
    override val recordId: String,
    override val classroomId: String?
) : RecordRequest {

    override fun toString(): String = "Reset(recordId=$recordId, classroomId=$classroomId)"
}
