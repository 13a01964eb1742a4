package androidx.compose.foundation

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import app.ui2.HomeScreenType
import app.ui2.CheckPage

/**
 * One-argument callback over three captured values; [b] selects the behaviour. Kinds 0 to 7 were
 * library lambda bodies (tooltip, staggered grid measure, text selection, the DAO's deleteStudents,
 * LifecycleStartEffect) and are not built here.
 */
class m : (Any?) -> Any? {
    @JvmField val b: Int
    @JvmField val d: Any?
    @JvmField val c: Any?
    @JvmField val e: Any?

    constructor(classroom: ClassroomEntity?, excludedId: String?, selectedIds: Set<*>) {
        b = 8
        this.d = classroom
        this.c = excludedId
        this.e = selectedIds
    }

    /**
     * Mapping: first goes to c, second to d, third to e.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        b = type
        c = first
        d = second
        e = third
    }

    override fun invoke(value: Any?): Any? {
        when (b) {
            8 -> {
                val cl = d as ClassroomEntity?
                val excludedId = c as String?
                @Suppress("UNCHECKED_CAST")
                val idSet = e as Set<String?>
                val record = value as CheckRecordEntity
                // Archived records never match. When cl is null, only records whose classroomId is
                // null match. The id must differ from excludedId and be in idSet; the checks
                // short-circuit in this order.
                return !record.isArchived &&
                        record.classroomId == cl?.id &&
                        record.id != excludedId &&
                        idSet.contains(record.id)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val classroomState = c as MutableState<String?>
                @Suppress("UNCHECKED_CAST")
                val screenState = d as MutableState<HomeScreenType?>
                @Suppress("UNCHECKED_CAST")
                val viewState = e as MutableState<CheckPage?>
                val classroomId = value as String
                // The classroom is set first, then the screen is reset to Home and the view to
                // Grid.
                classroomState.value = classroomId
                screenState.value = HomeScreenType.Home
                viewState.value = CheckPage.Grid
                return Unit
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val classrooms = c as ArrayList<ClassroomEntity>
                val onClassroomSelected = d as (Any?) -> Any?
                @Suppress("UNCHECKED_CAST")
                val pendingDisabledId = e as MutableState<String?>
                val classroomId = value as String
                // An id with no matching classroom is treated as enabled and passed on to the
                // callback.
                val target = classrooms.firstOrNull { it.id == classroomId }
                // A disabled classroom is only recorded as pending, and the callback is not
                // called. Otherwise the pending id is cleared before selecting.
                if (target != null && target.isDisabled) {
                    pendingDisabledId.value = classroomId
                } else {
                    pendingDisabledId.value = null
                    onClassroomSelected.invoke(classroomId)
                }
                return Unit
            }
            else -> {
                // Reached for any b other than 8 to 10.
                val initialItems = c as List<*>
                @Suppress("UNCHECKED_CAST")
                val shownItems = d as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val queryState = e as MutableState<String>
                val query = value as String
                // A blank query restores the initial items.
                if (query.isBlank()) {
                    shownItems.value = initialItems
                }
                queryState.value = query
                return Unit
            }
        }
    }
}
