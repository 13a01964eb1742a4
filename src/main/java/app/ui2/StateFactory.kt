/*
 * Supplies the initial value for a remembered slot chosen by kind. Most kinds get a fresh
 * MutableState whose default is null, false, an empty string, a fixed string or an enum entry.
 * Kind 23 reads ScreenSavers.saver and returns Unit instead of a state. Kinds outside 0 to 28 fall
 * back to a null state.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import java.util.HashMap

class StateFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf<Any?>(null)
            1 -> mutableStateOf<Any?>(null)
            2 -> mutableStateOf(false)
            3 -> mutableStateOf("")
            4 -> mutableStateOf<Any?>(null)
            5 -> mutableStateOf("ACTIVE")
            6 -> mutableStateOf<Any?>(null)
            7 -> mutableStateOf("")
            8 -> mutableStateOf<Any?>(null)
            9 -> mutableStateOf(false)
            10 -> mutableStateOf("")
            11 -> mutableStateOf(false)
            12 -> mutableStateOf("")
            13 -> mutableStateOf("")
            14 -> mutableStateOf("")
            15 -> mutableStateOf("")
            16 -> mutableStateOf("")
            17 -> mutableStateOf("")
            18 -> mutableStateOf(AppSection.Check)
            19 -> mutableStateOf(HomeDestination.Home)
            20 -> mutableStateOf(SelectionStep.Selection)
            21 -> mutableStateOf(HomeTab.Home)
            // The map is a plain HashMap, so the state does not track changes to its entries; only
            // assigning a new value to the state is observed.
            22 -> mutableStateOf(HashMap<Any?, Any?>())
            23 -> {
                val saver: Saver<*, *> = ScreenSavers.saver
                Unit
            }
            24 -> mutableStateOf("")
            25 -> mutableStateOf("")
            26 -> mutableStateOf("班级")
            27 -> mutableStateOf<Any?>(null)
            28 -> mutableStateOf("")
            else -> mutableStateOf<Any?>(null)
        }
    }
}
