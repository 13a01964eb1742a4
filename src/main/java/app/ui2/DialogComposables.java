/*
 * Three dialog composable lambdas are kept as static fields and built once at class
 * initialisation, each with a fixed key and tracked set to false. Their wrapped objects use
 * argument 15 for ComposableLambda2 and 12 and 13 for ComposableSingletonLambda; no other holder
 * uses these values.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** DialogComposables — dialog composable lambdas. */
public abstract class DialogComposables {

    public static final ComposableLambda DialogLambda00 =
            ComposableLambdaKt.composableLambdaInstance(1270820246, false, new ComposableLambda2(15));
    public static final ComposableLambda DialogLambda01 =
            ComposableLambdaKt.composableLambdaInstance(1782166173, false, new ComposableSingletonLambda(12));
    public static final ComposableLambda DialogLambda02 =
            ComposableLambdaKt.composableLambdaInstance(-1421446676, false, new ComposableSingletonLambda(13));
}
