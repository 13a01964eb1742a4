/*
 * Routes a one-argument call by the tag b. Tags 0 and 1 send a handwriting gesture request,
 * together with the two captured values, to two different helpers. Any other tag hands an
 * AnnotatedString to the text-field semantics node together with the captured semantics receiver.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import app.ui.HandwritingGestureRequest
import kotlin.jvm.internal.e0_2

class l_2(
    val b: Int,
    val c: Any?,
    val d: Any?
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (b) {
            0 -> HandwritingGestureApi34.a(
                c as e0_2,
                d as e0_2,
                o as HandwritingGestureRequest,
            )
            1 -> HandwritingGestureApi34.c(
                c as e0_2,
                d as e0_2,
                o as HandwritingGestureRequest,
            )
            else -> CoreTextFieldSemanticsModifierNode.d(
                c as CoreTextFieldSemanticsModifierNode,
                d as SemanticsPropertyReceiver,
                o as AnnotatedString,
            )
        }
    }
}
