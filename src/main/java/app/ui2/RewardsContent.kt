/*
 * Renders a compact rewards summary from an untyped list whose meaning depends on an integer kind.
 * Under kind 0, every element is cast to RewardStudentBalance, so a list holding any other type
 * throws ClassCastException. That kind draws a header row and then one total row for each reward
 * currency. Under any other kind, only the list's size is shown.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Diamond
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nav.appBoundary
import cloud.renrira.classcheck.data.RewardStudentBalance

class RewardsContent(private val items: List<*>, private val kind: Int) {
    // Kind 0 renders the star and flower totals of the student balances; any other kind shows the redemption record count.
    @Composable
    fun Content() {
        // An empty list under kind 0 still draws both rows, with every total at zero.
        when (kind) {
            0 -> {
                Row(
                    modifier = Modifier.fillMaxWidth().appBoundary().padding(bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The weights 1.2:1:1 split the width left after the two 10.dp gaps. The
                    // spacer gets 1.2/3.2 = 37.5% and each label 31.25%, which leaves the two
                    // right-aligned labels over the right side.
                    Spacer(Modifier.weight(1.2f))
                    Text(
                        "累计",
                        Modifier.weight(1f),
                        color = appMutedText(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        "可用",
                        Modifier.weight(1f),
                        color = appMutedText(),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // The first amount is the earned total and the second is the current balance, in
                // the header's order. For example, students with earnedStars 5 and 3 and stars 2
                // and 1 give 8 and 3.
                RewardBalanceRow(
                    "优秀星",
                    items.sumOf { (it as RewardStudentBalance).earnedStars },
                    items.sumOf { (it as RewardStudentBalance).stars },
                    appGold(),
                    Icons.Rounded.Star
                )
                // This row sums the flower fields the same way, with its own color and icon.
                RewardBalanceRow(
                    "小红花",
                    items.sumOf { (it as RewardStudentBalance).earnedFlowers },
                    items.sumOf { (it as RewardStudentBalance).flowers },
                    appFlower(),
                    Icons.Rounded.Diamond
                )
            }
            else -> Text("${items.size} 条兑奖记录", color = appMutedText())
        }
    }
}
