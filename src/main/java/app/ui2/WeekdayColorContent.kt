package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.nav.AppBackButton

class WeekdayColorContent(
    val onSystemBack: () -> Unit,
    val onThemeChange: (Any?) -> Unit,
    val themeName: String,
    val colors: List<*>,
    val selectedDay: MutableState<*>,
    val dayColors: List<*>,
    val selectedColors: List<*>,
    val onPickColor: (Any?) -> Unit,
) : @Composable () -> Unit {
    /**
     * The header row and both cards are emitted directly, so the caller's container decides how
     * they are laid out.
     */
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            AppBackButton(onSystemBack)
            pageTitle("星期底色")
        }
        // The theme section gets only the theme callback and current name.
        sectionCard("颜色主题", Icons.Rounded.Palette, content = ThemeSectionContent(0, onThemeChange, themeName))
        // The day section also needs the theme callback, so it can change the theme as well as
        // pick day colours.
        sectionCard(
            "每日颜色",
            Icons.Rounded.Palette,
            content = DayColorSectionContent(
                themeName,
                colors,
                selectedDay,
                dayColors,
                selectedColors,
                onPickColor,
                onThemeChange,
            ),
        )
    }
}
