/*
 * Holds nine composable lambdas as static singletons, created once when the class is first loaded
 * and then shared by every composition that reads a field. Each one wraps a factory object built
 * only from a constant, so no block here can depend on per-call values.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogLambdas {

   /**
    * The first argument is the group key, so changing it makes the runtime treat the lambda as a
    * new group. The false flag leaves it untracked, which fits a block fixed at load time.
    */
   public static final ComposableLambda dialogLambda1 = ComposableLambdaKt.composableLambdaInstance(-210894765, false, new ListLambdaFactory(2));

   public static final ComposableLambda dialogLambda2 = ComposableLambdaKt.composableLambdaInstance(282530516, false, new ListLambdaFactory(3));

   public static final ComposableLambda dialogLambda3 = ComposableLambdaKt.composableLambdaInstance(1161274169, false, new ListLambdaFactory(4));

   public static final ComposableLambda dialogLambda4 = ComposableLambdaKt.composableLambdaInstance(1652889917, false, new ListLambdaFactory(5));

   public static final ComposableLambda dialogLambda5 = ComposableLambdaKt.composableLambdaInstance(1775793854, false, new ListLambdaFactory(6));

   public static final ComposableLambda dialogLambda6 = ComposableLambdaKt.composableLambdaInstance(-1817263851, false, new LambdaFactory(14));

   public static final ComposableLambda dialogLambda7 = ComposableLambdaKt.composableLambdaInstance(-1571455977, false, new LambdaFactory(15));

   public static final ComposableLambda dialogLambda8 = ComposableLambdaKt.composableLambdaInstance(-1880196068, false, new ListLambdaFactory(7));

   public static final ComposableLambda dialogLambda9 = ComposableLambdaKt.composableLambdaInstance(-1757292131, false, new ListLambdaFactory(8));
}
