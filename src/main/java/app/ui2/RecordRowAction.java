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

/** Handles a tap on a student by passing the captured values and the student's ID on. */
public final class RecordRowAction implements Function0<Unit> {
    public final StudentEntity student;
    public final CheckMode scope;
    public final CheckRecordEntity record;
    public final ClassroomEntity classroom;
    public final List list;
    /**
     * flagG, flagI, flagJ and flagL are all boolean, and intK and intM are both int, so swapping
     * two of them compiles without complaint. Keep the constructor and the call below in the same
     * order.
     */
    public final boolean flagG;
    public final View view;
    public final boolean flagI;
    public final boolean flagJ;
    public final int intK;
    public final boolean flagL;
    public final int intM;
    public final MutableState stateN;
    public final MutableState stateO;
    public final Channel callbackP;
    public final MutableState stateQ;

    public RecordRowAction(
            StudentEntity student,
            CheckMode scope,
            CheckRecordEntity record,
            ClassroomEntity classroom,
            List list,
            boolean flagG,
            View view,
            boolean flagI,
            boolean flagJ,
            int intK,
            boolean flagL,
            int intM,
            MutableState stateN,
            MutableState stateO,
            Channel callbackP,
            MutableState stateQ) {
        this.student = student;
        this.scope = scope;
        this.record = record;
        this.classroom = classroom;
        this.list = list;
        this.flagG = flagG;
        this.view = view;
        this.flagI = flagI;
        this.flagJ = flagJ;
        this.intK = intK;
        this.flagL = flagL;
        this.intM = intM;
        this.stateN = stateN;
        this.stateO = stateO;
        this.callbackP = callbackP;
        this.stateQ = stateQ;
    }

    @Override
    public Unit invoke() {
        // Only the student's ID is passed on, and it is read at tap time. The call places it and
        // scope after the states rather than in field order, and ends with silentSuccess true, so
        // a plain tap shows no message.
        String id = student.getId();
        CheckGridScreenKt.handleStudentTap(
                record, classroom, list,
                flagG, view, flagI, flagJ, intK, flagL,
                intM, stateN, stateO, callbackP, stateQ,
                id,
                scope,
                true
        );
        return Unit.INSTANCE;
    }
}
