/*
 * Holds every argument of one CheckGridPage call so that Compose can run that call again when its
 * recompose scope is invalidated. The constructor copies the 24 page arguments and three $changed
 * bitmasks into final fields. invoke later feeds them back to CheckGridPage in the same order,
 * with a Composer supplied by the runtime. No field is ever reassigned, so each restart redraws
 * the grid from the values that were current when this instance was built.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClassDetailContent implements Function2 {
    /**
     * Three change bitmasks are needed because each Int holds the change bits for only a limited
     * number of parameters, and CheckGridPage takes 24 of them; all three must be passed back, in
     * their original order.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final boolean $canAutoPost;
    public final boolean $canContinueStudents;
    public final int $compactSignatureLabelRes;
    public final boolean $compactSignatureShield;
    public final boolean $confirmDeleteStudent;
    public final Function1 $onReport;
    public final Function0 $onSignAction;
    public final ClassCheckRepository $repo;
    public final boolean $showRewardEntryHint;
    public final boolean $optionEnabled;
    /**
     * Holds the classroom passed in as the constructor's classroom argument; invoke passes it to
     * CheckGridPage as the page's second parameter.
     */
    public final ClassroomEntity $this_with;
    public final List $availableClasses;
    public final List $classGroups;
    public final boolean $dragInteractionLocked;
    public final boolean $inDateMode;
    public final boolean $legacyCheckMode;
    public final LabelMode $listUiState;
    public final List $students;
    public final List $visibleDateGroups;
    public final List $visibleRecords;
    public final List $visibleRewards;
    public final String $visibleTitle;
    public final boolean $workspaceLoading;
    public final int $workspaceRevision;

    /**
     * Parameter order follows CheckGridPage's parameter order rather than the field declaration
     * order, so a new page parameter must be added here, in the field list and in invoke at the
     * same position.
     */
    public ClassDetailContent(ClassCheckRepository repo, ClassroomEntity classroom, List students, boolean workspaceLoading, List visibleRecords, List visibleRewards, List visibleDateGroups, List classGroups, String visibleTitle, boolean confirmDeleteStudent, LabelMode listUiState, boolean dragInteractionLocked, boolean canAutoPost, boolean compactSignatureShield, boolean inDateMode, int workspaceRevision, boolean legacyCheckMode, int compactSignatureLabelRes, boolean canContinueStudents, boolean showRewardEntryHint, boolean optionEnabled, List availableClasses, Function1 onReport, Function0 onSignAction, int changed, int changed1, int changed2) {
        this.$repo = repo;
        this.$this_with = classroom;
        this.$students = students;
        this.$workspaceLoading = workspaceLoading;
        this.$visibleRecords = visibleRecords;
        this.$visibleRewards = visibleRewards;
        this.$visibleDateGroups = visibleDateGroups;
        this.$classGroups = classGroups;
        this.$visibleTitle = visibleTitle;
        this.$confirmDeleteStudent = confirmDeleteStudent;
        this.$listUiState = listUiState;
        this.$dragInteractionLocked = dragInteractionLocked;
        this.$canAutoPost = canAutoPost;
        this.$compactSignatureShield = compactSignatureShield;
        this.$inDateMode = inDateMode;
        this.$workspaceRevision = workspaceRevision;
        this.$legacyCheckMode = legacyCheckMode;
        this.$compactSignatureLabelRes = compactSignatureLabelRes;
        this.$canContinueStudents = canContinueStudents;
        this.$showRewardEntryHint = showRewardEntryHint;
        this.$optionEnabled = optionEnabled;
        this.$availableClasses = availableClasses;
        this.$onReport = onReport;
        this.$onSignAction = onSignAction;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    // Recomposition restart block: calls CheckGridPage again with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object num) {
        Composer composer = (Composer) composerArg;
        ((Integer) num).intValue();
        // OR-ing in 1 sets the lowest bit of the first mask, which Compose reads as a forced
        // recomposition, so the restarted page runs instead of skipping because its arguments look
        // unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The force bit lives only in the first mask, so the second and third masks are passed
        // through updateChangedFlags without any extra bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The Composer and the three masks follow the 24 page arguments, matching the trailing
        // parameters Compose appends to a composable function.
        CheckGridScreenKt.CheckGridPage(this.$repo, this.$this_with, this.$students, this.$workspaceLoading, this.$visibleRecords, this.$visibleRewards, this.$visibleDateGroups, this.$classGroups, this.$visibleTitle, this.$confirmDeleteStudent, this.$listUiState, this.$dragInteractionLocked, this.$canAutoPost, this.$compactSignatureShield, this.$inDateMode, this.$workspaceRevision, this.$legacyCheckMode, this.$compactSignatureLabelRes, this.$canContinueStudents, this.$showRewardEntryHint, this.$optionEnabled, this.$availableClasses, this.$onReport, this.$onSignAction, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
        // Function2 must return an object, so the restart block returns Unit after the page has
        // been recomposed.
        return Unit.INSTANCE;
    }
}
