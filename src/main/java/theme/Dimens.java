package theme;

import androidx.compose.ui.unit.Dp;

/**
 * Shared sizes in dp, fixed when the class loads.
 */
public abstract class Dimens {
    public static final float largeIconSize;
    public static final float buttonHeight;

    static {
        float size16 = 16;
        Dp.constructor_impl(size16);
        Dp.constructor_impl(size16);
        float size12 = 12;
        Dp.constructor_impl(size12);
        Dp.constructor_impl(size12);
        Dp.constructor_impl(size12);
        Dp.constructor_impl(18);
        Dp.constructor_impl(size16);
        Dp.constructor_impl(999);
        float size48 = 48;
        Dp.constructor_impl(size48);
        // largeIconSize is 56 dp; buttonHeight reuses the 48 dp value.
        largeIconSize = Dp.constructor_impl(56);
        buttonHeight = Dp.constructor_impl(size48);
        Dp.constructor_impl(size48);
        Dp.constructor_impl(22);
    }
}
