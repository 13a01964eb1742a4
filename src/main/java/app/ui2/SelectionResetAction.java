/*
 * Applies a selection in one call. It clears clearedState, stores value, then writes the classroom
 * id and the student id into their states.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.StudentEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionResetAction implements Function0<Unit> {
    public final String value;
    public final ClassroomEntity classroom;
    public final StudentEntity student;
    public final MutableState clearedState;
    public final MutableState valueState;
    public final MutableState classroomIdState;
    public final MutableState studentIdState;

    /**
     * The constructor takes value first, then the two entities, then the four states in the order
     * invoke writes them.
     */
    public SelectionResetAction(String value, ClassroomEntity classroomEntity, StudentEntity studentEntity, MutableState clearedState, MutableState valueState, MutableState classroomIdState, MutableState studentIdState) {
        this.value = value;
        this.classroom = classroomEntity;
        this.student = studentEntity;
        this.clearedState = clearedState;
        this.valueState = valueState;
        this.classroomIdState = classroomIdState;
        this.studentIdState = studentIdState;
    }

    @Override
    public final Unit invoke() {
        this.clearedState.setValue(null);
        this.valueState.setValue(this.value);
        MutableState mutableState = this.classroomIdState;
        ClassroomEntity classroom = this.classroom;
        // A missing classroom is allowed and stores null as the id.
        mutableState.setValue(classroom != null ? classroom.getId() : null);
        // The student must be non-null: a null student throws NullPointerException here, after the
        // three earlier states have already been written.
        this.studentIdState.setValue(this.student.getId());
        return Unit.INSTANCE;
    }
}
