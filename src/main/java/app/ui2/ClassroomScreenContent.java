/*
 * Captures the arguments of one CheckClassHomePage call so that Compose can restart it when its
 * scope is invalidated. The constructor stores 16 page arguments and two change bitmasks. invoke
 * replays them with a fresh Composer and returns Unit. Because the fields are final, each restart
 * uses the values captured when this block was created.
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

public final class ClassroomScreenContent implements Function2 {
    /**
     * Two masks are enough here because the page has 16 parameters; the first mask also carries
     * the force bit that invoke sets.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * The time range is kept as primitive longs and passed straight through as the page's first
     * two arguments.
     */
    public final long $endMillis;
    public final boolean $editable;
    public final Function0 $onBack;
    public final Function1 $onConfirm;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final ClassCheckRepository $repository;
    public final ClassroomEntity $this_with;
    public final List $members;
    public final LabelMode $uiState;
    public final List $recentDateGroups;
    public final List $records;
    public final List $rewards;
    public final List $students;
    public final String $title;
    public final long $startMillis;

    /**
     * Parameter order matches CheckClassHomePage's signature, so adding a page parameter means
     * updating this constructor, the fields and invoke together.
     */
    public ClassroomScreenContent(long startMillis, long endMillis, boolean editable, Function1 onSelect, ClassCheckRepository repository, ClassroomEntity classroom, List students, LabelMode uiState, List records, List recentDateGroups, List rewards, String title, List members, Function0 onBack, Function1 onConfirm, Function0 onDismiss, int changed, int changed1) {
        this.$startMillis = startMillis;
        this.$endMillis = endMillis;
        this.$editable = editable;
        this.$onSelect = onSelect;
        this.$repository = repository;
        this.$this_with = classroom;
        this.$students = students;
        this.$uiState = uiState;
        this.$records = records;
        this.$recentDateGroups = recentDateGroups;
        this.$rewards = rewards;
        this.$title = title;
        this.$members = members;
        this.$onBack = onBack;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    // Recomposition restart block: calls classHomePage again with the captured arguments.
    @Override
    public final Object invoke(Object composerArg, Object num) {
        Composer composer = (Composer) composerArg;
        ((Integer) num).intValue();
        // Setting bit 1 on the first mask forces the restarted call to recompose even if every
        // argument compares equal.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The arguments are passed in the order they were captured, followed by the Composer and
        // both masks.
        CheckScreenKt.CheckClassHomePage(this.$startMillis, this.$endMillis, this.$editable, this.$onSelect, this.$repository, this.$this_with, this.$students, this.$uiState, this.$records, this.$recentDateGroups, this.$rewards, this.$title, this.$members, this.$onBack, this.$onConfirm, this.$onDismiss, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
