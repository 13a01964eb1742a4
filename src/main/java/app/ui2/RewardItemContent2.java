/*
 * Renders one reward row of a lazy list and wires that row's actions to shared UI state. For item
 * index N, invoke looks up the Nth RewardSummary in $prizes and reads the search, expanded and
 * pending states. It builds four click handlers and caches each one in the composer. Each handler
 * is rebuilt only when the state holders or the reward it depends on change. Everything is then
 * passed to RewardModuleScreenKt.PrizeItem. The MutableState fields are shared with the enclosing
 * screen, so these handlers change state that other rows also read.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import cloud.renrira.classcheck.data.ClassroomEntity;
import cloud.renrira.classcheck.data.RewardSummary;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class RewardItemContent2 implements Function4 {
    public final ClassroomEntity $classroom;
    public final MutableState $dragOffset;
    public final MutableState $dragScope;
    public final MutableState $dragSelection;
    /**
     * Its value is cast to ArrayList in invoke, so whatever writes this state must store an
     * ArrayList of reward ids.
     */
    public final MutableState $expandedRewardIds;
    public final List $prizes;
    public final MutableState $selectedRewardIds;
    public final MutableState $signs;
    public final MutableState $sticker;
    public final MutableState $targets;

    public RewardItemContent2(List prizes, MutableState expandedRewardIds, MutableState selectedRewardIds, ClassroomEntity classroom, MutableState targets, MutableState signs, MutableState dragOffset, MutableState sticker, MutableState dragScope, MutableState dragSelection) {
        this.$prizes = prizes;
        this.$expandedRewardIds = expandedRewardIds;
        this.$selectedRewardIds = selectedRewardIds;
        this.$classroom = classroom;
        this.$targets = targets;
        this.$signs = signs;
        this.$dragOffset = dragOffset;
        this.$sticker = sticker;
        this.$dragScope = dragScope;
        this.$dragSelection = dragSelection;
    }

    // Item content of a LazyColumn items() block: renders one reward row.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyItemScope scope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // If the caller has not already reported the scope's state (bits 6 clear), compare it now:
        // 4 means changed and 2 means same, and the caller's other bits are kept.
        if ((intValue2 & 6) == 0) {
            i = (composer.changed(scope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // The index gets the same treatment in the next bit group: 32 if it changed, 16 if it is
        // the same.
        if ((intValue2 & 48) == 0) {
            i |= composer.changed(intValue) ? 32 : 16;
        }
        // Mask 147 covers the force bit and the "same" bits; if i & 147 == 146, every covered
        // parameter is unchanged and not forced, so the row is skipped.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list, which is built from $prizes, so it must stay
            // within this list's bounds.
            RewardSummary rewardSummary = (RewardSummary) this.$prizes.get(intValue);
            // The replace group wraps the four remembered slots so they stay grouped under this
            // row; endReplaceGroup must close it before the trace ends.
            composer.startReplaceGroup(-1918288240);
            boolean isSearchActive = RewardModuleScreenKt.isSearchActive(this.$sticker);
            MutableState mutableState = this.$expandedRewardIds;
            // A row is expanded when its reward id appears in the expanded-ids list; the lookup is
            // linear in that list's length.
            boolean contains = ((ArrayList) mutableState.getValue()).contains(rewardSummary.getId());
            MutableState mutableState2 = this.$dragScope;
            // Row interaction is enabled only while the drag-scope state is not pending.
            boolean z = !RewardModuleScreenKt.isPending(mutableState2);
            boolean rewardActionChanged = composer.changed(mutableState) | composer.changed(rewardSummary);
            Object rememberedRewardAction = composer.rememberedValue();
            // rememberedValue reads the slots in call order, so the four remember blocks must keep
            // their order. A new handler is made only when a key changed or the slot is still
            // empty.
            if (rewardActionChanged || rememberedRewardAction == Composer.Companion.getEmpty()) {
                rememberedRewardAction = new RewardActionLambda(rewardSummary, mutableState2, mutableState, 0);
                composer.updateRememberedValue(rememberedRewardAction);
            }
            Function0 rewardAction = (Function0) rememberedRewardAction;
            MutableState mutableState3 = this.$selectedRewardIds;
            boolean callbackChanged = composer.changed(mutableState3) | composer.changed(rewardSummary);
            Object rememberedCallback = composer.rememberedValue();
            if (callbackChanged || rememberedCallback == Composer.Companion.getEmpty()) {
                // The selection toggle is keyed on the selected-ids state and the reward, so each
                // row keeps its own cached handler.
                rememberedCallback = new CallbackAction(4, rewardSummary, mutableState3);
                composer.updateRememberedValue(rememberedCallback);
            }
            Function0 callbackAction = (Function0) rememberedCallback;
            ClassroomEntity classroomEntity = this.$classroom;
            // Classroom-dependent actions are enabled only when a classroom exists and is not
            // disabled; a null classroom counts as unavailable.
            boolean z4 = (classroomEntity == null || classroomEntity.isDisabled()) ? false : true;
            MutableState mutableState4 = this.$targets;
            boolean targetsChanged = composer.changed(mutableState4) | composer.changed(rewardSummary);
            MutableState mutableState5 = this.$signs;
            boolean signsChanged = targetsChanged | composer.changed(mutableState5);
            MutableState mutableState6 = this.$dragOffset;
            // The select handler captures targets, signs and drag offset, so a change in any of
            // them, or in the reward, rebuilds it.
            boolean offsetChanged = signsChanged | composer.changed(mutableState6);
            Object rememberedSelect = composer.rememberedValue();
            if (offsetChanged || rememberedSelect == Composer.Companion.getEmpty()) {
                rememberedSelect = new SelectRewardAction(rewardSummary, mutableState4, mutableState5, mutableState6);
                composer.updateRememberedValue(rememberedSelect);
            }
            Function0 selectRewardAction = (Function0) rememberedSelect;
            boolean secondActionChanged = composer.changed(mutableState) | composer.changed(rewardSummary);
            Object rememberedSecondAction = composer.rememberedValue();
            if (secondActionChanged || rememberedSecondAction == Composer.Companion.getEmpty()) {
                // Variant 1 of RewardActionLambda takes the drag-selection state where variant 0
                // took the drag scope; the cache key still checks only the expanded state and the
                // reward.
                rememberedSecondAction = new RewardActionLambda(rewardSummary, mutableState, this.$dragSelection, 1);
                composer.updateRememberedValue(rememberedSecondAction);
            }
            // The final 0 passes an empty change mask, so PrizeItem compares its own arguments
            // instead of relying on flags from this row.
            RewardModuleScreenKt.PrizeItem(rewardSummary, isSearchActive, contains, z, rewardAction, callbackAction, z4, selectRewardAction, (Function0) rememberedSecondAction, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
