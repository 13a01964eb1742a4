/*
 * Item content for a lazy list of records. For each index it fetches the record, picks a color
 * from the classroom list and the creation time, and renders RecordRow with four click handlers.
 * Each handler is cached in the composition through rememberedValue and updateRememberedValue and
 * rebuilt only when a value it is keyed on reports a change. The remembered slots are read in a
 * fixed order, so adding, removing or conditionally skipping one would hand the later handlers the
 * wrong cached object.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.RecordSummary;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class RecordListItem implements Function4 {
    public final List records;

    public final List classrooms;

    public final Function1 onClassSelected;

    public final MutableState expandedState;

    public final MutableState confirmState;

    public final MutableState deleteRequest;

    public final MutableState archiveRequest;

    public final MutableState pendingArchive;

    public final MutableState pendingDelete;

    public RecordListItem(List records, List classrooms, Function1 onClassSelected, MutableState expandedState, MutableState confirmState, MutableState deleteRequest, MutableState archiveRequest, MutableState pendingArchive, MutableState pendingDelete) {
        this.records = records;
        this.classrooms = classrooms;
        this.onClassSelected = onClassSelected;
        this.expandedState = expandedState;
        this.confirmState = confirmState;
        this.deleteRequest = deleteRequest;
        this.archiveRequest = archiveRequest;
        this.pendingArchive = pendingArchive;
        this.pendingDelete = pendingDelete;
    }

    @Override
    public final Object invoke(Object $this$items, Object it, Object $composer, Object $changed) {
        // The index comes from the list, and records.get throws if it falls outside records.
        int index = ((Number) it).intValue();
        Composer $composer2 = (Composer) $composer;
        int $dirty = ((Number) $changed).intValue();
        // When the caller left the scope bits unset, the composer is asked: 4 marks changed and 2
        // unchanged. The index uses 32 and 16 the same way.
        if (($dirty & 0x6) == 0) {
            $dirty |= $composer2.changed((LazyItemScope) $this$items) ? 4 : 2;
        }
        if (($dirty & 0x30) == 0) {
            $dirty |= ($composer2.changed(index) ? 32 : 16);
        }
        // Example: scope and index both unchanged give 2 and 16, and with bit 128 from the caller
        // the mask yields 146, which allows skipping. A changed index sets 32 instead of 16, the
        // mask yields 130 and the body runs.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            final RecordSummary record = (RecordSummary) this.records.get(index);
            $composer2.startReplaceGroup(-1035355623);
            long color = CheckGridScreenKt.pickWeekdayColor(this.classrooms, record.getCreatedAt());
            // The ClickAction is kind 2 with deleteRequest as its state, so tapping an archived or
            // classroom-less record writes it into deleteRequest instead of calling
            // onClassSelected.
            boolean clickChanged = $composer2.changed(record) | $composer2.changed(this.onClassSelected);
            Object clickValue = $composer2.rememberedValue();
            if (clickChanged || clickValue == Composer.Companion.getEmpty()) {
                ClickAction clickAction = new ClickAction(record, this.onClassSelected, this.deleteRequest);
                clickValue = clickAction;
                $composer2.updateRememberedValue(clickAction);
            }
            Function0 composableAction = (Function0) clickValue;
            // This handler is keyed on record alone.
            boolean archiveChanged = $composer2.changed(record);
            Object archiveValue = $composer2.rememberedValue();
            if (archiveChanged || archiveValue == Composer.Companion.getEmpty()) {
                CallbackAction wrapped = new CallbackAction(3, record, this.archiveRequest);
                archiveValue = wrapped;
                $composer2.updateRememberedValue(wrapped);
            }
            Function0 composableAction2 = (Function0) archiveValue;
            boolean pendingChanged = $composer2.changed(record);
            Object pendingValue = $composer2.rememberedValue();
            if (pendingChanged || pendingValue == Composer.Companion.getEmpty()) {
                // RecordStateAction kind 0 holds pendingArchive and pendingDelete and is keyed on
                // record only.
                pendingValue = new RecordStateAction(record, this.pendingArchive, this.pendingDelete, 0);
                $composer2.updateRememberedValue(pendingValue);
            }
            Function0 composableAction3 = (Function0) pendingValue;
            // Kind 1 holds expandedState and confirmState and is rebuilt if either state object or
            // the record changes.
            boolean expandChanged = $composer2.changed(this.expandedState) | $composer2.changed(record) | $composer2.changed(this.confirmState);
            Object expandValue = $composer2.rememberedValue();
            if (expandChanged || expandValue == Composer.Companion.getEmpty()) {
                expandValue = new RecordStateAction(record, this.expandedState, this.confirmState, 1);
                $composer2.updateRememberedValue(expandValue);
            }
            // The handlers go in the order click, archive, pending, expand, which must match
            // RecordRow's parameter order.
            RecordComponents.RecordRow(record, color, composableAction, composableAction2, composableAction3, (Function0) expandValue, $composer2, 0);
            $composer2.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, this item keeps its previous output.
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
