/*
 * Serves as a string callback that writes into a MutableState, with caseIndex choosing the
 * transform. Most cases store the text unchanged, some keep only digits, and two map it to an
 * ActionKind.
 */
package app.ui2

import androidx.compose.runtime.MutableState

/**
 * target is Any? so it can hold a String or an ActionKind; each index needs a state of the
 * matching type, since nothing checks it.
 */
class StateSetter(@JvmField val caseIndex: Int, @JvmField val target: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(value: String) {
        when (caseIndex) {
            0 -> target.value = value
            // Keeps only digits, as in cases 11 and 18: "12a-3" becomes "123".
            1 -> target.value = value.filter { ch -> ch.isDigit() }
            2 -> target.value = value
            3 -> target.value = value
            4 -> target.value = value
            5 -> target.value = value
            6 -> target.value = value
            7 -> target.value = value
            8 -> target.value = value
            9 -> target.value = value
            10 -> target.value = value
            11 -> target.value = value.filter { ch -> ch.isDigit() }
            12 -> target.value = value
            13 -> target.value = value
            14 -> target.value = value
            15 -> target.value = value
            16 -> target.value = value
            17 -> target.value = value
            18 -> target.value = value.filter { ch -> ch.isDigit() }
            19 -> target.value = value
            20 -> target.value = value
            21 -> target.value = value
            22 -> target.value = value
            23 -> target.value = value
            // A name matching no entry leaves the previous value in place.
            24 -> ActionKind.entries.firstOrNull { entry -> entry.name == value }?.let { kind -> target.value = kind }
            25 -> ActionKind.entries.firstOrNull { entry -> entry.name == value }?.let { kind -> target.value = kind }
            26 -> target.value = value
            27 -> target.value = value
            28 -> target.value = value
            else -> target.value = value
        }
    }
}
