/*
 * Dispatches a two-argument call on the kind number b, so that one class can serve as many
 * different two-parameter function bodies. Kinds 0 to 8 pass a saver scope and a text-related
 * value to save helpers in this package. Kinds 9 to 14 take an (accumulator, element) pair and
 * count, join, merge or walk coroutine context elements. Kinds 15 to 17 reduce the second argument
 * to a name or id, and all other kinds are composable bodies that take a Composer and a changed
 * mask and draw one icon, one text or nothing. Every branch casts its arguments and throws
 * ClassCastException when they have other types.
 */
package androidx.compose.ui.text

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Description
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Flag
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion

import cloud.renrira.classcheck.data.ClassroomEntity

import common.UnitResult

import coroutinecontext.CombinedContext
import coroutinecontext.ContinuationInterceptorKey
import coroutinecontext.CoroutineContextElement
import coroutinecontext.CoroutineContextSet
import coroutinecontext.CoroutineInterceptorElement
import coroutinecontext.EmptyContext

import coroutines.ThreadContextElement

import coroutinesinternal.ThreadState

import functions.ComposableFunction2

import app.ui2.HomeScreenType
import ui.MarkColors
import ui.StatusColors
import app.ui2.ViewMode

/** Two-argument function whose body is chosen by [b]. */
class d_2(@JvmField val b: Int) : ComposableFunction2 {
    /**
     * The instance holds no state but b, so it can be invoked any number of times; the result type
     * depends on the kind, and the composable kinds return the unit singleton.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (b) {
        // Kinds 0 to 8 differ only in which helper is called and in the declared type of the
        // second argument; first must be a SaverScope in each of them.
        0 -> SaversKt.D(first as SaverScope, second as VerbatimTtsAnnotation)
        1 -> SaversKt.e(first as SaverScope, second as UrlAnnotation)
        2 -> SaversKt.n(first as SaverScope, second as ParagraphStyle)
        3 -> SaversKt.G(first as SaverScope, second as SpanStyle)
        4 -> SaversKt.L(first as SaverScope, second as TextLinkStyles)
        5 -> Savers_androidKt.d(first as SaverScope, second as PlatformParagraphStyle)
        6 -> Savers_androidKt.b(first as SaverScope, second as LineBreak)
        7 -> Savers_androidKt.f(first as SaverScope, second as TextMotion)
        8 -> TextFieldValue.a(first as SaverScope, second as TextFieldValue)
        // Counting step that ignores the element: starting from 0 and fed three elements, the
        // result is 3.
        9 -> (first as Int) + 1
        10 -> {
            val acc = first as String
            val element = second as CoroutineContextElement
            // Joins element texts with a comma and a space, and the empty check keeps a leading
            // separator out: "" with A gives "A", then "A" with B gives "A, B".
            if (acc.length == 0) element.toString() else "$acc, $element"
        }
        11 -> {
            val acc = first as CoroutineContextSet
            val element = second as CoroutineContextElement
            // Dropping any element with the same key first means a duplicate key replaces the
            // older element instead of appearing twice.
            val removed = acc.minusKey(element.key)
            val empty = EmptyContext.INSTANCE
            // When the accumulator held only an element with this key, or nothing at all, the
            // element alone is the result and no combined node is built.
            if (removed === empty) {
                element
            } else {
                // keep the continuation interceptor last so it is found fast
                val interceptorKey = ContinuationInterceptorKey.INSTANCE
                val interceptor = removed.get(interceptorKey) as CoroutineInterceptorElement?
                if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    // Continuing the example, left is A alone, so the result is CombinedContext(I,
                    // CombinedContext(B, A)); had acc held only I, left would be empty and the
                    // result CombinedContext(I, B).
                    val left = removed.minusKey(interceptorKey)
                    if (left === empty) {
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
        }
        12 -> {
            val element = second as CoroutineContextElement
            if (element is ThreadContextElement) {
                // The accumulator can be an Int or, after the first match, an element, so a
                // non-Int value counts as 1.
                val count = first as? Int
                val intValue = count ?: 1
                // Starting from 0, the first thread element is returned itself; a second match
                // sees that element, treats it as 1 and gives 2, then 3, and so on, while elements
                // of other types pass the accumulator through unchanged.
                if (intValue == 0) element else intValue + 1
            } else {
                first
            }
        }
        13 -> {
            val found = first as ThreadContextElement?
            val element = second as CoroutineContextElement
            // Keeps the first thread element found: once found is non-null later elements are
            // ignored, and elements of other types leave it null.
            found ?: (element as? ThreadContextElement)
        }
        14 -> {
            val state = first as ThreadState
            val element = second as CoroutineContextElement
            if (element is ThreadContextElement) {
                // Each thread element installs its value for state.context, and the returned
                // previous value is kept so it can be restored later.
                val oldValue = element.updateThreadContext(state.context)
                val values = state.values
                val index = state.index
                // The old value and the element go into the same index, so the two arrays stay
                // paired; both must have room for every thread element walked, or the store
                // throws.
                values[index] = oldValue
                val elements = state.elements
                state.index = index + 1
                // Uses the index captured before the increment, so the element lands beside its
                // own old value.
                elements[index] = element
            }
            // Returning the same state object lets the next step of the walk continue writing at
            // the advanced index.
            state
        }
        // Kinds 15 and 16 ignore first and give the enum constant's name, which stays the same as
        // long as the constant is not renamed.
        15 -> (second as HomeScreenType).name
        16 -> (second as ViewMode).name
        // Ignores first and returns the entity's id.
        17 -> (second as ClassroomEntity).id
        18 -> {
            val composer = first as Composer
            val changed = second as Int
            // The low two bits of changed decide the first argument: with changed = 2 it is false,
            // with 0, 1 or 3 it is true; the lowest bit is passed on as the second argument.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // Tracing is started only while a trace is running, and the matching end below
                    // is checked again on its own.
                    traceEventStart(1088233790, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckComponentsKt.lambda\$1088233790.<anonymous> (CheckComponents.kt:432)")
                }
                // This kind emits nothing between start and end, so when it runs it only records
                // the trace section.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When the composer declines to run the body, skipping to the group end moves it
                // past the content recorded earlier, so that content stays as it was.
                composer.skipToGroupEnd()
            }
            // Every composable kind returns the unit singleton whether it ran or skipped.
            UnitResult.INSTANCE
        }
        19 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1424482294, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$1424482294.<anonymous> (CheckGridScreen.kt:820)")
                }
                // Draws the check icon with a content description and the marked color read from
                // the composer; the trailing numbers are passed through unchanged.
                IconKt.Icon_ww6aTOc(Icons.Rounded.Check, "\u5df2\u6807\u8bb0", null,
                        MarkColors.markedColor(composer), composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        20 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-456743894, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$-456743894.<anonymous> (CheckGridScreen.kt:818)")
                }
                // Same shape as the previous kind, but with the flag icon and no content
                // description.
                IconKt.Icon_ww6aTOc(Icons.Rounded.Flag, null, null, MarkColors.markedColor(composer),
                        composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        21 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(1050025067, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$1050025067.<anonymous> (CheckGridScreen.kt:827)")
                }
                IconKt.Icon_ww6aTOc(Icons.Rounded.Description, null, null,
                        MarkColors.markedColor(composer), composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        22 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(2016368693, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$2016368693.<anonymous> (CheckGridScreen.kt:999)")
                }
                // Kinds 22, 23 and 28 draw a single fixed text, leaving every other text parameter
                // at its default value.
                TextKt.Text_Nvy7gAk("\u590d\u4f4d\u5f53\u524d\u70b9\u8bb0", null, 0L, null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        23 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1934035244, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$-1934035244.<anonymous> (CheckGridScreen.kt:1000)")
                }
                TextKt.Text_Nvy7gAk("\u5c06\u6e05\u9664\u5f53\u524d\u4e8b\u9879\u7684\u5b8c\u6210\u3001\u4f18\u79c0\u3001\u94bb\u77f3\u548c\u65d7\u6807\u6807\u8bb0\uff0c\u5e76\u6e05\u9664\u8001\u5e08\u5fc3\u60c5\u3002\u6b64\u64cd\u4f5c\u4e0d\u53ef\u901a\u8fc7\u64a4\u9500\u6062\u590d\uff0c\u786e\u5b9a\u7ee7\u7eed\u5417\uff1f",
                        null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        24 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1634629700, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$-1634629700.<anonymous> (CheckGridScreen.kt:796)")
                }
                // Same check icon as the marked kind, but colored with the selected color.
                IconKt.Icon_ww6aTOc(Icons.Rounded.Check, "\u5df2\u9009\u62e9", null,
                        MarkColors.selectedColor(composer), composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        25 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1795877071, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$-1795877071.<anonymous> (CheckGridScreen.kt:794)")
                }
                IconKt.Icon_ww6aTOc(Icons.Rounded.Star, null, null, MarkColors.selectedColor(composer),
                        composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        26 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(824685480, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$824685480.<anonymous> (CheckGridScreen.kt:803)")
                }
                // The diamond icon takes its color from the status colors rather than the mark
                // colors.
                IconKt.Icon_ww6aTOc(Icons.Rounded.Diamond, null, null, StatusColors.diamondColor(composer),
                        composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        27 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(2042409945, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$2042409945.<anonymous> (CheckGridScreen.kt:811)")
                }
                IconKt.Icon_ww6aTOc(Icons.Rounded.Check, "\u5df2\u9009\u62e9", null,
                        StatusColors.completedColor(composer), composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        28 -> {
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(393616422, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$393616422.<anonymous> (CheckGridScreen.kt:808)")
                }
                // Fixed text with every other parameter left at its default, as in the other text
                // kinds.
                TextKt.Text_Nvy7gAk("\u5df2\u5b8c\u6210", null, 0L, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
        else -> {
            // Any b not matched above, including negative numbers and values above 28, reaches
            // this branch and draws the check-circle icon in the completed color.
            val composer = first as Composer
            val changed = second as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-1963512855, changed, -1,
                            "cloud.renrira.classcheck.ComposableSingletons\$CheckGridScreenKt.lambda\$-1963512855.<anonymous> (CheckGridScreen.kt:809)")
                }
                IconKt.Icon_ww6aTOc(Icons.Rounded.CheckCircle, null, null,
                        StatusColors.completedColor(composer), composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            UnitResult.INSTANCE
        }
    }
}
