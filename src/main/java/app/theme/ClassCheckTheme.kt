/*
 * Chooses light or dark from the stored appearance mode and applies the app's Material colour
 * scheme, shapes and point-tone colours to the content. Both choices come from the same dark flag,
 * so the scheme and the point tones always switch together. LocalPointTones is provided outside
 * MaterialTheme, so every composable in the content can read the tones, as appTeal and appGold do.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.ui2.AppearanceMode
import app.ui2.DefaultStateFactory
import theme.ClassCheckSemanticColors
import theme.ColorPalette
import theme.ThemedTextComposable

/**
 * Only the listed roles are set; every other role keeps the default of Material's light scheme.
 */
private val LightColors = lightColorScheme(
    primary = ColorPalette.bluePrimary,
    background = ColorPalette.cream,
    surface = ColorPalette.yellow,
    surfaceVariant = ColorPalette.peach,
    onSurfaceVariant = ColorPalette.mutedTextLight,
    outline = ColorPalette.outlineLight,
    error = ColorPalette.mauve,
)

/**
 * The error colour is the same palette entry as DarkPointTones.danger, so in dark mode error text
 * and danger marks match.
 */
private val DarkColors = darkColorScheme(
    primary = ColorPalette.blueLight,
    background = ColorPalette.green,
    surface = ColorPalette.teal,
    surfaceVariant = ColorPalette.navyBlue,
    onSurfaceVariant = ColorPalette.mutedTextDark,
    outline = ColorPalette.outlineDark,
    error = ColorPalette.coralSoft,
)

// The light point tones are the default of LocalPointTones.
private val LightPointTones = DefaultStateFactory(3)() as ClassCheckSemanticColors

/**
 * The six tones built here replace the light defaults whenever the theme is dark.
 */
private val DarkPointTones = ClassCheckSemanticColors(
    success = ColorPalette.blueDeep,
    excellent = ColorPalette.orangeSoft,
    flower = ColorPalette.amberLight,
    mark = ColorPalette.orangeTint,
    warning = ColorPalette.salmon,
    danger = ColorPalette.coralSoft,
)

/**
 * The app theme. [mode] is an [AppearanceMode] value: "light" and "dark" fix the colours, anything
 * else ("system") follows the system setting.
 */
@Composable
fun ClassCheckTheme(mode: String, content: @Composable () -> Unit) {
    // Matching is on the stored strings, not the enum, so an empty or unknown preference value
    // falls to the system branch as "system" does.
    val dark = when (mode) {
        AppearanceMode.Light.value -> false
        AppearanceMode.Dark.value -> true
        else -> isSystemInDarkTheme()
    }
    // This uses the flag computed above, so with "system" a change in the system setting also
    // switches the tones.
    val pointTones = if (dark) DarkPointTones else LightPointTones
    // Anything inside this block that reads LocalPointTones gets the tones for the current mode.
    CompositionLocalProvider(ThemedTextComposable.LocalPointTones provides pointTones) {
        // Shapes: small 12 dp, medium 18 dp and large 28 dp rounded corners; typography stays at
        // its default.
        MaterialTheme(
            colorScheme = if (dark) DarkColors else LightColors,
            shapes = Shapes(
                small = RoundedCornerShape(12.dp),
                medium = RoundedCornerShape(18.dp),
                large = RoundedCornerShape(28.dp),
            ),
            content = content,
        )
    }
}
