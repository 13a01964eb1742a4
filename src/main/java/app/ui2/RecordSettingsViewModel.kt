/*
 * Keeps one record's two filter choices as Compose state, restores them once from the repository,
 * and saves each later change through a queue. The coroutine started in init reads the first
 * stored settings and applies them. It then sets isReady and writes queued snapshots one at a
 * time, in the order they were sent. Setters do nothing until isReady is true. Each accepted
 * change queues a full snapshot of both filters, and save failures appear as a message string.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RecordUiSettingsEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class RecordSettingsViewModel(
    repository: ClassCheckRepository,
    val recordId: String,
    val courseId: String,
) : ViewModel() {
    private val loadSettingsRef = repository::recordUiSettings
    private val saveSettingsRef = repository::saveRecordUiSettings

    val completionFilter = mutableStateOf(CheckMode.Completion)
    val visibilityFilter = mutableStateOf(ButtonStyle2.All)
    val isReady = mutableStateOf(false)
    val message = mutableStateOf<String?>(null)

    /**
     * Raised on each saveSettings call and lowered when the loop finishes that snapshot, whether
     * it succeeded or failed, or when the send is rejected.
     */
    private var pendingSaveCount = 0

    // Settings waiting to be written; drained by the coroutine started in init.
    private val saveRequests = Channel<RecordUiSettingsEntity>(Channel.UNLIMITED)

    init {
        viewModelScope.launch {
            // firstOrNull takes only the first emission, so later changes to the stored row are
            // not reapplied. If nothing is stored, the initial defaults remain.
            loadSettingsRef(recordId).firstOrNull()?.let { restoreFilters(this@RecordSettingsViewModel, it) }
            // Set only after restoring, so the setters cannot change a setting before the stored
            // values have been applied.
            isReady.value = true
            for (settings in saveRequests) {
                try {
                    saveSettingsRef(settings)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    showError("设置保存失败")
                } finally {
                    pendingSaveCount--
                }
            }
        }
    }

    override fun onCleared() {
        // After closing, saveSettings gets a closed result from trySend and shows the
        // closed-screen message instead of queueing.
        saveRequests.close()
    }

    fun saveSettings() {
        pendingSaveCount++
        val settings = RecordUiSettingsEntity(
            recordId = recordId,
            classroomId = courseId,
            actionMode = completionFilter.value.name,
            visibilityFilter = visibilityFilter.value.name,
        )
        // With unlimited capacity, trySend fails only on a closed channel, so isClosed is the one
        // outcome that needs handling.
        val result = saveRequests.trySend(settings)
        if (result.isClosed) {
            pendingSaveCount--
            showError("界面已关闭，设置未保存")
        }
    }

    fun setMode(mode: CheckMode) {
        if (!isReady.value) return
        completionFilter.value = mode
        saveSettings()
    }

    fun setVisibilityFilter(filter: ButtonStyle2) {
        if (!isReady.value) return
        visibilityFilter.value = filter
        saveSettings()
    }

    private fun showError(message: String) {
        this.message.value = message
    }

    companion object {
        // Falls back to both defaults unless both stored names are recognised.
        fun restoreFilters(vm: RecordSettingsViewModel, settings: RecordUiSettingsEntity) {
            val mode = CheckMode.entries.firstOrNull { it.name == settings.actionMode }
            val filter = ButtonStyle2.entries.firstOrNull { it.name == settings.visibilityFilter }
            // If, for example, the mode name matches but the filter name is unknown, both values
            // still reset to Completion and All.
            val (restoredMode, restoredFilter) = if (mode != null && filter != null) {
                mode to filter
            } else {
                CheckMode.Completion to ButtonStyle2.All
            }
            vm.completionFilter.value = restoredMode
            vm.visibilityFilter.value = restoredFilter
        }
    }
}
