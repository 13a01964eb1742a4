/*
 * Keeps twenty-two page composable lambdas as static final fields. Each ComposableLambda is
 * therefore created once when the class initialises, and every composition that refers to it
 * reuses the same instance. Each comes from composableLambdaInstance with a fixed integer key,
 * tracked set to false and a wrapped body object. All keys here are distinct, and changing one
 * gives that lambda a new identity for the runtime. The bodies are ComposableLambda2,
 * ComposableSingletonLambda or ListLambdaFactory objects told apart only by their integer
 * argument.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** PageComposables — page composable lambdas. */
public abstract class PageComposables {

    /**
     * The only ListLambdaFactory in the three holders, with argument 29.
     */
    public static final ComposableLambda PageLambda00 =
            ComposableLambdaKt.composableLambdaInstance(-1494492831, false, new ListLambdaFactory(29));
    /**
     * ComposableSingletonLambda arguments 0 to 11 are used here, each once and not in field order;
     * 12 to 14 belong to the dialog and settings holders.
     */
    public static final ComposableLambda PageLambda01 =
            ComposableLambdaKt.composableLambdaInstance(1161566209, false, new ComposableSingletonLambda(1));
    /**
     * ComposableLambda2 arguments 6 to 14 appear here, 15 in the dialog holder and 16 to 21 in the
     * settings holder, so each value is tied to exactly one field.
     */
    public static final ComposableLambda PageLambda02 =
            ComposableLambdaKt.composableLambdaInstance(1743080568, false, new ComposableLambda2(6));
    public static final ComposableLambda PageLambda03 =
            ComposableLambdaKt.composableLambdaInstance(385713903, false, new ComposableLambda2(7));
    public static final ComposableLambda PageLambda04 =
            ComposableLambdaKt.composableLambdaInstance(1073595818, false, new ComposableLambda2(8));
    public static final ComposableLambda PageLambda05 =
            ComposableLambdaKt.composableLambdaInstance(257548588, false, new ComposableLambda2(9));
    public static final ComposableLambda PageLambda06 =
            ComposableLambdaKt.composableLambdaInstance(-1887247787, false, new ComposableLambda2(10));
    public static final ComposableLambda PageLambda07 =
            ComposableLambdaKt.composableLambdaInstance(1137422190, false, new ComposableSingletonLambda(4));
    public static final ComposableLambda PageLambda08 =
            ComposableLambdaKt.composableLambdaInstance(1309688111, false, new ComposableSingletonLambda(5));
    public static final ComposableLambda PageLambda09 =
            ComposableLambdaKt.composableLambdaInstance(1637646552, false, new ComposableSingletonLambda(6));
    public static final ComposableLambda PageLambda10 =
            ComposableLambdaKt.composableLambdaInstance(1432025979, false, new ComposableLambda2(11));
    public static final ComposableLambda PageLambda11 =
            ComposableLambdaKt.composableLambdaInstance(-146921063, false, new ComposableSingletonLambda(7));
    public static final ComposableLambda PageLambda12 =
            ComposableLambdaKt.composableLambdaInstance(-577408520, false, new ComposableSingletonLambda(8));
    public static final ComposableLambda PageLambda13 =
            ComposableLambdaKt.composableLambdaInstance(-1613999183, false, new ComposableLambda2(12));
    public static final ComposableLambda PageLambda14 =
            ComposableLambdaKt.composableLambdaInstance(662605385, false, new ComposableLambda2(13));
    public static final ComposableLambda PageLambda15 =
            ComposableLambdaKt.composableLambdaInstance(78111548, false, new ComposableSingletonLambda(9));
    public static final ComposableLambda PageLambda16 =
            ComposableLambdaKt.composableLambdaInstance(-1869108187, false, new ComposableSingletonLambda(10));
    public static final ComposableLambda PageLambda17 =
            ComposableLambdaKt.composableLambdaInstance(150069090, false, new ComposableSingletonLambda(11));
    public static final ComposableLambda PageLambda18 =
            ComposableLambdaKt.composableLambdaInstance(1827740623, false, new ComposableLambda2(14));
    /**
     * PageLambda19 takes argument 0, so field number and argument do not line up.
     */
    public static final ComposableLambda PageLambda19 =
            ComposableLambdaKt.composableLambdaInstance(717663380, false, new ComposableSingletonLambda(0));
    public static final ComposableLambda PageLambda20 =
            ComposableLambdaKt.composableLambdaInstance(-1926928089, false, new ComposableSingletonLambda(2));
    public static final ComposableLambda PageLambda21 =
            ComposableLambdaKt.composableLambdaInstance(-458171810, false, new ComposableSingletonLambda(3));
}
