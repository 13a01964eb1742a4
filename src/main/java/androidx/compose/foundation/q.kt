/*
 * Applies one of four drawing, text or DAO functions to its single argument, selected by b,
 * passing a captured long c alongside three other captured values. Each branch casts the captured
 * values to the types its target expects.
 */
package androidx.compose.foundation

import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo
import cloud.renrira.classcheck.data.ClassCheckDao_Impl
import connection.ContinuationHolder
import functions.ValueCallback
import kotlin.jvm.internal.d0_2
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.g0_2

/**
 * One-argument [ValueCallback] over a captured long [c] and three other captured values;
 * [b] selects the target function.
 */
class q : ValueCallback {
    @JvmField val b: Int
    @JvmField val c: Long
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val f: Any?

    constructor(packed: Long, array: FloatArray, indexRef: e0_2, valueRef: d0_2) {
        // This constructor always builds code 2, whose branch reads d as the FloatArray and e and
        // f as the two refs.
        b = 2
        this.c = packed
        this.d = array
        this.e = indexRef
        this.f = valueRef
    }

    /**
     * The long comes third in the argument list but is stored in c, ahead of d, e and f in field
     * order.
     */
    constructor(first: Any?, second: Any?, packed: Long, third: Any?, type: Int) {
        b = type
        d = first
        e = second
        c = packed
        f = third
    }

    override fun invoke(value: Any?): Any? {
        // Codes outside 0 to 2 all run the DAO update in the last branch.
        when (b) {
            0 -> {
                val rect = d as Rect
                val ref = e as g0_2
                val colorFilter = f as ColorFilter
                return BorderModifierNode.e(rect, ref, c, colorFilter, value as ContentDrawScope)
            }
            1 -> {
                val progress = d as FloatProducer
                @Suppress("UNCHECKED_CAST")
                val state = e as State<Float>
                val path = f as Path
                return PullToRefreshKt.f(progress, state, c, path, value as DrawScope)
            }
            2 -> {
                val buffer = d as FloatArray
                return MultiParagraph.a(c, buffer, e as e0_2, f as d0_2, value as ParagraphInfo)
            }
            else -> {
                // Here c is passed third, between the two leading Strings and the last String.
                return ClassCheckDao_Impl.runUpdateClassroom(d as String, e as String, c, f as String,
                    value as ContinuationHolder
                )
            }
        }
    }
}
