/*
 * Wraps two behaviours behind one function object that takes an Any? argument. Case 0 passes the
 * captured JSON string, colour and maximum, with the incoming ContinuationHolder, to
 * ClassCheckDao_Impl.queryRecordCanvasesPage. Case 1 draws a line chart from the captured list
 * into an incoming DrawScope. The two public constructors choose the case by their argument types,
 * so caseIndex and the payload's runtime type stay in step. The argument given to invoke must also
 * match the case, or the cast throws ClassCastException.
 */
package cloud.renrira.classcheck.data

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import continuation.ContinuationHolder

/**
 * Case 0 needs payload to be a String and case 1 a List. lineColor is a packed Long that is turned
 * into a Compose Color through toULong.
 */
class CanvasPointsDrawFunction private constructor(
    val caseIndex: Int,
    val maxValue: Int,
    val lineColor: Long,
    val payload: Any,
) : (Any?) -> Any? {
    constructor(
        pointsJson: String,
        lineColor: Long,
        maxValue: Int,
    ) : this(
        caseIndex = 0,
        maxValue = maxValue,
        lineColor = lineColor,
        payload = pointsJson,
    )

    constructor(
        values: List<*>,
        maxValue: Int,
        lineColor: Long,
    ) : this(
        caseIndex = 1,
        maxValue = maxValue,
        lineColor = lineColor,
        payload = values,
    )

    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> ClassCheckDao_Impl.queryRecordCanvasesPage(
                lineColor,
                maxValue,
                payload as String,
                value as ContinuationHolder,
            )
            else -> {
                // Line chart: values scaled against maxValue, joined by lines with a dot at each point.
                val values = payload as List<*>
                val scope = value as DrawScope
                // One value would make the divisor zero, so the step becomes the full width; the
                // point sits at index 0 and lands at x = 0 anyway. With 5 values on a 400px width
                // the step is 100, so x runs 0, 100, …, 400. An empty list maps to no points and
                // draws nothing.
                val stepX = if (values.size == 1) {
                    scope.size.width
                } else {
                    scope.size.width / (values.size - 1)
                }
                val points = values.mapIndexed { index, rawValue ->
                    val offsetValue = (rawValue as Number).toInt()
                    // The y axis is flipped so larger values sit higher. With height 200px, a 16dp
                    // margin of 40px, maxValue 10 and value 5: y = 200 - 0.5 * 160 = 120.
                    Offset(
                        x = stepX * index,
                        y = scope.size.height -
                            (offsetValue.toFloat() / maxValue.toFloat()) * (scope.size.height - with(scope) { 16.dp.toPx() }),
                    )
                }
                // zipWithNext yields n-1 segments, so a single point gets none.
                points.zipWithNext().forEach { (start, end) ->
                    scope.drawLine(
                        color = Color(lineColor.toULong()),
                        start = start,
                        end = end,
                        strokeWidth = with(scope) { 5.dp.toPx() },
                    )
                }
                // The dots are drawn after the lines, so they cover the segment ends.
                points.forEach { point ->
                    scope.drawCircle(
                        color = Color(lineColor.toULong()),
                        radius = with(scope) { 6.dp.toPx() },
                        center = point,
                    )
                }
                Unit
            }
        }
    }
}
