/*
 * Acts as a two-argument function whose behaviour is fixed by the index given at construction and
 * read again on every call. Index 0 compares the arguments. Each index from 1 to 28 casts both
 * arguments to the types that branch expects, calls a member of a Compose state or text class, and
 * returns that call's result. Any other index, including negative numbers, runs the final branch.
 * No state is changed, so one instance can be called any number of times.
 */
package app.ui.state

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.carousel.CarouselState
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit

// An equality check and the save functions of several state savers, selected by index.
class SaverDispatcher(
    @JvmField val index: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The parameters are Any?, so every branch starts with casts. A null or wrongly typed argument
     * makes the cast throw before any member is called.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (index) {
            0 -> {
                // Uses structural equality, so p1's equals decides the result and two nulls
                // compare as equal. The Boolean is returned boxed as Any?.
                p1 == p2
            }

            1 -> {
                // Indices 1 and 2 call c with the same argument types: this one through the class
                // name, index 2 through an explicit Companion reference.
                LazyListState
                    .c(p1 as SaverScope, p2 as LazyListState)
            }

            2 -> {
                val companion: LazyListState.Companion =
                    LazyListState.Companion
                companion.c(p1 as SaverScope, p2 as LazyListState)
            }

            3 -> {
                val companion: LazyListState.Companion =
                    LazyListState.Companion
                // Same arguments as index 2, but the call goes to a rather than c.
                companion.a(p1 as SaverScope, p2 as LazyListState)
            }

            4 -> {
                // This is the only branch whose first argument is a LazyGridItemSpanScope rather
                // than a SaverScope. The second argument must be a boxed Int, such as 3; any other
                // type makes the cast throw.
                LazyGridIntervalContent
                    .e(p1 as LazyGridItemSpanScope, p2 as Int)
            }

            5 -> {
                // Indices 5 to 7 follow the same pattern as the list-state indices 1 to 3, this
                // time for LazyGridState.
                LazyGridState
                    .b(p1 as SaverScope, p2 as LazyGridState)
            }

            6 -> {
                val companion: LazyGridState.Companion =
                    LazyGridState.Companion
                companion.b(p1 as SaverScope, p2 as LazyGridState)
            }

            7 -> {
                val companion: LazyGridState.Companion =
                    LazyGridState.Companion
                companion.a(p1 as SaverScope, p2 as LazyGridState)
            }

            8 -> {
                // From here through index 12, each branch targets one other state type from
                // foundation or material3 with a single call.
                LazyStaggeredGridState
                    .a(p1 as SaverScope, p2 as LazyStaggeredGridState)
            }

            9 -> {
                SelectionRegistrarImpl
                    .a(p1 as SaverScope, p2 as SelectionRegistrarImpl)
            }

            10 -> {
                CarouselPagerState
                    .f(p1 as SaverScope, p2 as CarouselPagerState)
            }

            11 -> {
                CarouselState
                    .c(p1 as SaverScope, p2 as CarouselState)
            }

            12 -> {
                PullToRefreshStateImpl
                    .a(p1 as SaverScope, p2 as PullToRefreshStateImpl)
            }

            13 -> {
                // Indices 13 to 28 and the final branch all call members of SaversKt, each one
                // chosen by the concrete type of the second argument.
                SaversKt
                    .l(p1 as SaverScope, p2 as AnnotatedString)
            }

            14 -> {
                SaversKt
                    .p(p1 as SaverScope, p2 as TextDecoration)
            }

            15 -> {
                SaversKt
                    .Q(p1 as SaverScope, p2 as TextGeometricTransform)
            }

            16 -> {
                SaversKt
                    .J(p1 as SaverScope, p2 as TextIndent)
            }

            17 -> {
                SaversKt
                    .g(p1 as SaverScope, p2 as FontWeight)
            }

            18 -> {
                SaversKt
                    .A(p1 as SaverScope, p2 as LinkAnnotation.Url)
            }

            19 -> {
                SaversKt
                    .B(p1 as SaverScope, p2 as BaselineShift)
            }

            20 -> {
                // The cast checks only that p2 is a List. The element type is not verified at this
                // point, so a wrong element type is caught only later, if at all.
                SaversKt
                    .c(p1 as SaverScope, p2 as List<AnnotatedString.Range<out Any>>)
            }

            21 -> {
                SaversKt
                    .E(p1 as SaverScope, p2 as TextRange)
            }

            22 -> {
                SaversKt
                    .k(p1 as SaverScope, p2 as Shadow)
            }

            23 -> {
                SaversKt
                    .b(p1 as SaverScope, p2 as TextUnit)
            }

            24 -> {
                SaversKt
                    .j(p1 as SaverScope, p2 as Offset)
            }

            25 -> {
                SaversKt
                    .O(p1 as SaverScope, p2 as LocaleList)
            }

            26 -> {
                SaversKt
                    .a(p1 as SaverScope, p2 as Locale)
            }

            27 -> {
                SaversKt
                    .w(p1 as SaverScope, p2 as LineHeightStyle)
            }

            28 -> {
                // As with index 20, only the Range class is checked, not its type argument.
                SaversKt
                    .u(p1 as SaverScope, p2 as AnnotatedString.Range<out Any>)
            }

            else -> {
                // Catches index 29 and every index outside 0 to 28.
                SaversKt
                    .P(p1 as SaverScope, p2 as LinkAnnotation.Clickable)
            }
        }
}
