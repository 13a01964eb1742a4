/*
 * One function object that, by caseIndex, either passes a captured packed colour to
 * ClassCheckDao_Impl.querySubjectsWithCount with the incoming ContinuationHolder, or paints into
 * an incoming DrawScope. Case 1 and every index above it paint the same 4dp-wide, full-height
 * strip in the captured colour at 86% opacity.
 */
package cloud.renrira.classcheck.data

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import continuation.ContinuationHolder

class ColorDrawBehindFunction(
    val color: Long,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> ClassCheckDao_Impl.querySubjectsWithCount(color, value as ContinuationHolder)
            1 -> {
                // Narrow full-height bar along the left edge.
                val scope = value as DrawScope
                // With no topLeft given, drawRect starts at (0, 0). The height is read from the
                // scope on each call, so the strip follows the element's current size.
                scope.drawRect(
                    color = Color(color.toULong()).copy(alpha = 0.86f),
                    size = Size(
                        with(scope) { 4.dp.toPx() },
                        scope.size.height,
                    ),
                )
                Unit
            }
            else -> {
                val scope = value as DrawScope
                scope.drawRect(
                    color = Color(color.toULong()).copy(alpha = 0.86f),
                    size = Size(
                        with(scope) { 4.dp.toPx() },
                        scope.size.height,
                    ),
                )
                Unit
            }
        }
    }
}
