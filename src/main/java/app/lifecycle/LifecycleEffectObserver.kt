/*
 * On each resume of an observed lifecycle, this applies the stored archive retention setting to
 * the repository and refreshes its date-dependent stats. It then starts maintenance in the given
 * scope without waiting for it to finish.
 */
package app.lifecycle

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cloud.renrira.classcheck.data.ClassCheckRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LifecycleStudyMaintenanceObserver(
    val sharedPreferences: SharedPreferences,
    val repository: ClassCheckRepository,
    val scope: CoroutineScope
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        // Stored values outside the supported month options fall back to one month.
        repository.configureArchiveRetentionMonths(
            sharedPreferences.getInt(
                "archiveAfterMonths",
                1
            ).takeIf { it in listOf(1, 3, 6, 12) }
                ?: 1
        )
        repository.refreshDateDependentStats()
        // Because maintenance is launched rather than awaited, onStateChanged returns before it
        // finishes, and each later resume launches it again.
        scope.launch { repository.runMaintenanceIfNeeded() }
    }
}
