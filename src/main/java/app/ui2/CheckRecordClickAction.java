/*
 * Click callback for one check record. It optionally gives haptic and sound feedback on the
 * captured view. Then, when both the record and its classroom id are present, it packs the
 * captured settings into a Batch and hands that to CheckGridScreenKt.handleRecordAction, together
 * with the captured scope and two dialog states. All inputs are fixed at construction, and invoke
 * only reads them.
 */
package app.ui2;

import android.view.View;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.CheckRecordEntity;

public final class CheckRecordClickAction implements m2.a_2 {
    public final /* synthetic */ boolean hapticEnabled;
    public final /* synthetic */ View view;
    public final /* synthetic */ boolean soundEnabled;
    public final /* synthetic */ CheckRecordEntity record;
    public final /* synthetic */ boolean isPending;
    public final /* synthetic */ int sortOrder;
    public final /* synthetic */ boolean isLocked;
    public final /* synthetic */ int count;
    public final /* synthetic */ BatchAwardMode navigator;
    public final /* synthetic */ MutableState showSheet;
    public final /* synthetic */ z2.i_2 scope;
    public final /* synthetic */ MutableState showError;

    public /* synthetic */ CheckRecordClickAction(BatchAwardMode navigator, boolean hapticEnabled, View view, boolean soundEnabled, CheckRecordEntity record, boolean isPending, int sortOrder, boolean isLocked, int count, z2.i_2 scope, MutableState showSheet, MutableState showError) {
        this.navigator = navigator;
        this.hapticEnabled = hapticEnabled;
        this.view = view;
        this.soundEnabled = soundEnabled;
        this.record = record;
        this.isPending = isPending;
        this.sortOrder = sortOrder;
        this.isLocked = isLocked;
        this.count = count;
        this.scope = scope;
        this.showSheet = showSheet;
        this.showError = showError;
    }

    @Override
    public final Object invoke() {
        // Feedback runs before the null checks, so a tap still vibrates or clicks even when no
        // record is bound.
        if (this.hapticEnabled) {
            this.view.performHapticFeedback(0);
        }
        if (this.soundEnabled) {
            this.view.playSoundEffect(0);
        }
        CheckRecordEntity record = this.record;
        // A null record or a null classroomId ends the click silently: handleRecordAction is not
        // reached, and neither the sheet state nor the error state changes.
        if (record != null) {
            String classroomId = record.getClassroomId();
            if (classroomId != null) {
                // Batch takes id, classroomId, navigator, isPending, sortOrder, isLocked and count
                // in that order, which differs from this class's constructor order.
                CheckGridScreenKt.handleRecordAction(this.scope, this.showSheet, this.showError, new Batch(this.record.getId(), classroomId, this.navigator, this.isPending, this.sortOrder, this.isLocked, this.count));
            }
        }
        return y1.w.a;
    }
}
