/*
 * Lays out the classrooms either as a grid of ClassHomeCard rows or, inside a lazy list item,
 * through ClassroomSelector. The BoxWithConstraints overload reads the available width and height
 * and the screen orientation. From these it picks a column count and a row height, stored in a
 * CheckGridSpec. It then chunks the classrooms into rows of that size. Cards are marked active by
 * comparing ids with selected, and each card click is passed to onSelect.
 */
package app.ui2

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import cloud.renrira.classcheck.data.ClassroomEntity

class ClassroomListLambda(private val classrooms: List<ClassroomEntity>, private val selected: ClassroomEntity?, private val onSelect: (ClassroomEntity) -> Unit) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // An unbounded or non-positive max height becomes 0, which below means no known height, so
        // rows fall back to 120 dp.
        val availableH = scope.maxHeight.value.takeIf { h -> h.isFinite() && h > 0f } ?: 0f
        val grid = run {
            val n = classrooms.size
            // An empty list gives zero columns; the layout later coerces this to 1 so chunked
            // still works and no rows are drawn.
            if (n <= 0) return@run CheckGridSpec(0, 0, 0f)

            // An unbounded width falls back to 150, which is exactly one minimum-width column.
            val availableW = scope.maxWidth.value.takeIf { w -> w.isFinite() && w > 0f } ?: 150f
            val availableHForCalc = availableH.takeIf { it > 0f }

            val spacing = 12f
            // Small counts use fixed layouts; otherwise pick the column count giving the
            // largest cells, strongly preferring cells of at least 150 x 120.
            val bestColumns = when {
                n == 1 || (!isLandscape && n in 2..3) -> 1
                isLandscape && n == 2 -> 2
                isLandscape && n == 3 -> 3
                n == 4 -> 2
                else -> {
                    // Caps the columns so each can be at least 150 wide, counting the spacing
                    // between them. For example, width 500 gives (500 + 12) / 162 = 3, which is
                    // then limited to n.
                    val maxColumns = ((availableW + spacing) / (150f + spacing)).toInt().coerceAtLeast(1).coerceAtMost(n)

                    var bestColumns = 1
                    var bestScore = Float.NEGATIVE_INFINITY

                    for (cols in 1..maxColumns) {
                        val rows = ((n + cols - 1) / cols)
                        val widthPerItem = (availableW - spacing * (cols - 1)) / cols
                        val heightPerItem = if (availableHForCalc != null) {
                            (availableHForCalc - spacing * (rows - 1)) / rows
                        } else {
                            120f
                        }
                        // The million-point bonus makes any layout with cells of at least 150 x
                        // 120 beat every layout without. Ties keep the fewer columns, since only a
                        // strictly higher score replaces the best. For example, n = 5 at 500 x 400
                        // scores one column at 70.4, two at about 1e6 + 125, and three at about
                        // 1e6 + 158.7, so three columns win.
                        val fits = (widthPerItem >= 150f) && (heightPerItem >= 120f)
                        val score = (if (fits) 1_000_000f else 0f) + minOf(widthPerItem, heightPerItem)
                        if (score > bestScore) {
                            bestScore = score
                            bestColumns = cols
                        }
                    }
                    bestColumns
                }
            }

            // Recomputed here because the fixed small-count cases skip the loop.
            val rows = ((n + bestColumns - 1) / bestColumns)
            val rowHeight = if (availableHForCalc != null) {
                ((availableHForCalc - spacing * (rows - 1)) / rows)
                    .coerceAtLeast(1f)
            } else {
                120f
            }

            CheckGridSpec(columns = bestColumns, rows = rows, rowItemHeightDp = rowHeight)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp)
                .animateContentSize(animationSpec = tween(durationMillis = 260)),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            val rowsList = classrooms.chunked(grid.columns.coerceAtLeast(1))
            for (row in rowsList) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(grid.rowItemHeightDp.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Every card has weight 1, so a short last row spreads its fewer cards across
                    // the full width.
                    row.forEach { classroom ->
                        key(classroom.id) {
                            // When selected is null, no card is active.
                            val isSelected = classroom.id == selected?.id
                            ClassHomeCard(
                                classroom = classroom,
                                isActive = isSelected,
                                cardHeight = grid.rowItemHeightDp.dp,
                                modifier = Modifier.weight(1f),
                                onClick = { onSelect(classroom) }
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // No grid is computed here; the same list, selection and callback go to ClassroomSelector.
        ClassroomSelector(classrooms, selected, onSelect)
    }
}

/** Class cards laid out as [columns] per row in [rows] rows of [rowItemHeightDp] each. */
private data class CheckGridSpec(val columns: Int, val rows: Int, val rowItemHeightDp: Float)
