/*
 * Lays out the weekday color settings page. A header row holds the back button and the title, and
 * two section cards follow it. The second card passes the theme name, the color lists, the
 * selectedDay state and both callbacks to WeekdayColorCardContent. All state is owned by the
 * caller, and this class only forwards it.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.AppBackButton

class WeekdayColorContent(
    val onSystemBack: () -> Unit,
    val onThemeChange: (String) -> Unit,
    val themeName: String,
    val colors: List<Long>,
    val selectedDay: MutableState<Boolean>,
    val dayColors: List<String>,
    val selectedColors: List<Long>,
    val onPickColor: (List<Long>) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // onSystemBack is handed straight to the back button, so the caller decides what going
            // back does.
            AppBackButton(onSystemBack)
            pageTitle("星期底色")
        }
        // The theme section gets only the theme callback and current name: one tile per preset.
        sectionCard("颜色主题", Icons.Rounded.Palette) {
            // Each pair is a label followed by a key. The tile count comes from presets.size and
            // each tile receives its index, so the list order sets the tile order.
            val presets = listOf("柔和" to "soft", "荧光" to "bright", "画室" to "studio", "海风" to "ocean", "糖果" to "candy")
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(presets.size) { index -> RewardListItemContent(presets, onThemeChange, themeName, 0)(this, index) }
            }
        }
        sectionCard("每日颜色", Icons.Rounded.Palette) {
            WeekdayColorCardContent(
                themeName,
                colors,
                selectedDay,
                dayColors,
                selectedColors,
                onThemeChange,
                onPickColor,
            )
        }
    }
}
