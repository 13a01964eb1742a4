/*
 * Creates four shared composable lambdas once, in the static initializer, each wrapping a
 * ListLambdaFactory variant from 17 to 20. Callers read the static fields, so the same instance is
 * reused across compositions.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewLambdas {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;

    static {
        int i = 17;
        // The fixed key identifies this lambda's group in the composition; false creates it
        // untracked.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(507793396, false, new ListLambdaFactory(i));
        int i4 = 18;
        lambdaB = ComposableLambdaKt.composableLambdaInstance(707226539, false, new ListLambdaFactory(i4));
        int i5 = 19;
        lambdaC = ComposableLambdaKt.composableLambdaInstance(1571622768, false, new ListLambdaFactory(i5));
        int i6 = 20;
        lambdaD = ComposableLambdaKt.composableLambdaInstance(1260271257, false, new ListLambdaFactory(i6));
    }
}
