/*
 * Shared Compose building blocks for the app's screens: navigation bars, icon buttons, section
 * headers, menu rows, a search field, stat tiles, pills and a boundary-line modifier. Colors come
 * from MaterialTheme.colorScheme, mostly primary or onSurface at reduced alpha, while text styles
 * and sizes come from AppTextStyles and Dimens. AppBottomBar and AppNavigationRail both hand the
 * same item list to NavItems and report only the tapped item's key, so a caller can switch layouts
 * while keeping one list and one selected-key state. AppBareSection builds on AppSectionHeader,
 * AppBackButton on AppIconButton, and AppWeightedStatTile on AppStatTile.
 */
package app.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTextStyles
import theme.Dimens

/**
 * Back arrow with a fixed content description, drawn in onSurface on AppIconButton's default
 * transparent container; the auto-mirrored icon flips direction in right-to-left layouts.
 */
@Composable
fun AppBackButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppIconButton(Icons.AutoMirrored.Rounded.ArrowBack, "返回", onClick, modifier, MaterialTheme.colorScheme.onSurface)
}

/**
 * Full-width, start-aligned column of header, 12 dp gap, then the caller's content. Because
 * AppSectionHeader shows action in place of icon, passing both here shows only the action.
 */
@Composable
fun AppBareSection(title: String, icon: ImageVector?, action: (@Composable () -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        AppSectionHeader(title, icon, action = action)
        Spacer(Modifier.height(12.dp))
        // Invoking content with this as receiver gives the caller ColumnScope modifiers such as
        // weight and align.
        content.invoke(this)
    }
}

@Composable
fun AppBottomBar(list: List<AppTabBarItem>, selectedKey: String, onSelected: (String) -> Unit, modifier: Modifier = Modifier) {
    // Uses the background color with zero tonal elevation so the bar blends with the screen
    // instead of taking a tinted surface.
    NavigationBar(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.background,
        tonalElevation = 0.dp
    ) {
        // The callback receives only the tapped item's key, not the item itself.
        NavItems(list, selectedKey) { onSelected(it.key) }
    }
}

@Composable
fun AppDivider(modifier: Modifier = Modifier, startInset: Dp = 0.dp) {
    // The same outline color at 16% alpha as appBoundary. startInset is start padding, so 16 dp
    // leaves the first 16 dp of the width without a line, for lining up with text after an icon.
    HorizontalDivider(
        modifier = modifier.padding(start = startInset),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.16f)
    )
}

