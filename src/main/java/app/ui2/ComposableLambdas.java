/*
 * Holds thirteen shared composable lambdas, created once when the class initializes. Each one is
 * built from a fixed key and a content object from a_2 or d_2, picked by an int argument. Because
 * they are static finals, every caller gets the same instance. Each is created with the tracking
 * argument set to false.
 */
package app.ui2;

import androidx.compose.runtime.changelist.a_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d_2;

public abstract class ComposableLambdas {

    /**
     * Each key must stay distinct from the others, because the runtime uses the key to identify
     * the lambda's group.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1461784420, false, new a_2(1));

    /**
     * The d_2 instances differ only by their int argument, so swapping two arguments swaps which
     * content the fields hold.
     */
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(-1634629700, false, new d_2(24));

    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-1795877071, false, new d_2(25));

    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(824685480, false, new d_2(26));

    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(2042409945, false, new d_2(27));

    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(393616422, false, new d_2(28));

    public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-1963512855, false, new d_2(29));

    public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(1424482294, false, new d_2(19));

    public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(-456743894, false, new d_2(20));

    public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(1050025067, false, new d_2(21));

    public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(1656478618, false, new a_2(2));

    public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(2016368693, false, new d_2(22));

    public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(-1934035244, false, new d_2(23));

    /**
     * Only lambdaL and lambdaM have getters; the other lambdas are read directly as fields.
     */
    public static ComposableLambda getLambdaL() {
        return lambdaL;
    }

    public static ComposableLambda getLambdaM() {
        return lambdaM;
    }
}
