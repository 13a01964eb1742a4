/*
 * Used as a FlowCollector<Unit> body, it emits Unit once, then repeatedly computes the next local
 * midnight with Calendar and suspends until then.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.util.Calendar
import kotlin.coroutines.coroutineContext

// Emits once right away and again at every local midnight while the coroutine is active.
internal class MonthlyRecordCount: suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // This skips even the first emission when the coroutine is already cancelled.
        if (!coroutineContext.isActive) return
        collector.emit(Unit)
        while (true) {
            val now = System.currentTimeMillis()
            // Adding a day and then zeroing the time fields gives the next local midnight, so at
            // 23:30 the wait is 30 minutes, and month or year ends roll over.
            val tomorrowStart = Calendar.getInstance().apply {
                timeInMillis = now
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Waiting at least 1 ms means each loop pass suspends.
            delay((tomorrowStart - now).coerceAtLeast(1L))
            // Stops without emitting if cancelled during the wait.
            if (!coroutineContext.isActive) return
            collector.emit(Unit)
        }
    }
}
