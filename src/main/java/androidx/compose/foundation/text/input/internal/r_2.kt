/*
 * A no-argument function object that defers a call until it is invoked. The tag b picks among a
 * cursor-job step, a pointer-input step, and two TransformedTextFieldState helpers that take an
 * output transformation or a codepoint transformation. Every tag above 2 reaches the codepoint
 * helper, and c and d must hold the types that the chosen branch casts them to.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import kotlin.jvm.internal.e0_2

class r_2(
    val b: Int,
    val c: Any?,
    val d: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (b) {
            0 -> `TextFieldCoreModifierNode$startCursorJob$1`.f(
                c as TextFieldCoreModifierNode,
                d as e0_2,
            )
            1 -> `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.f(
                c as TextFieldSelectionState,
                d as TextFieldDecoratorModifierNode,
            )
            2 -> TransformedTextFieldState.a(
                c as TransformedTextFieldState,
                d as OutputTransformation,
            )
            else -> TransformedTextFieldState.c(
                c as TransformedTextFieldState,
                d as CodepointTransformation,
            )
        }
    }
}