@Composable
fun AppEmptyView(title: String, subtitle: String, icon: ImageVector, modifier: Modifier = Modifier) {
    // Centered empty-state block: 56 dp primary icon, title, then a dimmer centered subtitle,
    // spaced 12 dp apart inside 28 dp padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null content description makes the icon decorative, so accessibility services read
        // only the two texts.
        Icon(icon, null, Modifier.size(56.dp), MaterialTheme.colorScheme.primary)
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTextStyles.titleStyle(),
        )
        Text(
            subtitle,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            style = MaterialTheme.typography.bodyLarge.copy(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun AppIconButton(
    icon: ImageVector,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    tint: Color,
    containerColor: Color = Color.Transparent
) {
    // sizeIn gives at least Dimens.buttonHeight in both directions, so small icons still get a
    // touch target that large. Clipping before clickable keeps the click ripple inside the circle.
    // modifier and tint have no defaults, so every caller must pass them.
    Surface(
        modifier = modifier
            .sizeIn(minWidth = Dimens.buttonHeight, minHeight = Dimens.buttonHeight)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        shape = CircleShape,
        color = containerColor
    ) {
        Box(contentAlignment = Alignment.Center) { Icon(icon, contentDescription, tint = tint) }
    }
}

@Composable
fun AppMenuRow(title: String, subtitle: String, icon: ImageVector, modifier: Modifier) {
    // The row has no click handling of its own; callers add it through modifier.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Surface(
            shape = RoundedCornerShape(13.dp),
            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.11f)
        ) {
            Icon(icon, null, Modifier.padding(10.dp).size(23.dp), MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all width left after the icon and spacer, so a long
        // subtitle wraps to two lines and then ellipsizes instead of widening the row.
        Column(Modifier.weight(1.0f), Arrangement.Top, Alignment.Start) {
            Text(
                title,
                color = MaterialTheme.colorScheme.onSurface,
                style = AppTextStyles.labelStyle()
            )
            Text(
                subtitle,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f),
                style = AppTextStyles.captionStyle,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
fun AppNavigationRail(list: List<AppTabBarItem>, selectedKey: String, onSelected: (String) -> Unit, modifier: Modifier = Modifier) {
    // Fills the height and pads for the status and navigation bars itself, so its items clear the
    // system bars when drawn edge to edge. Its container is surface, where the bottom bar uses
    // background.
    NavigationRail(
        modifier = modifier.fillMaxHeight().statusBarsPadding().navigationBarsPadding(),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        NavItems(list, selectedKey) { onSelected(it.key) }
    }
}

@Composable
fun AppPill(label: String, value: String, color: Color, modifier: Modifier) {
    // Compact chip whose tint is the given color at 10% alpha, so the bold value in the full color
    // stays readable against it.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        color = color.copy(alpha = 0.1f)
    ) {
        // The value in the pill's colour, followed by its label.
        Row(Modifier.padding(horizontal = 10.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(value, color = color, fontWeight = FontWeight.Bold, maxLines = 1)
            Text(label, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f), style = AppTextStyles.captionStyle, maxLines = 1)
        }
    }
}

@Composable
fun AppSearchField(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
            .heightIn(min = Dimens.largeIconSize)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(Icons.Rounded.Search, null, Modifier.size(22.dp), MaterialTheme.colorScheme.onSurface.copy(alpha = 0.45f))
        Spacer(Modifier.width(8.dp))
        // singleLine keeps the field one line high, scrolling horizontally instead of wrapping.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1.0f),
            singleLine = true,
            textStyle = AppTextStyles.inputStyle().copy(color = MaterialTheme.colorScheme.onSurface),
            decorationBox = { innerTextField ->
                Box {
                    // Placeholder is shown only while the field is empty
                    if (value.isEmpty()) {
                        // Drawn in the same inputStyle as typed text so both line up, and placed
                        // before innerTextField in the Box so the cursor sits on top of it.
                        Text(placeholder, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f), style = AppTextStyles.inputStyle())
                    }
                    innerTextField()
                }
            }
        )
        // Clear button, shown only while there is text
        if (value.length > 0) {
            IconButton(
                onClick = { onValueChange("") },
                modifier = Modifier.size(Dimens.buttonHeight).clip(CircleShape)
            ) {
                Icon(Icons.Rounded.Close, null)
            }
        }
    }
}

@Composable
fun AppSectionHeader(title: String, icon: ImageVector?, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
    // At most one leading badge. If neither icon nor action is given, both the badge and the 9 dp
    // spacer are skipped, so the title starts at the row's edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (icon != null || action != null) {
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = MaterialTheme.colorScheme.primary.copy(alpha = 0.11f)
            ) {
                if (action != null) {
                    // The action sits in the tinted Surface without extra padding, so the caller
                    // controls its size.
                    action()
                } else if (icon != null) {
                    Icon(icon, null, Modifier.padding(6.dp).size(19.dp), MaterialTheme.colorScheme.primary)
                }
            }
            Spacer(Modifier.width(9.dp))
        }
        Text(
            title,
            color = MaterialTheme.colorScheme.onSurface,
            style = AppTextStyles.titleStyle()
        )
    }
}

@Composable
fun AppStatTile(label: String, value: String, color: Color, modifier: Modifier) {
    // Larger sibling of AppPill with the value stacked above the label at 20 sp.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(13.dp),
        color = color.copy(alpha = 0.1f)
    ) {
        // The value in the tile's colour, with its label underneath.
        Column(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) {
            Text(value, color = color, fontSize = 20.sp, fontWeight = FontWeight.Bold, maxLines = 1)
            Text(label, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.66f), style = AppTextStyles.captionStyle, maxLines = 1)
        }
    }
}

@Composable
fun RowScope.AppWeightedStatTile(label: String, value: String, color: Color) {
    // weight(1f) needs RowScope; tiles in one Row split leftover width equally, so three tiles in
    // a 300 dp row with no spacing get 100 dp each.
    AppStatTile(label, value, color, Modifier.weight(1.0f))
}

@Composable
fun Modifier.appBoundary(top: Boolean = false, bottom: Boolean = false, thickness: Dp = 0.dp): Modifier {
    // Read from the theme on each composition, so a theme change yields a new color and a new
    // remember key.
    val lineColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.16f)
    // Remembered with all four inputs as keys, so the line modifier is rebuilt only when a flag,
    // the thickness or the theme-derived line color changes. It draws on every draw of the content.
    val drawer = remember(bottom, lineColor, top, thickness) { Modifier.dividerLine(bottom, lineColor, top, thickness) }
    // then appends after the existing chain, so the lines apply at the point where appBoundary is
    // called.
    return this.then(drawer)
}
