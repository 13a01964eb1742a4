/*
 * Seven settings composable lambdas are held as static fields, so each is built once at class
 * initialisation and shared by every caller. Each is made by composableLambdaInstance with a fixed
 * key and tracked set to false.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** SettingsComposables — settings composable lambdas. */
public abstract class SettingsComposables {

    public static final ComposableLambda SettingsLambda00 =
            ComposableLambdaKt.composableLambdaInstance(913433419, false, new ComposableLambda2(16));
    public static final ComposableLambda SettingsLambda01 =
            ComposableLambdaKt.composableLambdaInstance(792604237, false, new ComposableLambda2(17));
    public static final ComposableLambda SettingsLambda02 =
            ComposableLambdaKt.composableLambdaInstance(1486714977, false, new ComposableLambda2(18));
    public static final ComposableLambda SettingsLambda03 =
            ComposableLambdaKt.composableLambdaInstance(1506256099, false, new ComposableLambda2(19));
    /**
     * The only ComposableSingletonLambda here, argument 14; the others wrap ComposableLambda2 with
     * arguments 16 to 21.
     */
    public static final ComposableLambda SettingsLambda04 =
            ComposableLambdaKt.composableLambdaInstance(162963624, false, new ComposableSingletonLambda(14));
    public static final ComposableLambda SettingsLambda05 =
            ComposableLambdaKt.composableLambdaInstance(-350604070, false, new ComposableLambda2(20));
    public static final ComposableLambda SettingsLambda06 =
            ComposableLambdaKt.composableLambdaInstance(175953105, false, new ComposableLambda2(21));
}
