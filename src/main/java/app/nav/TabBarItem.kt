package app.nav

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Data model for a tab bar item.
 */
data class AppTabBarItem(
    /** Unique identifier, compared with the selected key. */
    val key: String,
    /** Display label. */
    val title: String,
    /** Icon for this item. */
    val icon: ImageVector,
    /** Per-tab tint used for the selected icon and text and the indicator. */
    val tint: Color,
)
