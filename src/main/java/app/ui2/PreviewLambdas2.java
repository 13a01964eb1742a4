/*
 * Creates two composable lambdas once, at class initialization, each wrapping a
 * ComposableSingletonLambda under its own fixed key with tracking disabled, and exposes them as
 * static fields.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas2 {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(-1849447756, false, new ComposableSingletonLambda(15));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(1095838107, false, new ComposableSingletonLambda(16));
    }
}
