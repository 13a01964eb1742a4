/*
 * Acts as a single-argument callback whose meaning depends on which constructor built it. When
 * built from a scope, a busy flag and a Context, it takes a picked Uri. Unless busy is already
 * true, it then sets busy and launches ImportSettingsTask in that scope with three further states.
 * When built from a file list and a set of names, it takes a LazyGridScope and adds one grid item
 * per file. Each item is drawn by RewardGridItemRenderer with the four states.
 */
package app.ui2

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Arguments are stored untyped so that one class can serve both roles; invoke casts them back
 * according to kind.
 */
class SelectionLambda : (Any?) -> Unit {
    val kind: Int
    val first: Any
    val second: Any
    val firstState: MutableState<*>
    val secondState: MutableState<*>
    val thirdState: MutableState<*>
    val fourthState: MutableState<*>

    constructor(
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        files: ArrayList<*>,
        activeViewerExportFileNames: Set<*>,
    ) {
        kind = 1
        first = files
        second = activeViewerExportFileNames
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    constructor(
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        context: Context,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
    ) {
        kind = 0
        first = scope
        firstState = busy
        second = context
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // Result of the document picker: start one import at a time
                val scope = first as CoroutineScope
                val context = second as Context
                // A null result, as when the picker closes with nothing chosen, does nothing.
                val uri = arg as Uri?
                if (uri != null) {
                    val busy = firstState as MutableState<Boolean>
                    // The flag is checked and set before the launch, on the calling thread, so a
                    // second result that arrives while an import runs is dropped rather than
                    // queued. The same busy state is handed to the task.
                    if (!busy.value) {
                        busy.value = true
                        scope.launch {
                            ImportSettingsTask(
                                context, uri, secondState as MutableState<String>, thirdState as MutableState<Boolean>,
                                fourthState as MutableState<String>, busy,
                            )
                        }
                    }
                }
            }
            else -> {
                val files = first as ArrayList<*>
                val activeViewerExportFileNames = second as Set<*>
                // arg must be a LazyGridScope, as when this object is passed as a lazy grid's
                // content lambda; any other argument fails this cast.
                val scope = arg as LazyGridScope
                // files.size is read when this runs, so the grid gets one item per file present at
                // that call. Each item builds a new renderer with the shared states and the fixed
                // value 1, then invokes it with the item scope and index.
                scope.items(files.size) { index ->
                    RewardGridItemRenderer(
                        files,
                        activeViewerExportFileNames as Set<String>,
                        firstState,
                        secondState,
                        thirdState,
                        fourthState,
                        1,
                    )(this, index)
                }
            }
        }
    }
}
