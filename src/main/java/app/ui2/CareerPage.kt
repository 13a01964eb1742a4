/*
 * Holds three remembered text choices for period, chart and record, starting at "日", "柱状图" and
 * "记录", and passes them with the dashboard, record list and back callback into CareerPageContent,
 * which is invoked inside pageColumn.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RecordSummary

@Composable
fun CareerPage(dashboard: DashboardState, list: java.util.ArrayList<RecordSummary>, onBack: () -> Unit) {
    val careerPeriod = remember { mutableStateOf("日") }
    val careerChart = remember { mutableStateOf("柱状图") }
    val careerRecord = remember { mutableStateOf("记录") }

    pageColumn(
        content = {
            CareerPageContent(onBack, list, careerPeriod, careerRecord, dashboard, careerChart)()
        },
    )
}
