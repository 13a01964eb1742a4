/*
 * Supplies lazy grid content by adding one item per student in rows and handing each item to
 * StudentGridItem with every constructor value plus the item's index. The class keeps no state of
 * its own: the MutableState holders and the Channel are shared with whoever created them, and
 * every item receives the same instances. Item keys are student ids, so ids must be unique within
 * rows, since Compose lazy grids reject duplicate keys.
 */
package app.ui2

import android.view.View
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.channels.Channel

/**
 * Every parameter is passed through unchanged to each grid item; none is read here except rows.
 */
class RewardGridContent2(private val rows: List<StudentEntity>, private val labels: Map<String, StudentCheckStateEntity>, private val showHeader: Boolean, private val showEmpty: Boolean, private val isTeacherView: Boolean, private val showDivider: Boolean, private val onItemClick: CheckMode, private val highlighted: Boolean, private val selectable: Boolean, private val itemSpacing: Dp, private val selectedState: State<Dp>, private val stats: Map<String, RecordStudentNoteEntity>, private val loading: Boolean, private val checkRecord: CheckRecordEntity?, private val classroom: ClassroomEntity?, private val rewards: List<StudentEntity>, private val enabled: Boolean, private val anchorView: View, private val animate: Boolean, private val navigator: Channel<RecordRequest>, private val expandedState: MutableState<Int>, private val compact: Boolean, private val columnCount: Int, private val showBorders: Boolean, private val rowCount: Int, private val pendingState: MutableState<String?>, private val pressedState: MutableState<String?>, private val theme: LabelMode, private val elevation: Float, private val scrollState: MutableState<String?>, private val title: String, private val dialogState: MutableState<String?>, private val menuState: MutableState<String?>) : (LazyGridScope) -> Unit {

  /**
   * Called with the grid's scope while the grid's content is built; it only registers items, and
   * each item body runs later when the grid composes that position.
   */
  override fun invoke(scope: LazyGridScope) {
    // The key lambda and the item body both capture this one list, so a key and its item always
    // index the same rows.
    val rows = rows
    // One item per student, keyed by the student's id.
    scope.items(rows.size, key = { rows[it].id }) { index ->
      StudentGridItem(rows, labels, showHeader, showEmpty, isTeacherView, showDivider, onItemClick, highlighted, selectable, itemSpacing, selectedState, stats, loading, checkRecord, classroom, rewards, enabled, anchorView, animate, navigator, expandedState, compact, columnCount, showBorders, rowCount, pendingState, pressedState, theme, elevation, scrollState, title, dialogState, menuState)(this, index)
    }
  }
}
