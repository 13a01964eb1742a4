/*
 * A click handler that saves a retention period in months: it confirms it in preferences, applies
 * it to the repository, then launches a maintenance run.
 */
package app.ui2

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import cloud.renrira.classcheck.data.ArchiveRetentionPreferences
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveRetentionAction(
    private val prefs: SharedPreferences,
    private val retentionMonths: Int,
    private val repository: ClassCheckRepository,
    private val scope: CoroutineScope,
    private val errorState: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        try {
            ArchiveRetentionPreferences.confirm(prefs, retentionMonths)
            repository.configureArchiveRetentionMonths(retentionMonths)
            // The launched run finishes after invoke returns, so its failures never reach this
            // catch.
            scope.launch { MaintenanceTask(repository, 1).run() }
        } catch (error: Exception) {
            // If either synchronous step throws, the later steps are skipped and the exception
            // message is shown, or fallback text when the message is null.
            errorState.value = error.message ?: "保存失败，请重试"
        }
    }
}
