/*
 * Packs several unrelated callbacks into one (Any?) -> Any? class. kind picks the branch, and
 * first, second and the argument are cast to the types that branch needs. Kind 0 builds a
 * DisposableHandle, 1 fills a lazy list with classroom items, 2 parses one student import line, 3
 * forwards a record click, 4 passes a Bundle to a saver call, and any other kind calls
 * removeCallbacks with a runnable. If kind does not match the captured values, the cast fails with
 * ClassCastException.
 */
package app.ui2

import android.content.SharedPreferences
import android.os.Bundle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt

import app.util.DisposableHandle

import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.MultiCaseFunction

import kotlin.jvm.internal.Ref

class ClassroomPageLambda(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0
                -> {
                val overlayState = first as SharedPreferences
                val dismissedState = second as State<*>
                DisposableHandle(
                    5,
                    overlayState,
                    dismissedState
                )
            }

            1
            -> {
                val classrooms = first as List<*>
                val dialogState = second as MutableState<*>
                val count = classrooms.size
                val generatedFunction = MultiCaseFunction(28)
                val lazyListScope = obj as LazyListScope
                val keyFactory = IndexedItemLambda(generatedFunction, classrooms, 4)
                val contentTypeFactory =
                    IndexedListAccessor(classrooms, 2)
                @Suppress("UNCHECKED_CAST")
                val itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    LazyItemContent(classrooms, dialogState, 1)
                ) as @Composable LazyItemScope.(Int) -> Unit
                // Registers one item per classroom. Keys come from IndexedItemLambda, content
                // types from IndexedListAccessor and content from LazyItemContent, and all of them
                // read the same classrooms list.
                lazyListScope.items(
                    count,
                    keyFactory,
                    contentTypeFactory,
                    itemContent
                )
                Unit
            }

            2
            -> {
                // Parses one line of a student import: number, name, optional gender, then up to three tags
                val rawInput = obj as String
                @Suppress("UNCHECKED_CAST")
                val map = first as LinkedHashSet<Int>
                val intRef = second as Ref.IntRef
                val trim = rawInput.trim()
                // Blank lines return null without changing the skip counter, unlike the invalid
                // rows below.
                if (trim.isBlank()) {
                    return null
                }
                // Any comma, full-width comma or tab switches the whole line to delimiter
                // splitting with trimmed cells. Otherwise the line is split on runs of whitespace.
                val hasDelimiter = trim.any{ it == ','  ||it == '，' ||it == '\t'  }
                val parts = if (hasDelimiter) Regex("[,，\\t]").split(trim).map {
                    it.trim()
                } else  Regex("\\s+").split(trim)
                val no = parts.getOrNull(0)?.toIntOrNull()
                val name = parts.getOrNull(1)?.trim().orEmpty()
                val genderText = parts.getOrNull(2).orEmpty()
                // The third cell counts as a gender column when it is one of the four gender
                // words, or when it is blank in a delimited line of four or more cells. For
                // example, 3,Li,,A takes tags from index 3, while 3 Li A B takes tags A and B from
                // index 2.
                val hasOptionalColumn =
                    genderText.equals("男", ignoreCase = true) ||
                        genderText.equals("女", ignoreCase = true) ||
                        genderText.equals("male", ignoreCase = true) ||
                        genderText.equals("female", ignoreCase = true) ||
                        (hasDelimiter && genderText.isBlank() && parts.size >= 4)
                val tagOffset = if (hasOptionalColumn) 3 else 2
                // A missing, non-numeric or non-positive number, a blank name, or a number already
                // in the set adds one to the skip counter and drops the row. Because of
                // short-circuiting, only otherwise valid rows add their number to the set.
                if (no == null || no <= 0 || name.isBlank() || !map.add(no)) {
                    intRef.element += 1
                    return  null
                }
                // Only the two female values give warm. Male, blank, or a tag in that position
                // gives cool.
                val tagLevel = if (genderText.equals("女", ignoreCase = true) || genderText.equals(
                        "female",
                        ignoreCase = true
                    )
                ) "warm" else "cool"
                ParsedStudentImportRow(
                    studentNo = no,
                    name = name,
                    tagLevel = tagLevel,
                    tag1 = parts.getOrElse(tagOffset) { "" },
                    tag2 = parts.getOrElse( tagOffset + 1) { "" },
                    tag3 =  parts.getOrElse(tagOffset + 2) { "" }
                )
            }

            3
            -> {
                @Suppress("UNCHECKED_CAST")
                val onRecordClick = first as (RecordSummary) -> Unit
                @Suppress("UNCHECKED_CAST")
                val selectedRecordState = second as MutableState<Any?>
                val record = obj as RecordSummary
                // The selected record is cleared before the click callback runs, so the callback
                // already sees the state as null.
                selectedRecordState.value = null
                onRecordClick.invoke(record)
                Unit
            }

            4
            -> {
                SerializableSaverKt.a(
                    first as g3.a_2,
                    second as l1.d_2<*>,
                    obj as Bundle
                )
            }

            else -> {
                val dispatcher = first as y2.d_2
                val runnable = second as c3.g_2
                dispatcher.b.removeCallbacks(runnable)
                Unit
            }
        }
    }
}
