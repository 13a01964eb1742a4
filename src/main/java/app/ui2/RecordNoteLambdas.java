package app.ui2;

import androidx.compose.runtime.changelist.a_2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static lambdas used by the record-note dialog, each created once with a fixed group key.
 * Changing a key changes group identity and drops state remembered inside it.
 */
public abstract class RecordNoteLambdas {

    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1551883651, false, new a_2(3));

    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(1389546725, false, new a_2(4));

    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-2016924086, false, new DialogLambdaFactory(0));

    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(-1953446121, false, new a_2(5));
}
