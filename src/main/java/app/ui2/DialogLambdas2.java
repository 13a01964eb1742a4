/*
 * Builds nine shared composable lambdas once, when the class is first loaded, and keeps them in
 * static fields so callers reuse the same instances instead of allocating new ones on each
 * composition. Each instance wraps a ScreenLambdas or ListLambdaFactory object whose integer
 * argument chooses which body it runs.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas2 {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    public static final ComposableLambda lambdaF;
    public static final ComposableLambda lambdaG;
    public static final ComposableLambda lambdaH;
    public static final ComposableLambda lambdaI;

    static {
        int i = 21;
        // composableLambdaInstance takes a fixed key that identifies the lambda's group in the
        // composition, and false marks it as untracked; the ScreenLambdas variant numbers 21 to 26
        // are spread over six fields.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(502462619, false, new ScreenLambdas(i));
        int i4 = 22;
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-552393710, false, new ScreenLambdas(i4));
        int i5 = 23;
        lambdaC = ComposableLambdaKt.composableLambdaInstance(-2028952468, false, new ScreenLambdas(i5));
        int i6 = 24;
        lambdaD = ComposableLambdaKt.composableLambdaInstance(-1519614699, false, new ScreenLambdas(i6));
        int i7 = 21;
        // ListLambdaFactory variants 21, 22 and 23 reuse numbers that ScreenLambdas also uses, but
        // each class has its own numbering, so they select different bodies.
        lambdaE = ComposableLambdaKt.composableLambdaInstance(-534892555, false, new ListLambdaFactory(i7));
        int i8 = 25;
        lambdaF = ComposableLambdaKt.composableLambdaInstance(127343765, false, new ScreenLambdas(i8));
        int i9 = 26;
        lambdaG = ComposableLambdaKt.composableLambdaInstance(1823484966, false, new ScreenLambdas(i9));
        int i10 = 22;
        lambdaH = ComposableLambdaKt.composableLambdaInstance(-327585279, false, new ListLambdaFactory(i10));
        int i11 = 23;
        lambdaI = ComposableLambdaKt.composableLambdaInstance(1791465696, false, new ListLambdaFactory(i11));
    }
}
