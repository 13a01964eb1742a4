/*
 * Builds the initial value for a remembered slot chosen by kind. Kinds 0 to 2 give a false boolean
 * state, kind 3 gives a color set built from fixed palette swatches, and any other kind gives
 * null.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import theme.ClassCheckSemanticColors
import theme.ColorPalette

class DefaultStateFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(false)
            1 -> mutableStateOf(false)
            2 -> mutableStateOf(false)
            3 -> ClassCheckSemanticColors(
                ColorPalette.swatch11,
                ColorPalette.swatch19,
                ColorPalette.swatch15,
                ColorPalette.swatch29,
                ColorPalette.swatch13,
                ColorPalette.swatch17,
            )
            else -> null
        }
    }
}
