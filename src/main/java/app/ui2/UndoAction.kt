/*
 * Takes queued record requests one at a time, applies each to the repository, and reflects the
 * outcome in Compose state holders: a message, an undo stack of state groups, the mood, a pending
 * counter and an active flag. run loops over the channel until it is closed, and perform checks
 * that each request still targets this classId and classroom before dispatching on its type.
 * Student and batch changes push a group onto the undo stack, capped at 60 groups, and an undo
 * request writes the newest group back. Exceptions other than cancellation become a message
 * instead of ending the loop.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentStateChange
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel

internal class UndoAction(
    private val actions: Channel<RecordRequest>,
    private val classId: String,
    private val classroom: ClassroomEntity?,
    private val repository: ClassCheckRepository,
    private val checkRecord: CheckRecordEntity?,
    private val messageState: MutableState<String?>,
    private val stackState: MutableState<List<List<StudentCheckStateEntity>>>,
    private val undoFlag: MutableState<Boolean>,
    private val moodState: MutableState<String?>,
    private val pendingCount: MutableState<Int>,
    private val activeState: MutableState<Boolean>,
) {
    /**
     * Suspends until the channel delivers a request and returns once the channel is closed;
     * requests are handled strictly one after another, so two of them never update the shared
     * state at the same time.
     */
    suspend fun run() {
        for (action in actions) {
            try {
                perform(action)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                // A missing or blank exception message falls back to a fixed message.
                val message = throwable.message
                    ?.takeUnless { it.isBlank() }
                    ?: "\u64cd\u4f5c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5"

                setStringState(messageState, message)
            } finally {
                // Runs on success, failure and cancellation alike, so every dequeued request
                // lowers the pending count exactly once.
                finish(action)
            }
        }
    }

    private fun finish(action: RecordRequest) {
        // The count is clamped at zero: a value of 0 gives -1 here and is stored as 0.
        val remaining = pendingCount.value - 1
        pendingCount.value = if (remaining < 0) 0 else remaining

        if (action is ResetRecord) {
            activeState.value = false
        }
    }

    private suspend fun perform(action: RecordRequest) {
        // When classroom is null the check passes only for requests whose classroomId is also
        // null; the exception is caught in run and shown as a message.
        if (action.recordId != classId || action.classroomId != classroom?.id) {
            throw IllegalStateException("\u70b9\u8bb0\u9875\u9762\u5df2\u5207\u6362\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c")
        }

        when (action) {
            is StudentRecord -> {
                // The lambda runs with the current student state as receiver, so the unqualified
                // copy and fields refer to that state.
                val result = repository.updateStudentState(
                    action.recordId,
                    action.studentId,
                ) {
                    if (action.toggleFlag) {
                        copy(hasFlag = !hasFlag)
                    } else {
                        // Completion toggles; a star or diamond is added up to its limit and the
                        // tap after the limit clears it. Adding one marks the student complete
                        // when that setting is on; clearing leaves completion as it is.
                        when (requireNotNull(action.mode)) {
                            CheckMode.Completion -> copy(isCompleted = !isCompleted)
                            CheckMode.Excellent -> {
                                // With starLimit 3, a count of 1 becomes 2 and may mark
                                // completion, while a count of 3 wraps to 0. A limit of 0 keeps
                                // the count at 0 on every tap.
                                val stars = if (starCount < action.starLimit) starCount + 1 else 0
                                copy(starCount = stars, isExcellent = stars > 0, isCompleted = isCompleted || (action.starsComplete && stars > starCount))
                            }
                            CheckMode.Flower -> {
                                val flowers = if (flowerCount < action.flowerLimit) flowerCount + 1 else 0
                                copy(flowerCount = flowers, isCompleted = isCompleted || (action.flowersComplete && flowers > flowerCount))
                            }
                        }
                    }
                }

                // A null result means the repository made no change, and onStudentChange reports
                // it without touching the stack.
                onStudentChange(result, action)
            }

            is Batch -> {
                // The mode is passed by its enum name.
                val updated = repository.applyBatchStudentAction(
                    action.recordId,
                    action.mode.name,
                    action.flowersComplete,
                    action.flowerLimit,
                    action.starsComplete,
                    action.starLimit,
                )

                onBatchResult(updated, action)
            }

            is UndoRecord -> {
                // The popped group carries the entries to write back and the remaining stack.
                val group = popUndoGroup(stackState.value)

                if (group == null) {
                    setStringState(messageState, "\u6ca1\u6709\u53ef\u64a4\u9500\u7684\u70b9\u8bb0\u64cd\u4f5c")
                } else {
                    val restored = repository.saveStudentStates(group.entries)

                    // Only drop the group from the stack when every entry was restored.
                    if (restored == group.entries.size) {
                        stackState.value = group.remaining
                        setStringState(messageState, "\u5df2\u64a4\u9500\u4e0a\u4e00\u7ec4\u70b9\u8bb0\u64cd\u4f5c")
                    } else {
                        // The stack is left unchanged here, so the same group is still on top for
                        // the next undo.
                        setStringState(messageState, "\u64a4\u9500\u76ee\u6807\u5df2\u53d8\u5316\uff0c\u672c\u7ec4\u64cd\u4f5c\u65e0\u6cd5\u5b8c\u6574\u6062\u590d")
                    }
                }
            }

            is ResetRecord -> {
                // A successful reset empties the undo stack, so a later undo has nothing left to
                // write back.
                val reset = repository.resetRecord(action.recordId)

                if (reset) {
                    stackState.value = emptyList()
                    moodState.value = null
                    setStringState(messageState, "\u5f53\u524d\u70b9\u8bb0\u5df2\u590d\u4f4d")
                } else {
                    setStringState(messageState, "\u590d\u4f4d\u672a\u6267\u884c\uff1a\u5f53\u524d\u70b9\u8bb0\u4e0d\u53ef\u64cd\u4f5c")
                }
            }

            is Mood -> {
                // A null value makes requireNotNull throw, and run shows that as a message.
                val (updated, mood) = repository.toggleRecordMood(
                    action.recordId,
                    requireNotNull(action.value),
                )

                if (updated) {
                    moodState.value = mood
                } else {
                    // Fall back to the mood stored on the record.
                    moodState.value = checkRecord?.mood
                    setStringState(messageState, "\u5fc3\u60c5\u66f4\u65b0\u5931\u8d25\uff1a\u5f53\u524d\u70b9\u8bb0\u4e0d\u53ef\u64cd\u4f5c")
                }
            }
        }
    }

    private suspend fun onStudentChange(
        result: StudentStateChange?,
        action: StudentRecord,
    ) {
        if (result == null) {
            setStringState(messageState, "\u64cd\u4f5c\u672a\u6267\u884c\uff1a\u5b66\u751f\u6216\u70b9\u8bb0\u5df2\u4e0d\u53ef\u7528")
            return
        }

        var nextStack = stackState.value
        // A single student change is stored as a one-entry group, so one undo restores exactly
        // that student.
        val overwritten = listOf(result.previous)

        // Push the overwritten state as one undo group, keeping the newest 60 groups.
        if (overwritten.isNotEmpty()) {
            // With 60 groups already stored, adding one gives 61, and takeLast drops the oldest.
            nextStack = (nextStack + listOf(overwritten)).takeLast(60)
        }

        stackState.value = nextStack

        // Flag toggles always produce a message; for other modes silentSuccess suppresses the
        // success message.
        if (action.toggleFlag) {
            val name = result.updated.studentNameSnapshot
            val message = if (result.updated.hasFlag) {
                "\u5df2\u4e3a $name \u52a0\u4e0a\u65d7\u6807"
            } else {
                "\u5df2\u53d6\u6d88 $name \u7684\u65d7\u6807"
            }

            setStringState(messageState, message)
        } else if (!action.silentSuccess) {
            val name = result.updated.studentNameSnapshot
            val mode = requireNotNull(action.mode)
            setStringState(messageState, "\u5df2\u4e3a " + name + " \u6807\u8bb0" + mode.label)
        }
    }

    /**
     * The whole returned list is pushed as one group, so a single undo writes back every student
     * the batch touched.
     */
    private fun onBatchResult(
        result: List<StudentCheckStateEntity>,
        action: Batch,
    ) {
        if (result.isEmpty()) {
            setStringState(messageState, "\u6ca1\u6709\u9700\u8981\u66f4\u65b0\u7684\u6709\u6548\u5b66\u751f")
            // undoFlag is cleared on the empty path and the success path alike.
            clearFlag(undoFlag)
            return
        }

        stackState.value = (stackState.value + listOf(result)).takeLast(60)

        val message = when (action.mode) {
            CheckMode.Completion -> "\u5df2\u5b8c\u6210 " + result.size + " \u540d\u5b66\u751f"
            CheckMode.Excellent -> "\u5df2\u5c06 " + result.size + " \u540d\u5b66\u751f\u6807\u8bb0\u4e3a\u4f18\u79c0"
            CheckMode.Flower -> "\u5df2\u4e3a " + result.size + " \u540d\u5b66\u751f\u589e\u52a0\u94bb\u77f3"
        }

        setStringState(messageState, message)
        clearFlag(undoFlag)
    }

}

private fun setStringState(state: MutableState<String?>, message: String) {
    state.value = message
}

/**
 * In this class it is called only after batch results.
 */
private fun clearFlag(state: MutableState<Boolean>) {
    state.value = false
}
