/*
 * Holds two captured strings. By caseIndex, it either passes both, with the incoming
 * ContinuationHolder, to one of three ClassCheckDao_Impl lookups, or, for every other index, sets
 * the content description on an incoming semantics receiver.
 */
package cloud.renrira.classcheck.data

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import continuation.ContinuationHolder

class StringPairFunction(
    val caseIndex: Int,
    val first: String,
    val second: String,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> ClassCheckDao_Impl.queryTeacherProfileByKeys(first, second, value as ContinuationHolder)
            1 -> ClassCheckDao_Impl.queryRecordPhotosByKeys(first, second, value as ContinuationHolder)
            2 -> ClassCheckDao_Impl.queryRecordColorsByKeys(first, second, value as ContinuationHolder)
            else -> {
                // Prefix the second text only when the first does not already contain it.
                val receiver = value as SemanticsPropertyReceiver
                // The check is case-sensitive. A first of "Alice absent" with a second of "absent"
                // is used as is, while a first of "Alice" gives "absent，Alice", joined by a
                // full-width comma.
                receiver.contentDescription = when {
                    first.contains(second, ignoreCase = false) -> first
                    else -> "$second，$first"
                }
                Unit
            }
        }
    }
}
