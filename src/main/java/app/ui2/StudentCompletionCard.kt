/*
 * Lays out a completion summary: a 116 dp ring drawn for percent, with the value centred over it,
 * and beside it a two-by-two grid of count tiles. The ring is drawn by a RingProgressPainter kept
 * across recompositions, and text and tile colours come from the app's colour functions.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun StudentCompletionCard(
    colorStart: Color,
    colorEnd: Color,
    percent: Int,
    completedCount: Int,
    incompleteCount: Int,
    excellentCount: Int,
    diamondCount: Int
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(116.dp), contentAlignment = Alignment.Center) {
            // Keyed on both colours and percent, so the painter is rebuilt only when one of them
            // changes, not on every recomposition.
            val ringPainter = remember(colorStart, colorEnd, percent) {
                RingProgressPainter(colorStart, colorEnd, percent)
            }
            Canvas(Modifier.fillMaxSize(), onDraw = ringPainter)
            Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                // percent is shown as passed, with no clamping to 0–100.
                Text(
                    "$percent%",
                    fontSize = 25.sp,
                    fontWeight = FontWeight.Black
                )
                Text("完成率", color = appMutedText(), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            }
        }
        // weight(1f) gives the tiles all the width left after the 116 dp ring and the 14 dp gap.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                // Tiles keep a fixed order: completed and incomplete on the first row, excellent
                // and diamond counts on the second.
                StatTile("完成", completedCount.toString(), appTeal())
                StatTile("未完成", incompleteCount.toString(), appBrandOrange())
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                StatTile("优秀", excellentCount.toString(), appGold())
                StatTile("钻石", diamondCount.toString(), appFlower())
            }
        }
    }
}
