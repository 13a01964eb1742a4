package androidx.compose.ui.text

import android.content.res.Configuration
import android.content.res.Resources

/** Single-argument function whose body is chosen by [b]. */
class c_2(@JvmField val b: Int) : (Any?) -> Any? {
    /**
     * Only kind 25, the app's dark-mode check, is built; the other kinds were library lambda
     * bodies (text Savers, fonts, Room statements, DAO connections). The cast throws
     * ClassCastException when value has another type.
     */
    override fun invoke(value: Any?): Any? = when (b) {
        25 -> ((value as Resources).configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        else -> throw IllegalArgumentException("kind $b is not in this build")
    }
}
