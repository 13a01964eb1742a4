package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Bodies of the static composable lambdas without a receiver held by PageLambdas, DialogLambdas,
 * ListLambdas, PreviewLambdas, DialogLambdas2, ComposableLambdas2 and PageComposables; [index] picks
 * the body. The holders hand the object to composableLambdaInstance, which calls it in its compiled
 * form (composer, changed flags), so the class takes that form from the composable lambda.
 */
class ListLambdaFactory(val index: Int) : (Composer, Int) -> Any? by listLambdaBody(index)

private fun listLambdaBody(index: Int): ComposableLambda {
    val body: @Composable () -> Unit = when (index) {
        // Labels of the fourth and fifth fields of the student form.
        0 -> { { Text("母亲电话") } }
        1 -> { { Text("其他亲人电话") } }
        // The activity's content; ClassCheckApp applies the theme itself.
        2 -> { { ClassCheckApp() } }
        // Title of the dialog asking for the record retention period after a restore.
        3 -> { { Text("确认记录保留时长") } }
        // Title and text of the dialog shown while a restore runs. It has no confirm button
        // (index 4): it closes when the restore ends.
        5 -> { { Text("正在恢复备份") } }
        6 -> {
            {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    CircularProgressIndicator(Modifier.size(24.dp))
                    Text("请稍候…")
                }
            }
        }
        // Title and text of the dialog confirming a restore.
        7 -> { { Text("恢复备份") } }
        8 -> { { Text("恢复会用备份文件中的数据替换当前全部数据，且不能撤销。") } }
        // Indices that no holder field read by the app uses emit nothing.
        else -> { {} }
    }
    return body as ComposableLambda
}
