/*
 * When invoked, builds an androidx.room.m object from the repository, the record summary and
 * dataState, hands it with the stored scope to BuildersKt.t, and then sets pendingState to null.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.RecordSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveRecordAction implements Function0 {
    public final CoroutineScope scope;

    public final ClassCheckRepository repository;

    public final RecordSummary summary;

    public final MutableState dataState;

    public final MutableState pendingState;

    public SaveRecordAction(CoroutineScope scope, ClassCheckRepository repository, RecordSummary summary, MutableState dataState, MutableState pendingState) {
        this.scope = scope;
        this.repository = repository;
        this.summary = summary;
        this.dataState = dataState;
        this.pendingState = pendingState;
    }

    @Override
    public Object invoke() {
        androidx.room.m task = new androidx.room.m(repository, summary, dataState, null, 9);
        BuildersKt.t(this.scope, null, null, task, 3);
        // pendingState is cleared in the same call, right after BuildersKt.t returns, so it is
        // null whatever the task later does.
        pendingState.setValue(null);
        return Unit.INSTANCE;
    }
}
