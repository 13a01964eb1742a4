package app.ui2

/**
 * Holds presences split into previous and remaining lists.
 */
data class CheckUndoGroupPop(val previous: List<StudentPresence>, val remaining: List<StudentPresence>)
