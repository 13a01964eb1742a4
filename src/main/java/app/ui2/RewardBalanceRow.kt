/*
 * Draws one student's reward balance as a full-width lazy-list row. The row shows the student's
 * number and name, followed by the star count and then the flower count.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.nav.appBoundary
import cloud.renrira.classcheck.data.RewardStudentBalance

class RewardBalanceRow(
    val students: List<RewardStudentBalance>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index is used directly, so callers must pass a value below students.size;
        // RewardListContent builds the rows from the same list that sets the item count.
        val balance = students[index]
        Row(
            modifier = Modifier.fillMaxWidth().appBoundary().padding(vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 gives the label all leftover width, which pushes the two counts to the
            // row's end at their natural size.
            Text(
                text = "${balance.number}号 ${balance.name}",
                modifier = Modifier.weight(1.0f)
            )
            // Stars come before flowers, and each shows its count as plain decimal text.
            RewardValue("star", balance.stars.toString())
            RewardValue("flower", balance.flowers.toString())
        }
    }
}
