package theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import UnitHolder.IndexFlag;

import collections.MapHelper;

/**
 * App colors held as packed Compose Color longs and fixed when the class loads.
 */
public abstract class ColorPalette {
    public static final long bluePrimary;
    public static final long blueLight;
    public static final long blueDeep;
    public static final long cream;
    public static final long green;
    public static final long greenDark;
    public static final long yellow;
    public static final long teal;
    public static final long pinkSoft;
    public static final long orangeSoft;
    public static final long peach;
    public static final long roseSoft;
    public static final long amberLight;
    public static final long mauve;
    public static final long coralSoft;
    public static final long pinkTint;
    public static final long orangeTint;
    public static final long greyBlue;
    public static final long cyanLight;
    public static final long butter;
    public static final long navyBlue;
    public static final long sageGreen;
    public static final long slate;
    public static final long peachLight;
    public static final long steelBlue;
    public static final long lilac;
    public static final long salmon;
    public static final long sand;
    public static final long ivory;
    public static final long brownRose;
    /**
     * Typed as Object, so callers must cast it before any lookup.
     */
    public static final Object namedColors;

    static {
        bluePrimary = ColorKt.Color(4281690854L);
        blueLight = ColorKt.Color(4288330239L);
        cream = ColorKt.Color(4294178806L);
        green = ColorKt.Color(4279047193L);
        yellow = ColorKt.Color(4294967036L);
        teal = ColorKt.Color(4279771433L);
        peach = ColorKt.Color(4293981684L);
        navyBlue = ColorKt.Color(4280430136L);
        slate = ColorKt.Color(4279705639L);
        // ivory's literal is one less than cream's, so the two are distinct values and compare
        // unequal.
        ivory = ColorKt.Color(4294178805L);
        ColorKt.Color(4283588712L);
        ColorKt.Color(4290365388L);
        ColorKt.Color(4286088586L);
        ColorKt.Color(4287076770L);
        greenDark = ColorKt.Color(4279213957L);
        blueDeep = ColorKt.Color(4283025320L);
        pinkSoft = ColorKt.Color(4294286859L);
        orangeSoft = ColorKt.Color(4294950989L);
        roseSoft = ColorKt.Color(4293410415L);
        amberLight = ColorKt.Color(4294930321L);
        mauve = ColorKt.Color(4292422972L);
        coralSoft = ColorKt.Color(4294933380L);
        // pinkTint holds the same value as pinkSoft, and orangeTint the same as orangeSoft.
        // Editing one member of a pair does not change the other.
        pinkTint = ColorKt.Color(4294286859L);
        orangeTint = ColorKt.Color(4294950989L);
        greyBlue = ColorKt.Color(4293063662L);
        cyanLight = ColorKt.Color(4280371263L);
        butter = ColorKt.Color(4294963410L);
        sageGreen = ColorKt.Color(4283251227L);
        peachLight = ColorKt.Color(4294960364L);
        steelBlue = ColorKt.Color(4283507509L);
        lilac = ColorKt.Color(4294017323L);
        salmon = ColorKt.Color(4294943066L);
        sand = ColorKt.Color(4283395946L);
        brownRose = ColorKt.Color(4289185728L);
        // Each swatch pairs a lowercase name with a boxed Color, because the map needs object
        // values rather than raw longs.
        IndexFlag[] swatches = {new IndexFlag("ink-blue", Color.box_impl(ColorKt.Color(4279916512L))), new IndexFlag("forest", Color.box_impl(ColorKt.Color(4279077970L))), new IndexFlag("tangerine", Color.box_impl(ColorKt.Color(4294273818L))), new IndexFlag("raspberry", Color.box_impl(ColorKt.Color(4292550487L))), new IndexFlag("violet", Color.box_impl(ColorKt.Color(4285741280L))), new IndexFlag("turquoise", Color.box_impl(ColorKt.Color(4278233272L))), new IndexFlag("gold", Color.box_impl(ColorKt.Color(4292910612L))), new IndexFlag("charcoal", Color.box_impl(ColorKt.Color(4281878364L)))};
        // Names must stay unique, since lookups use these exact strings.
        namedColors = MapHelper.fromEntries(swatches);
    }
}
