/*
 * Immutable dashboard snapshot of counts plus the active classroom name; by default every count is
 * zero and the name is a fallback.
 */
package cloud.renrira.classcheck.data

data class DashboardState(
    val classroomCount: Int = 0,
    val studentCount: Int = 0,
    val activeClassroomName: String = "默认班级",
    val completedCount: Int = 0,
    val missingCount: Int = 0,
    val excellentCount: Int = 0,
    val flowerCount: Int = 0,
    val pinnedCount: Int = 0,
    val monthlyCheckCount: Int = 0,
    val monthlyExcellentCount: Int = 0,
)
