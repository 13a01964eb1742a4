package app.ui2

import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.MultiCaseFunction

/**
 * Every constructor value is handed unchanged to each grid item's content.
 */
class RewardGridContent2(private val rows: ArrayList<out Any?>, private val labels: Map<String, RecordEntry?>, private val showHeader: Boolean, private val showEmpty: Boolean, private val isTeacherView: Boolean, private val showDivider: Boolean, private val onItemClick: CheckMode, private val highlighted: Boolean, private val selectable: Boolean, private val itemSpacing: Float, private val selectedState: State<*>, private val stats: Map<Long?, RewardStats2>, private val loading: Boolean, private val checkRecord: CheckRecordEntity, private val classroom: ClassroomEntity, private val rewards: List<Long?>, private val enabled: Boolean, private val anchorView: View, private val animate: Boolean, private val navigator: z2.i_2, private val expandedState: MutableState<*>, private val compact: Boolean, private val columnCount: Int, private val showBorders: Boolean, private val rowCount: Int, private val pendingState: MutableState<*>, private val pressedState: MutableState<*>, private val theme: LabelMode, private val elevation: Float, private val scrollState: MutableState<*>, private val title: String, private val dialogState: MutableState<*>, private val menuState: MutableState<*>) : (LazyGridScope) -> Unit {

  override fun invoke(scope: LazyGridScope) {
    val keyFactory = MultiCaseFunction(21)
    val rows = rows
    @Suppress("UNCHECKED_CAST")
    scope.items(
      rows.size,
      RewardGridItemKey(keyFactory, rows, 0),
      null,
      RewardGridContentType(rows, 0),
      composableLambdaInstance(
        -1117249557,
        true,
        RewardGridItemContent(rows, labels, showHeader, showEmpty, isTeacherView, showDivider, onItemClick, highlighted, selectable, itemSpacing, selectedState, stats, loading, checkRecord, classroom, rewards, enabled, anchorView, animate, navigator, expandedState, compact, columnCount, showBorders, rowCount, pendingState, pressedState, theme, elevation, scrollState, title, dialogState, menuState)
      ) as @Composable LazyGridItemScope.(Int) -> Unit
    )
  }
}
