/*
 * Produces a fresh Compose MutableState each time it is invoked, with the starting value picked by
 * the integer type fixed at construction. As a no-argument function object, it can be passed
 * wherever a () -> Any initializer is expected. Types 0 to 28 map to null, false, preset or empty
 * strings, empty lists, a random UUID string or a month key, and any other type falls back to
 * false.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import java.util.UUID

// Creates the initial remembered state selected by type.
class MutableStateFactory(
    private val type: Int,
) : () -> Any {
    /**
     * The declared return type is Any, so callers must cast the result to the MutableState type
     * that matches the chosen number.
     */
    override fun invoke(): Any {
        return when (type) {
            0 -> mutableStateOf<Any?>(null)
            1 -> mutableStateOf<Any?>(null)
            2 -> mutableStateOf("active")
            3 -> mutableStateOf("Last7Days")
            4 -> mutableStateOf(false)
            5 -> mutableStateOf(false)
            6 -> mutableStateOf<Any?>(null)
            7 -> mutableStateOf("")
            8 -> mutableStateOf("学号")
            9 -> mutableStateOf(false)
            10 -> mutableStateOf("奖品")
            11 -> mutableStateOf(false)
            12 -> mutableStateOf<Any?>(null)
            13 -> mutableStateOf("")
            14 -> mutableStateOf<Any?>(null)
            15 -> mutableStateOf(false)
            // A new ArrayList is built on every invoke, so two states created from the same type
            // do not share one list.
            16 -> mutableStateOf(ArrayList<Any>())
            17 -> mutableStateOf(false)
            18 -> mutableStateOf<Any?>(null)
            19 -> mutableStateOf(false)
            20 -> mutableStateOf<Any?>(null)
            21 -> mutableStateOf(ArrayList<Any>())
            22 -> mutableStateOf("")
            23 -> mutableStateOf("1")
            // The UUID is generated on each invoke, so each created state gets its own identifier
            // rather than one shared per factory.
            24 -> mutableStateOf(UUID.randomUUID().toString())
            // The cast makes this a MutableState<String?>, while the other null cases are typed
            // MutableState<Any?>.
            25 -> mutableStateOf(null as String?)
            26 -> mutableStateOf("本周")
            // Types 27 and 28 read the clock when the state is created, not when it is later read;
            // 28 stores a one-element list of that month key.
            27 -> mutableStateOf(formatMonth(System.currentTimeMillis()))
            28 -> mutableStateOf(listOf(formatMonth(System.currentTimeMillis())))
            else -> mutableStateOf(false)
        }
    }
}
