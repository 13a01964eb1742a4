/*
 * Emits one Unit per source value, discarding the Long; completion and errors come straight from
 * the source.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 Flow<Long> 映射为 Flow<Unit>。
 */
internal class UnitMappedFlow(
    private val source: Flow<Long>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { collector.emit(Unit) }
    }
}
