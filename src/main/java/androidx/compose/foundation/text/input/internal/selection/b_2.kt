/*
 * Puts two unrelated callbacks behind one `(Any?) -> Any?` type. Each constructor fixes `classId`
 * and fills the same generic capture slots. `invoke` casts those slots back by `classId` and
 * forwards them, with its own argument, to a static function of `TextFieldSelectionState` or
 * `MenuKt`. Nothing is mutated after construction, so an instance can be invoked any number of
 * times with the same captures.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.text.Handle
import androidx.compose.material3.MenuKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import kotlin.jvm.internal.f0_2

/**
 * Shared one-argument lambda; [classId] picks the body: 0 moves a selection handle to a
 * dragged offset, 1 applies a menu's graphics layer.
 */
class b_2 : (Any?) -> Any? {
    /**
     * Only the constructors set this: the handle constructor sets 0 and the menu constructor sets
     * 1. `invoke` treats every value other than 0 as the menu case.
     */
    @JvmField val classId: Int
    /**
     * What each slot holds depends on `classId`. In case 0 `firstCapture` is an `f0_2` reference,
     * while in case 1 it is a `MutableTransitionState`. The constructor's assignments and the
     * casts in `invoke` must stay in step, or the cast throws `ClassCastException`.
     */
    @JvmField val firstCapture: Any?
    @JvmField val thirdCapture: Any?
    @JvmField val flag: Boolean
    @JvmField val fourthCapture: Any?
    @JvmField val secondCapture: Any?

    constructor(handle: Handle, selectionState: TextFieldSelectionState, firstRef: f0_2, secondRef: f0_2, flag: Boolean) {
        classId = 0
        firstCapture = firstRef
        thirdCapture = selectionState
        this.flag = flag
        fourthCapture = handle
        secondCapture = secondRef
    }

    /**
     * `o` must be an `Offset` when `classId` is 0 and a `GraphicsLayerScope` otherwise. The result
     * is whatever the forwarded function returns.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            0 -> {
                val firstRef = firstCapture as f0_2
                val selectionState = thirdCapture as TextFieldSelectionState
                val handle = fourthCapture as Handle
                val secondRef = secondCapture as f0_2
                val offset = o as Offset
                TextFieldSelectionState.o(firstRef, selectionState, flag, handle, secondRef, offset)
            }
            else -> {
                val transitionState = firstCapture as MutableTransitionState<*>
                val mutableState = secondCapture as MutableState<*>
                val firstState = thirdCapture as State<*>
                val secondState = fourthCapture as State<*>
                val scope = o as GraphicsLayerScope
                // `flag` goes first here but third in case 0, because each callee takes its
                // parameters in its own order.
                MenuKt.c(flag, transitionState, mutableState, firstState, secondState, scope)
            }
        }
    }

    constructor(flag: Boolean, transitionState: MutableTransitionState<*>, mutableState: MutableState<*>, firstState: State<*>, secondState: State<*>) {
        classId = 1
        this.flag = flag
        firstCapture = transitionState
        secondCapture = mutableState
        thirdCapture = firstState
        fourthCapture = secondState
    }
}
