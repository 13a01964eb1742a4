package app.ui2

import android.content.SharedPreferences
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class PreferenceWriterEffect(
    private val preferences: SharedPreferences,
    state: MutableState<*>,
    private val kind: Int
) :
    (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(p1: Any?): Any {
        when (kind) {

            0 -> {
                // This kind and the else kind register a listener and return a handle instead of
                // Unit. The setter kinds below always return Unit.
                val disposablePrefEffect = PreferenceChangeListener(
                    0,
                    state
                )

                // SharedPreferences keeps only a weak reference to registered listeners. The
                // returned handle holds this listener, which keeps it reachable while the handle
                // is held. p1 is the DisposableEffect scope.
                preferences.registerOnSharedPreferenceChangeListener(
                    disposablePrefEffect
                )

                return (p1 as DisposableEffectScope).onDispose { preferences.unregisterOnSharedPreferenceChangeListener(disposablePrefEffect) }
            }

            1 -> {
                // State is updated before the write, so the UI changes at once. apply() changes
                // the in-memory preferences immediately and writes to disk asynchronously.
                val mode = p1 as AppearanceMode
                state.value = mode
                val prefs = preferences
                val editor = prefs.edit()
                val key = "appearanceMode"
                // The mode's value is stored, not the enum name, the same value ClassCheckApp reads
                // back at the next start.
                editor.putString(key, mode.value).apply()
            }

            2 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("largeFontMode", enabled).apply()
            }

            3 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("oneRowTenNumbers", enabled).apply()
            }

            4 -> {
                val mode = p1 as LabelMode
                state.value = mode
                preferences.edit()
                    .putString("studentLabelMode", mode.value).apply()
            }

            5 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("fastTapMode", enabled).apply()
            }

            6 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("touchFeedback", enabled).apply()
            }

            7 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("buttonSound", enabled).apply()
            }

            8 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("starAnimation", enabled).apply()
            }

            9 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("flowerAnimation", enabled).apply()
            }

            10 -> {
                val enabled = p1 as Boolean
                state.value = enabled
                preferences.edit()
                    .putBoolean("showMood", enabled).apply()
            }

            11 -> {
                val palette = p1 as String
                state.value = palette
                preferences.edit()
                    .putString("weekdayPalette", palette).apply()
            }

            12 -> {
                // The ARGB colours are stored as one comma-joined string of hex values, the form
                // ClassCheckApp parses back; an empty list becomes "".
                val colors = p1 as List<*>
                state.value = colors
                preferences.edit()
                    .putString(
                        "customWeekdayColors",
                        colors.joinToString(
                            ",",
                            transform = { (it as Long).toString(16) }
                        )
                    )
                    .apply()
            }

            else -> {
                val disposablePrefEffect = PreferenceChangeListener(
                    1,
                    state
                )

                preferences.registerOnSharedPreferenceChangeListener(
                    disposablePrefEffect
                )

                return (p1 as DisposableEffectScope).onDispose { preferences.unregisterOnSharedPreferenceChangeListener(disposablePrefEffect) }
            }

        }
        return Unit
    }
}
