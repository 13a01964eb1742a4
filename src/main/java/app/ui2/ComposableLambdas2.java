/*
 * Holds fourteen shared composable lambda instances, built once when the class is loaded and never
 * per call. Each one wraps a content object from ScreenLambdas, ComposableLambda2 or
 * ListLambdaFactory, chosen by the small int given to that constructor. Each is registered under
 * its own fixed key, with false as the second argument throughout.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas2 {
    /**
     * All fourteen keys in this class are different from one another.
     */
    public static final ComposableLambda placeholderLambda =
            ComposableLambdaKt.composableLambdaInstance(-201224447, false, new ScreenLambdas(27));

    public static final ComposableLambda headerLambda =
            ComposableLambdaKt.composableLambdaInstance(1632193429, false, new ComposableLambda2(3));

    public static final ComposableLambda listItemLambda =
            ComposableLambdaKt.composableLambdaInstance(1351124592, false, new ListLambdaFactory(27));

    public static final ComposableLambda dialogLambda =
            ComposableLambdaKt.composableLambdaInstance(-263566774, false, new ComposableLambda2(4));

    public static final ComposableLambda buttonLambda =
            ComposableLambdaKt.composableLambdaInstance(551379985, false, new ListLambdaFactory(28));

    public static final ComposableLambda footerLambda =
            ComposableLambdaKt.composableLambdaInstance(927232124, false, new ComposableLambda2(5));

    public static final ComposableLambda titleLambda =
            ComposableLambdaKt.composableLambdaInstance(-1927282995, false, new ScreenLambdas(28));

    public static final ComposableLambda menuLambda =
            ComposableLambdaKt.composableLambdaInstance(-1451495704, false, new ListLambdaFactory(24));

    public static final ComposableLambda cardLambda =
            ComposableLambdaKt.composableLambdaInstance(185543341, false, new ListLambdaFactory(25));

    public static final ComposableLambda iconLambda =
            ComposableLambdaKt.composableLambdaInstance(-1852794800, false, new ScreenLambdas(29));

    /**
     * Across this class, ComposableLambda2 uses ids 0 to 5, ListLambdaFactory uses 24 to 28 and
     * ScreenLambdas uses 27 to 29, each exactly once.
     */
    public static final ComposableLambda toolbarLambda =
            ComposableLambdaKt.composableLambdaInstance(-961720178, false, new ComposableLambda2(0));

    public static final ComposableLambda sheetLambda =
            ComposableLambdaKt.composableLambdaInstance(-1286000664, false, new ComposableLambda2(1));

    public static final ComposableLambda bannerLambda =
            ComposableLambdaKt.composableLambdaInstance(-1897269722, false, new ComposableLambda2(2));

    public static final ComposableLambda rowLambda =
            ComposableLambdaKt.composableLambdaInstance(1147111745, false, new ListLambdaFactory(26));
}
