package app.ui2

/**
 * One queued action of the check grid (a student tap, a whole-class batch, undo, reset or mood).
 * The grid's queue handles them one at a time and rejects any whose record or classroom is no
 * longer the one shown.
 */
sealed interface RecordRequest {
    val recordId: String
    val classroomId: String?
}
