/*
 * Maps an integer case, fixed at construction, to one of many unrelated one-argument callbacks:
 * DAO queries that take only a ContinuationHolder, serializer wrapping, entity field accessors,
 * enum restoration from saved names, and string keys built from entities. invoke casts its
 * argument to whatever the chosen case expects, so callers must pair each index with the matching
 * argument type; a mismatch throws ClassCastException. Every index above 28 falls to the last
 * branch, which needs a RecordSummary.
 */
package cloud.renrira.classcheck.data

import android.content.Context
import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import codec.ElementSerializer
import continuation.ContinuationHolder
import serialization.WrappedSerializer
import app.ui2.AvatarKind
import app.ui2.HomeScreenType
import app.ui2.ScreenState
import app.ui2.ViewMode

class MultiCaseFunction(
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> ClassCheckDao_Impl.queryRecordStudentCheckRows(value as ContinuationHolder)
            1 -> ClassCheckDao_Impl.queryPhotoSearchRows(value as ContinuationHolder)
            2 -> ClassCheckDao_Impl.queryNoteSearchRows(value as ContinuationHolder)
            3 -> ClassCheckDao_Impl.queryRecordStudentCheckRowsSorted(value as ContinuationHolder)
            4 -> ClassCheckDao_Impl.queryNoteSearchRowsSorted(value as ContinuationHolder)
            5 -> ClassCheckDao_Impl.queryPhotoSearchRowsSorted(value as ContinuationHolder)
            6 -> ClassCheckDao_Impl.queryAllRecordRemarks(value as ContinuationHolder)
            7 -> ClassCheckDao_Impl.queryAllRecords(value as ContinuationHolder)
            8 -> ClassCheckDao_Impl.queryAllTasks(value as ContinuationHolder)
            9 -> ClassCheckDao_Impl.queryAllRecordsSorted(value as ContinuationHolder)
            // The raw string goes to parseRewardPolicies, and its result is returned unchanged.
            10 -> parseRewardPolicies(value as String)
            11 -> {
                val elementSerializers = value as List<*>
                // Cases 11 and 12 build the same kind of wrapper from a list and differ only in
                // the integer tag, 0 or 1, given to WrappedSerializer.
                WrappedSerializer(z1.r_2.F(elementSerializers) as ElementSerializer, 0)
            }
            12 -> {
                val argSerializers = value as List<*>
                WrappedSerializer(z1.r_2.F(argSerializers) as ElementSerializer, 1)
            }
            13 -> ProcessTextApi23Impl.a(value as Context)
            // No cast happens here, so any argument is accepted; the result is true only for null.
            14 -> value == null
            15 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            16 -> {
                value as SemanticsPropertyReceiver
                Unit
            }
            // Cases 17 and 19 return opposite values of isCompleted for the same entity.
            17 -> (value as StudentCheckStateEntity).isCompleted
            18 -> (value as StudentCheckStateEntity).studentId
            19 -> !(value as StudentCheckStateEntity).isCompleted
            20 -> (value as StudentCheckStateEntity).recordId
            21 -> (value as StudentEntity).id
            // Restore a saved enum by name, falling back to a default.
            22 -> {
                val raw = value as String
                // Names are compared exactly, so a string with different casing counts as unknown
                // and yields the default; unlike valueOf, no input throws.
                ViewMode.entries.firstOrNull { it.name == raw } ?: ViewMode.Selection
            }
            23 -> {
                val raw = value as String
                HomeScreenType.entries.firstOrNull { it.name == raw } ?: HomeScreenType.Home
            }
            24 -> {
                val raw = value as String
                AvatarKind.entries.firstOrNull { it.name == raw } ?: AvatarKind.Check
            }
            25 -> {
                val raw = value as String
                ScreenState.entries.firstOrNull { it.name == raw } ?: ScreenState.Home
            }
            // Hex with no padding or prefix: 255 gives "ff" and -1 gives "-1".
            26 -> (value as Long).toString(16)
            // After the first cast, the smart cast lets value serve as the entity for studentId. A
            // record id r1 and a student id s2 give "r1:s2".
            27 -> "${(value as RecordStudentNoteEntity).recordId}:${value.studentId}"
            // Returns the argument, cast to String, unchanged.
            28 -> value as String
            else -> androidx.compose.ui.autofill.a_2.g("record-", (value as RecordSummary).id)
        }
    }
}
