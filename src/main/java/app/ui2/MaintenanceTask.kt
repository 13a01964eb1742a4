package app.ui2

import cloud.renrira.classcheck.data.ClassCheckRepository

/**
 * Runs a background maintenance task with the given [taskId].
 *
 * Task codes:
 *   0 = ensureMarkSettings + removeBuiltInTestData
 *   1 = autoArchiveRecords
 *   2 = autoArchiveRecords
 *   3+ = autoArchiveRecords
 */
class MaintenanceTask(private val repository: ClassCheckRepository, private val taskId: Int) {
    suspend fun run() {
        // Any taskId other than 0, including negatives, runs autoArchiveRecords.
        val task: suspend () -> Unit = when (taskId) {
            // If ensureMarkSettings throws, removeBuiltInTestData is skipped.
            0 -> { { repository.ensureMarkSettings(); repository.removeBuiltInTestData() } }
            1 -> { { repository.autoArchiveRecords() } }
            2 -> { { repository.autoArchiveRecords() } }
            else -> { { repository.autoArchiveRecords() } }
        }
        task()
    }
}
