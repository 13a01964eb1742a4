/*
 * Forwards a tap on one student to CheckGridScreenKt.handleStudentTap as a no-argument Kotlin
 * callback. The constructor captures the student, the record, the classroom, the student list, the
 * screen's MutableState objects and a Channel. invoke reads the student's id at call time, picks a
 * CheckMode from kind, and passes everything else on unchanged with a trailing false. The
 * MutableState objects are passed by reference, so the handler works on the same state instances
 * the screen holds.
 */
package app.ui2;

import android.view.View;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.CheckRecordEntity;
import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.StudentEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.Channel;

/**
 * Implementing Function0<Unit> lets Kotlin code store an instance and call it as a plain () ->
 * Unit lambda.
 */
public final class AttendanceMarkAction implements Function0<Unit> {
    /**
     * Selects the CheckMode in invoke: 0, 1 and 2 each map to one mode, and any other int,
     * negative or large, takes the default branch.
     */
    public final int kind;
    /**
     * Only its id is used, and getId is called on each invoke rather than once at construction.
     */
    public final StudentEntity student;
    public final CheckRecordEntity record;
    public final ClassroomEntity classroom;
    /**
     * A raw List handed on as is; its element type is not checked here.
     */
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
    public final Channel navigator;
    public final MutableState showAbsentDialog;

    /**
     * kind comes last in the parameter list but is stored first. Every other parameter is stored
     * in its same-named field without checks, so a null student only fails later, when invoke
     * calls getId.
     */
    public AttendanceMarkAction(StudentEntity student, CheckRecordEntity record, ClassroomEntity classroom,
            List students, boolean enabled, View anchorView, boolean isLate, boolean isLeaving, int absentPageSize,
            boolean showAllCompleteDialog, int columnCount, MutableState localRefreshVersion,
            MutableState pendingRecallStudent, Channel navigator, MutableState showAbsentDialog, int kind) {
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
    public final Unit invoke() {
        switch (kind) {
            // Kinds 0, 1 and 2 pass the Excellent, Flower and Completion award modes. Every other
            // kind passes a null mode, which toggles the student's flag.
            case 0:
                {
                    String id = student.getId();
                    CheckMode mode = CheckMode.Excellent;
                    // Every branch passes the same arguments in the same order and differs only in
                    // the mode value; the trailing false is the same for all kinds.
                    CheckGridScreenKt.handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false);
                    // invoke returns Unit.INSTANCE on every path, and nothing from
                    // handleStudentTap is passed back to the caller.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String id = student.getId();
                    CheckMode mode = CheckMode.Flower;
                    CheckGridScreenKt.handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String id = student.getId();
                    CheckMode mode = CheckMode.Completion;
                    CheckGridScreenKt.handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, mode, false);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, 1 or 2 lands here.
            default:
                {
                    String id = student.getId();
                    CheckGridScreenKt.handleStudentTap(record, classroom, students, enabled, anchorView, isLate,
                            isLeaving, absentPageSize, showAllCompleteDialog, columnCount, localRefreshVersion,
                            pendingRecallStudent, navigator, showAbsentDialog, id, null, false);
                    return Unit.INSTANCE;
                }
        }
    }
}
