package app.ui2;

import android.view.View;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.CheckRecordEntity;
import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.StudentEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tap handler for one student cell. Every field is captured when the handler is built, and only
 * student.getId() is read at tap time.
 */
public final class AttendanceMarkAction implements Function0 {
    public final int kind;
    public final StudentEntity student;
    public final CheckRecordEntity record;
    public final ClassroomEntity classroom;
    public final List students;
    public final boolean enabled;
    public final View anchorView;
    public final boolean isLate;
    public final boolean isLeaving;
    public final int absentPageSize;
    public final boolean showAllCompleteDialog;
    public final int columnCount;
    public final MutableState localRefreshVersion;
    public final MutableState pendingRecallStudent;
    public final z2.i_2 navigator;
    public final MutableState showAbsentDialog;

    public AttendanceMarkAction(StudentEntity student, CheckRecordEntity record, ClassroomEntity classroom,
            List students, boolean enabled, View anchorView, boolean isLate, boolean isLeaving, int absentPageSize,
            boolean showAllCompleteDialog, int columnCount, MutableState localRefreshVersion,
            MutableState pendingRecallStudent, z2.i_2 navigator, MutableState showAbsentDialog, int kind) {
        this.kind = kind;
        this.student = student;
        this.record = record;
        this.classroom = classroom;
        this.students = students;
        this.enabled = enabled;
        this.anchorView = anchorView;
        this.isLate = isLate;
        this.isLeaving = isLeaving;
        this.absentPageSize = absentPageSize;
        this.showAllCompleteDialog = showAllCompleteDialog;
        this.columnCount = columnCount;
        this.localRefreshVersion = localRefreshVersion;
        this.pendingRecallStudent = pendingRecallStudent;
        this.navigator = navigator;
        this.showAbsentDialog = showAbsentDialog;
    }

    @Override
    public final Object invoke() {
        // The last argument is the default-argument mask of the call.
        switch (kind) {
            // Kinds 0, 1 and 2 pass the Excellent, Flower and Completion award modes. Every other
            // kind passes a null mode.
            case 0:
                {
                    String id = student.getId();
                    BatchAwardMode mode = BatchAwardMode.Excellent;
                    // These calls pass 65536 (bit 16) as the mask, and the default branch passes
                    // 131072 (bit 17). The mask must be recomputed whenever an argument is added,
                    // removed or moved.
                    CheckGridScreenKt.access$handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false, 65536);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String id = student.getId();
                    BatchAwardMode mode = BatchAwardMode.Flower;
                    CheckGridScreenKt.access$handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false, 65536);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String id = student.getId();
                    BatchAwardMode mode = BatchAwardMode.Completion;
                    CheckGridScreenKt.access$handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false, 65536);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, 1 or 2 lands here, so an unexpected kind still handles the
            // tap, just without an award mode.
            default:
                {
                    String id = student.getId();
                    CheckGridScreenKt.access$handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, null, false, 131072);
                    return Unit.INSTANCE;
                }
        }
    }
}
