/*
 * Holds the arguments of one of several button UIs in four untyped slots plus a case index, and
 * `invoke` casts the slots back and renders the UI for that index. Each secondary constructor
 * fixes the slot order and index for one case: retention picker 1, summary confirm 2, three-value
 * confirm 3. Case 0 and every other index are reached only through the primary constructor, so
 * their slot types are fixed only by the casts. If a slot holds a different type than its case
 * casts to, composition fails with a ClassCastException.
 */
package app.ui2

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cloud
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.RecordSummary
import cloud.renrira.classcheck.data.StudentEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenContent(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val caseIndex: Int,
) {

    /**
     * Reorders its parameters so that scope, repository, preferences and state land in the slots
     * in the order case 1 casts them.
     */
    constructor(
        preferences: SharedPreferences,
        repository: ClassCheckRepository,
        scope: CoroutineScope,
        state: MutableState<*>
    ) : this(scope, repository, preferences, state, 1)

    /**
     * The leading `state` goes to the fourth slot and `summary` to the first, matching the casts
     * in case 2.
     */
    constructor(
        state: MutableState<*>,
        summary: RecordSummary,
        state1: MutableState<*>,
        state2: MutableState<*>
    ) : this(summary, state1, state2, state, 2)

    /**
     * `state` is stored fourth but is read first, so case 3 passes its value as the callback's
     * first argument, before state1 and state2.
     */
    constructor(
        onConfirm: Function3<*, *, *, Unit>,
        state: MutableState<*>,
        state1: MutableState<*>,
        state2: MutableState<*>
    ) : this(onConfirm, state1, state2, state, 3)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            // Deletion runs in a coroutine launched on `scope`, and `state` is cleared right away
            // without waiting for it.
            0 -> {
                val scope = first as CoroutineScope
                val repository = second as ClassCheckRepository
                val entity = third as StudentEntity
                val state = fourth as MutableState<Any?>
                val onClick = remember(scope, repository, entity) {
                    {
                        scope.launch { repository.deleteStudent(entity.id) }
                        state.value = null
                    }
                }
                TextButton(onClick = onClick) { Text("删除") }
            }
            1 -> {
                val scope = first as CoroutineScope
                val repository = second as ClassCheckRepository
                val preferences = third as SharedPreferences
                val state = fourth as MutableState<String?>
                Column {
                    // Each period gets its own remembered action keyed by `months`, so the four
                    // buttons keep separate action instances across recompositions.
                    for (months in listOf(1, 3, 6, 12)) {
                        val onClick = remember(preferences, months, repository, scope) {
                            SaveRetentionAction(preferences, months, repository, scope, state)
                        }
                        TextButton(onClick = onClick) { Text("$months 个月") }
                    }
                }
            }
            2 -> {
                val summary = first as RecordSummary
                val state1 = second as MutableState<Any?>
                val state2 = third as MutableState<Any?>
                val state = fourth as MutableState<Any?>
                // On click it stores `summary` in `state` and sets both other states to false.
                val onClick = remember(state, summary, state1) {
                    {
                        state.value = summary
                        state1.value = false
                        state2.value = false
                    }
                }
                TextButton(onClick = onClick) { Text("确定") }
            }
            3 -> {
                val onConfirm = first as (Any?, Any?, Any?) -> Unit
                val state1 = second as MutableState<Any?>
                val state2 = third as MutableState<Any?>
                val state = fourth as MutableState<Any?>
                // The lambda reads the three states when clicked, not at composition, so it passes
                // their current values.
                val onClick = remember(onConfirm) {
                    { onConfirm(state.value, state1.value, state2.value) }
                }
                TextButton(onClick = onClick) { Text("确定") }
            }
            else -> {
                // Any index other than 0 to 3 reaches this branch, which expects a back callback,
                // a file label and export and import callbacks in that slot order.
                val onBack = first as () -> Unit
                val fileLabel = second as String
                val onExport = third as () -> Unit
                val onImport = fourth as () -> Unit
                SettingsSubpageHeader("数据备份", onBack)
                SettingsGroup("本地文件", Icons.Rounded.Cloud) {
                    Text(fileLabel)
                    TextButton(onClick = onExport) { Text("导出") }
                    TextButton(onClick = onImport) { Text("导入") }
                }
            }
        }
    }
}
