/*
 * Wraps four no-argument actions of `TextFieldSelectionState` in one `() -> Any?` class. Both
 * constructors store the same three references plus `classId`, and `invoke` forwards them
 * unchanged to whichever static function `classId` selects.
 */
package androidx.compose.foundation.text.input.internal.selection

import kotlin.jvm.internal.f0_2

/**
 * Shared no-argument lambda; [classId] picks which selection action of
 * [TextFieldSelectionState] runs with the captured references.
 */
class c_2 : () -> Any? {
    @JvmField val classId: Int
    @JvmField val firstRef: f0_2
    @JvmField val selectionState: TextFieldSelectionState
    @JvmField val secondRef: f0_2

    /**
     * The two constructors differ only in where the `selectionState` parameter sits. Both store
     * into the same `firstRef` and `secondRef` fields, so callers must pass the references in the
     * order of the constructor they pick.
     */
    constructor(firstRef: f0_2, selectionState: TextFieldSelectionState, secondRef: f0_2, classId: Int) {
        this.classId = classId
        this.firstRef = firstRef
        this.selectionState = selectionState
        this.secondRef = secondRef
    }

    override fun invoke(): Any? {
        return when (classId) {
            0 -> TextFieldSelectionState.f(firstRef, selectionState, secondRef)
            1 -> TextFieldSelectionState.e(firstRef, selectionState, secondRef)
            2 -> TextFieldSelectionState.h(firstRef, selectionState, secondRef)
            else -> TextFieldSelectionState.j(firstRef, selectionState, secondRef)
        }
    }

    constructor(firstRef: f0_2, secondRef: f0_2, selectionState: TextFieldSelectionState, classId: Int) {
        this.classId = classId
        this.firstRef = firstRef
        this.secondRef = secondRef
        this.selectionState = selectionState
    }
}
