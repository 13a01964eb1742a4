package app.ui2

import cloud.renrira.classcheck.data.StudentCheckStateEntity

/**
 * Holds the newest undo group (the states to restore) and the stack without it.
 */
data class CheckUndoGroupPop(val entries: List<StudentCheckStateEntity>, val remaining: List<List<StudentCheckStateEntity>>)

/**
 * Null when the stack is empty; otherwise the last group and the groups before it.
 */
fun popUndoGroup(stack: List<List<StudentCheckStateEntity>>): CheckUndoGroupPop? =
    stack.lastOrNull()?.let { CheckUndoGroupPop(it, stack.dropLast(1)) }
