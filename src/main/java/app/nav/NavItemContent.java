/*
 * Draws one part of a navigation entry for a captured TabBarItem. Kinds 0 and 2 draw the item's
 * icon, while kind 1 and any other kind draw its title as text. Kinds 0 and 1 are traced under
 * AppNavigationRail and the rest under AppBottomBar, so the same item renders in both layouts.
 * Every branch follows one pattern: it decides whether to run, wraps the drawing in trace events
 * when tracing is active, and otherwise skips the group.
 */
package app.nav;

import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import UnitHolder.Unit;

import functions.ComposableFunction2;

public final class NavItemContent implements ComposableFunction2 {
    public final TabBarItem $item;
    public final int kind;

    public NavItemContent(TabBarItem tabBarItem, int kind) {
        this.kind = kind;
        this.$item = tabBarItem;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Here the changed value is read rather than just cast, because it drives the skip
        // decision in each branch.
        int changed = (Integer) changedArg;
        switch (this.kind) {
            case 0:
                // shouldExecute receives whether the low two bits differ from 2, plus the low bit
                // itself. With changed 2 it gets false and 0, so the group can be skipped; with 3
                // or 0 the first argument is true and the body runs.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Start and end are guarded by the same check, so a trace section is opened
                    // and closed only while tracing is active.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(408970487, changed, -1, "cloud.renrira.classcheck.ui.AppNavigationRail.<anonymous>.<anonymous>.<anonymous> (AppComponents.kt:550)");
                    }
                    // The title is also passed as the icon's content description.
                    IconKt.Icon_ww6aTOc(this.$item.icon, this.$item.title, null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body does not run, skipToGroupEnd moves the composer past this
                    // group's contents so its slot table stays in step.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(643333754, changed, -1, "cloud.renrira.classcheck.ui.AppNavigationRail.<anonymous>.<anonymous>.<anonymous> (AppComponents.kt:551)");
                    }
                    // Draws only the item's title as text.
                    TextKt.Text_Nvy7gAk(this.$item.title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245758);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1189919551, changed, -1, "cloud.renrira.classcheck.ui.AppBottomBar.<anonymous>.<anonymous>.<anonymous> (AppComponents.kt:517)");
                    }
                    // The icon branches differ only in trace key and label, and draw the same icon
                    // with the title as its description.
                    IconKt.Icon_ww6aTOc(this.$item.icon, this.$item.title, null, 0L, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(594662916, changed, -1, "cloud.renrira.classcheck.ui.AppBottomBar.<anonymous>.<anonymous>.<anonymous> (AppComponents.kt:518)");
                    }
                    TextKt.Text_Nvy7gAk(this.$item.title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 24576, 245758);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
