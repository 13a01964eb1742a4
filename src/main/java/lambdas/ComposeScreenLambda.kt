/*
 * Builds lambdas that each capture one argument and run later: cancellation callbacks taking three
 * arguments, and composable content blocks for a check-grid footer, a student tile name, dashboard
 * stat rows, a record day heading and a selection label. Each factory only closes over its own
 * argument, and no state is shared between them. The composable blocks run in the receiver scope
 * their types name. The cancellation callbacks ignore all three arguments, except the adapter,
 * which forwards only the cause.
 */
package lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.StudentEntity
import cloud.renrira.classcheck.data.StudentSummary

import lambdas.d_2
import lambdas.h_2

import kotlin.coroutines.CoroutineContext

import ui.CheckGridController
import app.ui2.ComposableLambdas
import app.ui2.RecordDayGroup
import ui.RecordDayHeading
import ui.StatTile
import ui.UiAction
import ui.appBrandBlue
import ui.appBrandOrange
import ui.appGold
import ui.appMutedText
import ui.appTeal

// On cancellation: clear the owner and unlock.
fun unlockOnCancellation(mutex: d_2): (Throwable, Unit, CoroutineContext) -> Unit = { _, _, _ ->
    d_2.i.set(mutex, null)
    mutex.r(null)
}

// On cancellation: give the permit back.
fun releaseOnCancellation(semaphore: h_2): (Throwable, Unit, CoroutineContext) -> Unit = { _, _, _ ->
    semaphore.b()
}

// Adapts a single-argument cancellation callback to the three-argument form.
fun <T> cancellationAdapter(onCancellation: (Throwable) -> Unit): (Throwable, T, CoroutineContext) -> Unit =
    { cause, _, _ ->
        onCancellation(cause)
    }

/**
 * The click handler is a UiAction built with code 1 and remembered per controller, so
 * recomposition reuses the same instance until the controller changes. The label comes from a
 * shared lambda in ComposableLambdas.
 */
fun checkGridFooterButton(controller: CheckGridController): @Composable LazyItemScope.() -> Unit = {
    TextButton(
        onClick = remember(controller) { UiAction(controller, 1) },
        content = ComposableLambdas.checkGridButtonContent,
    )
}

// Name text that picks the largest two-line font size fitting the tile
fun studentGridCardName(summary: StudentSummary): @Composable BoxWithConstraintsScope.() -> Unit = {
    val measurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val baseStyle = LocalTextStyle.current
    val maxW = constraints.maxWidth
    val maxH = (constraints.maxHeight - density.roundToPx(4.dp)).coerceAtLeast(0)
    val bestStyle = remember(maxW, maxH, density.density, density.fontScale, baseStyle, measurer) {
        // Pick the largest two-line style within the tile; 1sp is always accepted.
        (30 downTo 1).map { sp ->
            baseStyle.copy(
                fontSize = sp.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = (sp * 1.2f).sp,
            )
        }.first { style ->
            val measured = measurer.measure(
                text = "张小明\n张小明",
                style = style,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 2,
            )
            (measured.size.width <= maxW && measured.size.height <= maxH) ||
                style.fontSize == 1.sp
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // bestStyle was sized against a fixed two-line sample, so a longer name can still
        // overflow; it is then cut with an ellipsis after two lines. For example, at density 2 a
        // tile 100px high leaves maxH 92px after the 8px margin. The search then keeps the first
        // size from 30sp down whose sample, with line height 1.2 times the size, fits within 92px
        // and maxW.
        Text(
            text = summary.name,
            modifier = Modifier.fillMaxWidth(),
            style = bestStyle,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Lays out two rows of two tiles, with 8dp between tiles and between rows. Counts are shown
 * through plain toString, with no grouping or formatting.
 */
fun dashboardStats(state: DashboardState): @Composable ColumnScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Labels are fixed Chinese strings, and each tile gets its own accent colour from the
        // theme helpers.
        StatTile("班级", state.classroomCount.toString(), appBrandBlue())
        StatTile("学生", state.studentCount.toString(), appTeal())
    }
    Spacer(Modifier.height(8.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // This row shows the monthly figures exactly as DashboardState holds them; nothing here
        // filters by date.
        StatTile("本月点记", state.monthlyCheckCount.toString(), appBrandOrange())
        StatTile("优秀", state.monthlyExcellentCount.toString(), appGold())
    }
}

/**
 * Only the group's day is passed on, so the heading does not depend on the records in the group.
 */
fun recordDayHeader(group: RecordDayGroup): @Composable LazyItemScope.() -> Unit = {
    RecordDayHeading(group.day)
}

/**
 * Sorting by natural order makes the label the same whatever the set's iteration order. For
 * example, {3, 1, 2} reads "已选 1、2、3". An empty set leaves only the prefix and its trailing space,
 * and long text is cut to one line with an ellipsis.
 */
fun <T : Comparable<T>> selectedLabel(selected: Set<T>): @Composable RowScope.() -> Unit = {
    Text(
        text = "已选 " + selected.sorted().joinToString("、"),
        color = MaterialTheme.colorScheme.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
