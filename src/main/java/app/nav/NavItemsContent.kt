/*
 * Renders a list of tab items as Material 3 navigation bar items inside a Row or as navigation
 * rail items inside a Column, and the receiver scope picks which overload runs. Both overloads
 * mark an item as selected when its key equals selectedKey. They color the selected icon, label
 * and indicator with that item's own tint. Each click is reported through onSelect with the
 * clicked item.
 */
package app.nav

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Navigation bar items, one per entry of [items]; the item whose key equals [selectedKey] is selected.
 */
@Composable
fun RowScope.NavItems(
    items: List<AppTabBarItem>,
    selectedKey: String,
    onSelect: (AppTabBarItem) -> Unit,
) {
    // Items are emitted in list order. An empty list emits nothing, and if several items share
    // selectedKey, all of them show as selected.
    items.forEach { item ->
        val selected = item.key == selectedKey
        // The click lambda is remembered per onSelect and item, so it is reused across
        // recompositions until either changes. The indicator uses the tint at 12% alpha, and
        // heightIn keeps each item at least 48dp tall.
        NavigationBarItem(
            selected = selected,
            onClick = remember(onSelect, item) { { onSelect(item) } },
            icon = {
                Icon(imageVector = item.icon, contentDescription = null)
            },
            label = { Text(item.title) },
            colors = NavigationBarItemDefaults.colors(
                indicatorColor = item.tint.copy(alpha = 0.12f),
                selectedIconColor = item.tint,
                selectedTextColor = item.tint,
                unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
}

/**
 * Navigation rail items, one per entry of [items]; the item whose key equals [selectedKey] is selected.
 */
@Composable
fun ColumnScope.NavItems(
    items: List<AppTabBarItem>,
    selectedKey: String,
    onSelect: (AppTabBarItem) -> Unit,
) {
    items.forEach { item ->
        val selected = item.key == selectedKey
        // Unlike the bar version, alwaysShowLabel is true here, so unselected rail items keep
        // their labels visible.
        NavigationRailItem(
            selected = selected,
            onClick = remember(onSelect, item) { { onSelect(item) } },
            icon = {
                Icon(imageVector = item.icon, contentDescription = null)
            },
            label = { Text(item.title) },
            alwaysShowLabel = true,
            colors = NavigationRailItemDefaults.colors(
                indicatorColor = item.tint.copy(alpha = 0.12f),
                selectedIconColor = item.tint,
                selectedTextColor = item.tint,
                unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
            modifier = Modifier.heightIn(min = 48.dp),
        )
    }
}
