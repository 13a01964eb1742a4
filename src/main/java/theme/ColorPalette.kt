package theme

import androidx.compose.ui.graphics.Color

/**
 * App colors held as Compose Colors and fixed when the object loads. Light and dark values come in
 * pairs: the light one first.
 */
object ColorPalette {
    val bluePrimary = Color(0xFF356AE6)
    val blueLight = Color(0xFF9AB9FF)
    val cream = Color(0xFFF3F7F6)
    val green = Color(0xFF0D1419)
    val yellow = Color(0xFFFFFEFC)
    val teal = Color(0xFF182129)
    val peach = Color(0xFFF0F5F4)
    val navyBlue = Color(0xFF222E38)
    val slate = Color(0xFF172027)
    // ivory's literal is one less than cream's, so the two are distinct values and compare
    // unequal.
    val ivory = Color(0xFFF3F7F5)
    val mutedTextLight = Color(0xFF526068)
    val mutedTextDark = Color(0xFFB9C7CC)
    val outlineLight = Color(0xFF78858A)
    val outlineDark = Color(0xFF8799A2)
    val greenDark = Color(0xFF0F9F85)
    val blueDeep = Color(0xFF49C7A8)
    val pinkSoft = Color(0xFFF59E0B)
    val orangeSoft = Color(0xFFFFC04D)
    val roseSoft = Color(0xFFE83E6F)
    val amberLight = Color(0xFFFF6F91)
    val mauve = Color(0xFFD92D3C)
    val coralSoft = Color(0xFFFF7B84)
    // pinkTint holds the same value as pinkSoft, and orangeTint the same as orangeSoft.
    // Editing one member of a pair does not change the other.
    val pinkTint = Color(0xFFF59E0B)
    val orangeTint = Color(0xFFFFC04D)
    val greyBlue = Color(0xFFE2F3EE)
    val cyanLight = Color(0xFF21483F)
    val butter = Color(0xFFFFF0D2)
    val sageGreen = Color(0xFF4D3A1B)
    val peachLight = Color(0xFFFFE4EC)
    val steelBlue = Color(0xFF512335)
    val lilac = Color(0xFFF1812B)
    val salmon = Color(0xFFFFA15A)
    val sand = Color(0xFF4F6F6A)
    val brownRose = Color(0xFFA7C7C0)

    // The light semantic colors under the names the point-tone default reads: success, excellent,
    // flower, mark, warning and danger.
    val swatch11 = greenDark
    val swatch19 = pinkSoft
    val swatch15 = roseSoft
    val swatch29 = pinkTint
    val swatch13 = lilac
    val swatch17 = mauve

    // Student card containers, light and dark.
    val CompletedContainerLight = greyBlue
    val CompletedContainerDark = cyanLight
    val ExcellentContainerLight = butter
    val ExcellentContainerDark = sageGreen
    val FlowerContainerLight = peachLight
    val FlowerContainerDark = steelBlue
    val CardContainerLight = yellow
    val CardContainerDark = navyBlue

    /**
     * Each swatch pairs a lowercase name with a Color. Names must stay unique, since lookups use
     * these exact strings.
     */
    val namedColors: Map<String, Color> = mapOf(
        "ink-blue" to Color(0xFF1A57E0),
        "forest" to Color(0xFF0D8C52),
        "tangerine" to Color(0xFFF56B1A),
        "raspberry" to Color(0xFFDB1F57),
        "violet" to Color(0xFF7338E0),
        "turquoise" to Color(0xFF00A8B8),
        "gold" to Color(0xFFE09E14),
        "charcoal" to Color(0xFF38475C),
    )
}
