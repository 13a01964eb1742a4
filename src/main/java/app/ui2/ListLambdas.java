/*
 * Holds thirteen static composable lambda singletons, created together in declaration order the
 * first time the class is touched and shared by every caller afterwards. Five are backed by
 * LambdaFactory (numbers 16 to 20) and eight by ListLambdaFactory (9 to 16). Each factory gets
 * only a constant, so no block here can close over per-call data.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ListLambdas {

   /**
    * Keys must stay unique and stable, because the runtime uses them to match this lambda's group
    * between compositions, and a changed key drops the state remembered inside it.
    */
   public static final ComposableLambda listLambda1 = ComposableLambdaKt.composableLambdaInstance(-1020554340, false, new LambdaFactory(16));

   public static final ComposableLambda listLambda2 = ComposableLambdaKt.composableLambdaInstance(910868099, false, new LambdaFactory(18));

   public static final ComposableLambda listLambda3 = ComposableLambdaKt.composableLambdaInstance(590649487, false, new LambdaFactory(19));

   public static final ComposableLambda listLambda4 = ComposableLambdaKt.composableLambdaInstance(1690957062, false, new LambdaFactory(20));

   public static final ComposableLambda listLambda5 = ComposableLambdaKt.composableLambdaInstance(-1625783644, false, new ListLambdaFactory(14));

   public static final ComposableLambda listLambda6 = ComposableLambdaKt.composableLambdaInstance(470051907, false, new ListLambdaFactory(15));

   public static final ComposableLambda listLambda7 = ComposableLambdaKt.composableLambdaInstance(500145243, false, new ListLambdaFactory(16));

   public static final ComposableLambda listLambda8 = ComposableLambdaKt.composableLambdaInstance(258447930, false, new ListLambdaFactory(9));

   public static final ComposableLambda listLambda9 = ComposableLambdaKt.composableLambdaInstance(558127516, false, new ListLambdaFactory(10));

   public static final ComposableLambda listLambda10 = ComposableLambdaKt.composableLambdaInstance(316430203, false, new ListLambdaFactory(11));

   public static final ComposableLambda listLambda11 = ComposableLambdaKt.composableLambdaInstance(616109789, false, new ListLambdaFactory(12));

   public static final ComposableLambda listLambda12 = ComposableLambdaKt.composableLambdaInstance(374412476, false, new ListLambdaFactory(13));

   /**
    * This field is declared last yet numbered 17, so factory numbers do not follow field order;
    * check a number's existing uses before giving it to a new field.
    */
   public static final ComposableLambda listLambda13 = ComposableLambdaKt.composableLambdaInstance(-226239814, false, new LambdaFactory(17));
}
