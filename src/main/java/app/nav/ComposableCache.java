/*
 * Creates two composable lambdas once, at class initialization, and keeps them in static fields so
 * every read of a field yields the same instance; each is registered under its own fixed key with
 * tracking disabled.
 */
package app.nav;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui2.ComposableLambda2;
import app.ui2.ComposableSingletonLambda;

public abstract class ComposableCache {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        firstLambda = ComposableLambdaKt.composableLambdaInstance(2105493704, false, new ComposableSingletonLambda(22));
        secondLambda = ComposableLambdaKt.composableLambdaInstance(463952695, false, new ComposableLambda2(23));
    }
}
