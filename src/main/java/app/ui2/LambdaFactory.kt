package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Bodies of the static button-content lambdas (a RowScope receiver) held by PageLambdas,
 * DialogLambdas and ListLambdas; [index] picks the body. Like ListLambdaFactory, the class takes the
 * compiled form (scope, composer, changed flags) that composableLambdaInstance calls.
 */
class LambdaFactory(val index: Int) : (Any?, Composer, Int) -> Any? by lambdaFactoryBody(index)

private fun lambdaFactoryBody(index: Int): ComposableLambda {
    val body: @Composable RowScope.() -> Unit = when (index) {
        // Dismiss buttons of the class management dialogs and of the classroom editor.
        3, 4, 11 -> { { Text("取消") } }
        // Confirm and dismiss buttons of the restore dialog.
        14 -> { { Text("恢复") } }
        15 -> { { Text("取消") } }
        // Indices that no holder field read by the app uses emit nothing.
        else -> { {} }
    }
    return body as ComposableLambda
}
