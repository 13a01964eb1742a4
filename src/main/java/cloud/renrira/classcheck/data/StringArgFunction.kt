/*
 * Cases 0 to 20 each forward the captured string and the incoming ContinuationHolder to a
 * different ClassCheckDao_Impl query and return its result. Case 21 combines the string with an
 * incoming suffix. Case 22 and every index above it test an incoming RecordSummary against the
 * string. Each case casts the argument to its own expected type, so the caller must pair index and
 * argument correctly.
 */
package cloud.renrira.classcheck.data

import continuation.ContinuationHolder

// Several callbacks that capture one string, told apart by caseIndex.
class StringArgFunction(
    val argument: String,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> ClassCheckDao_Impl.queryStudentCheckLabel(argument, value as ContinuationHolder)
            1 -> ClassCheckDao_Impl.queryLevelCounts(argument, value as ContinuationHolder)
            2 -> ClassCheckDao_Impl.queryRecordsByClassroom(argument, value as ContinuationHolder)
            3 -> ClassCheckDao_Impl.queryRecordsByTask(argument, value as ContinuationHolder)
            4 -> ClassCheckDao_Impl.queryTeacherProfile(argument, value as ContinuationHolder)
            5 -> ClassCheckDao_Impl.queryClassrooms(argument, value as ContinuationHolder)
            6 -> ClassCheckDao_Impl.queryStateCounts(argument, value as ContinuationHolder)
            7 -> ClassCheckDao_Impl.queryRecordCanvases(argument, value as ContinuationHolder)
            8 -> ClassCheckDao_Impl.queryDashboardSummary(argument, value as ContinuationHolder)
            9 -> ClassCheckDao_Impl.queryStudents(argument, value as ContinuationHolder)
            10 -> ClassCheckDao_Impl.queryRecordColors(argument, value as ContinuationHolder)
            11 -> ClassCheckDao_Impl.queryStudentNotes(argument, value as ContinuationHolder)
            12 -> ClassCheckDao_Impl.queryNoteTemplates(argument, value as ContinuationHolder)
            13 -> ClassCheckDao_Impl.queryRecordRemarks(argument, value as ContinuationHolder)
            14 -> ClassCheckDao_Impl.queryStudentSeats(argument, value as ContinuationHolder)
            15 -> ClassCheckDao_Impl.querySubjects(argument, value as ContinuationHolder)
            16 -> ClassCheckDao_Impl.queryRecordCheckStates(argument, value as ContinuationHolder)
            17 -> ClassCheckDao_Impl.queryStudentTags(argument, value as ContinuationHolder)
            18 -> ClassCheckDao_Impl.queryRecordStudents(argument, value as ContinuationHolder)
            19 -> ClassCheckDao_Impl.queryRecordPhotos(argument, value as ContinuationHolder)
            20 -> ClassCheckDao_Impl.queryStudentPresences(argument, value as ContinuationHolder)
            21 -> {
                val suffix = value as String
                // When u2.m.t0 accepts the suffix, the shorter of the two strings is returned, and
                // a tie goes to the suffix. Otherwise the captured string is put in front, so "ab"
                // and "c" give "abc".
                if (u2.m.t0(suffix)) {
                    if (suffix.length < argument.length) argument else suffix
                } else {
                    "$argument$suffix"
                }
            }
            22 -> {
                val record = value as RecordSummary
                // A record passes only when its classroomId equals the captured string exactly.
                argument == null || record.classroomId == argument
            }
            else -> {
                // Empty query matches everything; otherwise search task name and classroom.
                val record = value as RecordSummary
                // contains with ignoreCase matches anywhere in the text, so "math" finds a task
                // named "Applied Mathematics". The checks short-circuit, so the classroom is
                // searched only when the task name fails.
                argument.length == 0 || record.taskName.contains(argument, ignoreCase = true) || record.classroom.contains(argument, ignoreCase = true)
            }
        }
    }
}
