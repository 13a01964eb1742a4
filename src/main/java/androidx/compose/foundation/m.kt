/*
 * Runs one of several behaviours on a single argument, chosen by the code b, using three values
 * captured at construction. Codes 0 to 6 cast the captured values and forward them, together with
 * the argument, to a library or DAO function. Codes 7 to 10 and the default branch hold their
 * logic inline: they register a lifecycle observer, filter check records, or update screen state.
 * Each captured value must have the type its branch casts it to, or invoke throws
 * ClassCastException.
 */
package androidx.compose.foundation

import android.content.Context
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.lifecycle.LifecycleOwner
import base.EmptyResult
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassCheckDao_Impl
import cloud.renrira.classcheck.data.ClassroomEntity
import connection.ContinuationHolder
import app.lifecycle.LifecycleEffectObserver
import app.lifecycle.LifecycleObserverDisposable
import app.lifecycle.ObserverHolder
import functions.ComposableAction
import functions.ValueCallback
import kotlin.jvm.internal.f0_2
import kotlin.jvm.internal.g0_2
import app.ui2.HomeScreenType
import app.ui2.ViewMode
import app.ui.StringUtils

/**
 * One-argument [ValueCallback] over three captured values; [b] selects the behaviour.
 */
class m : ValueCallback {
    /**
     * Fixed at construction; codes above 10, or negative ones, take the last branch.
     */
    @JvmField val b: Int
    @JvmField val d: Any?
    @JvmField val c: Any?
    @JvmField val e: Any?

    constructor(classroom: ClassroomEntity?, excludedId: String?, selectedIds: Set<*>) {
        // The classroom goes into d and the excluded id into c, the reverse of the general
        // constructor's first/second order; branch 8 reads them this way.
        b = 8
        this.d = classroom
        this.c = excludedId
        this.e = selectedIds
    }

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        // Field c takes the first argument and d the second, so callers must pass values in the
        // order the chosen branch casts them.
        b = type
        c = first
        d = second
        e = third
    }

    override fun invoke(value: Any?): Any? {
        when (b) {
            0 -> {
                return BasicTooltipKt.c(c as String, d as x2.w, e as BasicTooltipState,
                    value as SemanticsPropertyReceiver)
            }
            1 -> {
                return LazyStaggeredGridMeasureKt.c(
                    c as List<*>,
                    d as LazyStaggeredGridMeasureContext,
                    e as LazyLayoutMeasureScope,
                    value as Placeable.PlacementScope
                )
            }
            2 -> {
                return LazyStaggeredGridMeasureKt.a(c as LazyStaggeredGridMeasureContext, d as ArrayList<*>,
                    e as LazyLayoutMeasureScope, value as Placeable.PlacementScope)
            }
            3 -> {
                return TextFieldSelectionState.k(c as ComposableAction, d as TextFieldSelectionState,
                    e as ComposableAction, value as Offset)
            }
            4 -> {
                return TextFieldSelectionState.a(c as f0_2, d as TextFieldSelectionState, e as f0_2,
                    value as Offset)
            }
            5 -> {
                return TextFieldSelectionState_androidKt.b(c as TextFieldSelectionState, d as x2.w,
                    e as Context, value as TextContextMenuBuilderScope)
            }
            6 -> {
                // The cast checks only that e is a Set; the element types are not checked here.
                @Suppress("UNCHECKED_CAST")
                return ClassCheckDao_Impl.runDeleteStudents(c as String, d as String, e as Set<String>,
                    value as ContinuationHolder)
            }
            7 -> {
                val owner = c as LifecycleOwner
                val obs = d as ObserverHolder
                val lifecycleCallback = e as ValueCallback
                // A fresh ref is made on each invoke and shared by the observer and the returned
                // disposable.
                val ref = g0_2()
                val observer = LifecycleEffectObserver(obs, ref, lifecycleCallback, 0)
                // The observer is passed to owner.lifecycle.a before the disposable is built, and
                // the disposable keeps the same owner, observer and ref.
                owner.lifecycle.a(observer)
                return LifecycleObserverDisposable(owner, observer, ref)
            }
            8 -> {
                val cl = d as ClassroomEntity?
                val excludedId = c as String?
                @Suppress("UNCHECKED_CAST")
                val idSet = e as Set<String?>
                val record = value as CheckRecordEntity
                // Every condition must hold. For example, with excludedId "a" and ids {"a","b"},
                // an unarchived record "b" of the same classroom passes while "a" fails. If the
                // classroom is null, only records whose classroomId is null can match.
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
                val viewState = e as MutableState<ViewMode?>
                val classroomId = value as String
                // All three states change in one call: the chosen id, then the Home screen, then
                // the Grid view.
                classroomState.value = classroomId
                screenState.value = HomeScreenType.Home
                viewState.value = ViewMode.Grid
                return EmptyResult.INSTANCE
            }
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val classrooms = c as ArrayList<ClassroomEntity>
                val onClassroomSelected = d as ValueCallback
                @Suppress("UNCHECKED_CAST")
                val pendingDisabledId = e as MutableState<String?>
                val classroomId = value as String
                // Looks up the id in the captured list; an id that is not in the list is treated
                // as enabled.
                val target = classrooms.firstOrNull { it.id == classroomId }
                // For a disabled classroom the id is only recorded as pending and the callback is
                // not called. For example, a disabled "c1" sets pending to "c1", while an unknown
                // or enabled id clears pending and is forwarded to onClassroomSelected.
                if (target != null && target.isDisabled) {
                    pendingDisabledId.value = classroomId
                } else {
                    pendingDisabledId.value = null
                    onClassroomSelected.invoke(classroomId)
                }
                return EmptyResult.INSTANCE
            }
            else -> {
                val initialItems = c as List<*>
                @Suppress("UNCHECKED_CAST")
                val shownItems = d as MutableState<Any?>
                @Suppress("UNCHECKED_CAST")
                val queryState = e as MutableState<String>
                val query = value as String
                // A blank query restores the initial items.
                if (StringUtils.isBlank(query)) {
                    shownItems.value = initialItems
                }
                // Stored for every query, blank or not, after any reset of the items.
                queryState.value = query
                return EmptyResult.INSTANCE
            }
        }
    }
}
