/*
 * Callback that writes into a MutableState when invoked. Kind 0 stores the entity's id, and every
 * other kind stores the entity itself. The given state must accept the type that its kind writes.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetEntityStateAction implements Function0 {
    public final int kind;
    public final ClassroomEntity entity;
    public final MutableState state;

    public SetEntityStateAction(ClassroomEntity entity, MutableState state, int kind) {
        this.kind = kind;
        this.entity = entity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getId is read when invoke runs, not at construction, so it reflects the entity
                // as it is at that moment.
                this.state.setValue(this.entity.getId());
                break;
            case 1: {
                ClassroomEntity classroomEntity = this.entity;
                // Kinds 1, 2 and any other value all store the same entity reference, so the kind
                // matters only for telling the id apart from the entity.
                this.state.setValue(classroomEntity);
                break;
            }
            case 2: {
                ClassroomEntity classroomEntity = this.entity;
                this.state.setValue(classroomEntity);
                break;
            }
            default: {
                ClassroomEntity classroomEntity = this.entity;
                this.state.setValue(classroomEntity);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
