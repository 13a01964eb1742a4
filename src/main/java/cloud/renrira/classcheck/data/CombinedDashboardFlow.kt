/*
 * Merges nine source flows into one stream of dashboard summaries, recomputed whenever any source
 * emits. Values are read by position, so the array must follow the order the casts expect: three
 * counts, a classroom, check states, three monthly counts, then the date's records.
 */
package cloud.renrira.classcheck.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedDashboardFlow(
    private val flows: Array<Flow<Any?>>
) : Flow<DashboardState> {
    override suspend fun collect(collector: FlowCollector<DashboardState>) {
        // combine emits nothing until every flow has produced at least one value.
        combine(*flows) { values ->
            val activeCount = values[0] as Int
            val totalCount = values[1] as Int
            val pinnedCount = values[2] as Int
            val targetClassroom = values[3] as ClassroomEntity?
            @Suppress("UNCHECKED_CAST")
            val allStates = values[4] as List<StudentCheckStateEntity>
            val monthlyCheckCount = values[5] as Int
            val monthlyExcellentCount = values[6] as Int
            val flowerMarkCount = values[7] as Int
            @Suppress("UNCHECKED_CAST")
            val recordsForDate = values[8] as List<CheckRecordEntity>
            // Only the first record counts as today's; with an empty list the id is null and only
            // states with a null recordId match.
            val todayRecordId = recordsForDate.firstOrNull()?.id
            val states = allStates.filter { it.recordId == todayRecordId }
            // A null classroom falls back to the fixed default name; states with stars 2 and 3
            // give a star total of 5.
            DashboardState(
                activeCount,
                totalCount,
                targetClassroom?.name ?: "默认班级",
                states.count { it.isCompleted },
                states.count { !it.isCompleted },
                states.sumOf { it.starCount },
                states.sumOf { it.flowerCount },
                pinnedCount,
                monthlyCheckCount,
                monthlyExcellentCount
            )
        }.collect(collector)
    }
}
