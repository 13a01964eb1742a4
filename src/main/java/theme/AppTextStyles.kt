/*
 * Text style presets for the screens: the three vals are built once, when the object first loads,
 * and then shared, while each function builds a new TextStyle on every call.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles shared by the screens. They set size, weight and line height only; callers pass the
 * colour.
 */
object AppTextStyles {
    val bodyStrongStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.SemiBold, lineHeight = 21.sp)
    val captionStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 17.sp)
    val groupTitleStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)

    fun titleStyle() = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)

    fun subtitleStyle() = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

    fun labelStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)

    fun inputStyle() = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)

    /**
     * This is the only preset that sets no line height, so its line height stays unspecified.
     */
    fun symbolButtonStyle() = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
}
