/*
 * Holds one ComposableLambda, created once when the class loads, with false for tracking and a d_2
 * block.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHeaderHolder {
   public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(1088233790, false, new androidx.compose.ui.text.d_2(18));
}
