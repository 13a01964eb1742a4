/*
 * Implements a one-argument setter in which kind picks how the argument is written into two shared
 * MutableState holders, valueState and otherState. Most kinds store the argument and then clear or
 * reset the second state. The others switch a status, keep a start and end pair in order, or cycle
 * a sort direction.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.takeRecordNoteCharacters

class StateSetterLambda(
    val valueState: MutableState<Any?>,
    val otherState: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = arg as Int
                if (!ClassManagementScreen.readSelectedFlag(valueState)) {
                    // Index 0 selects ACTIVE and any other index selects ARCHIVED, but only while
                    // readSelectedFlag on valueState returns false.
                    otherState.value = if (index == 0) "ACTIVE" else "ARCHIVED"
                }
            }
            1 -> {
                val value = arg as String
                valueState.value = value
                otherState.value = CheckPage.Home
            }
            2 -> {
                val value = arg as String
                // Caps the note at 500 characters before storing.
                valueState.value = value.takeRecordNoteCharacters(500)
                otherState.value = null
            }
            3 -> {
                val value = arg as Long
                valueState.value = value
                // A start after the end moves the end along.
                if (value > (otherState.value as Number).toLong()) {
                    otherState.value = value
                }
            }
            4, 6, 7 -> {
                valueState.value = arg as String
                otherState.value = null
            }
            5 -> {
                val value = arg as Boolean
                valueState.value = value
                otherState.value = null
            }
            else -> {
                val key = arg as SortKey
                // Picking the current key flips the boolean in otherState. A new key sets it to
                // true, or to false for SortKey.Number, so choosing Number from another key gives
                // false and choosing it again gives true.
                if (valueState.value == key) {
                    otherState.value = !(otherState.value as Boolean)
                } else {
                    valueState.value = key
                    otherState.value = key != SortKey.Number
                }
            }
        }
        return Unit
    }
}
