/*
 * Builds the app's root Compose content from two composable lambdas held in one class and told
 * apart by kind. The kind-1 lambda reads the large-text flag, provides a Density with an enlarged
 * and capped font scale, and composes a kind-0 lambda built from the same captured values inside
 * it. The kind-0 lambda lays out a Scaffold with a top bar and main content. It then adds up to
 * three alert dialogs, driven by showBackupPrompt, resetState, restoreState and pendingUriState.
 * State lives in the MutableState and State objects passed in; this class reads them directly only
 * for the font scale and dialog visibility, and otherwise hands them on.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

import cloud.renrira.classcheck.data.ClassCheckBackup;
import cloud.renrira.classcheck.data.ClassCheckRepository;
import cloud.renrira.classcheck.data.ClassroomEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Two composable lambdas share this class. Kind 1 applies the font scale and creates kind 0, which lays out
 * the scaffold and its dialogs. The field names follow kind 0; kind 1 keeps its captured values in other
 * fields and reorders them when it creates kind 0.
 */
public final class ClassCheckScreen implements Function2 {
    /**
     * The first constructor sets 1 and the second sets 0; invoke runs the scaffold branch for 0
     * and the font-scale branch for every other value.
     */
    public final int kind;
    /**
     * In kind 0 this is the top-bar state given to the top-bar lambda. In kind 1 it holds the
     * large-text flag, which the font-scale branch reads and then forwards as the new lambda's
     * largeTextState.
     */
    public final MutableState topBarState;
    /**
     * In kind 0 it chooses the content insets: false keeps only the top and horizontal sides, and
     * true uses the scaffold defaults unchanged.
     */
    public final boolean compact;
    public final boolean editable;
    public final MutableState activeClassroomState;
    public final ClassroomEntity classroom;
    public final MutableState classroomState;
    public final MutableState sortState;
    public final long startTime;
    public final long endTime;
    public final String className;
    public final MutableState nameState;
    public final ClassCheckRepository repository;
    public final List students;
    public final MutableState errorState;
    public final MutableState pendingState;
    public final Long selectedTime;
    public final boolean darkTheme;
    public final int pageIndex;
    public final boolean showDialog;
    public final int tabIndex;
    public final MutableState drawerState;
    public final Context context;
    public final SharedPreferences preferences;
    public final z2.i_2 navigator;
    public final c.m backHandler;
    public final c.m exitHandler;
    public final State uiState;
    public final MutableState menuState;
    public final MutableState infoState;
    public final State countState;
    public final State absentState;
    public final State lateState;
    public final MutableState rankState;
    public final State recordState;
    public final MutableState detailState;
    public final MutableState searchState;
    public final MutableState sortOrderState;
    public final MutableState selectionState;
    public final MutableState pendingActionState;
    public final MutableState balanceState;
    public final MutableState largeTextState;
    public final State rewardState;
    public final State historyState;
    public final State summaryState;
    public final State totalCount;
    public final State presentState;
    public final State absentListState;
    public final State lateListState;
    public final State toastState;
    public final MutableState saveState;
    public final MutableState exportState;
    public final MutableState exportUriState;
    public final MutableState importState;
    /**
     * Read as a non-null Boolean when deciding whether the backup prompt is composed; the prompt
     * also requires resetState to be false.
     */
    public final MutableState showBackupPrompt;
    /**
     * Read as a non-null Boolean in both the prompt condition and the reset-dialog condition, and
     * also captured by the restore dialog's confirm lambda.
     */
    public final MutableState resetState;
    /**
     * Only the backup prompt's confirm button receives scope; ioScope goes only to the restore
     * dialog's confirm button.
     */
    public final x2.w scope;
    public final MutableState backupState;
    public final MutableState restoreState;
    /**
     * Read as a String; the restore dialog needs it to be non-null as well as restoreState to be
     * true.
     */
    public final MutableState pendingUriState;
    public final x2.w ioScope;
    /**
     * Used only by the restore dialog's confirm lambda.
     */
    public final ClassCheckBackup backup;

    /**
     * Creates the kind-1 lambda. Its parameters land in shifted fields: topBarState holds
     * largeTextState, activeClassroomState holds topBarState, and so on through a chain of
     * MutableStates that ends with largeTextState holding balanceState. invoke's kind-1 branch
     * passes those fields back in shifted positions, so each parameter given here reaches the
     * kind-0 field of the same name. A change to either order must be matched in the other.
     */
    public ClassCheckScreen(MutableState largeTextState, boolean compact, boolean editable, MutableState topBarState,
            ClassroomEntity classroom, MutableState activeClassroomState, MutableState classroomState, long startTime,
            long endTime, String className, MutableState sortState, ClassCheckRepository repository, List students,
            MutableState nameState, MutableState errorState, Long selectedTime, boolean darkTheme, int pageIndex,
            boolean showDialog, int tabIndex, MutableState pendingState, Context context,
            SharedPreferences preferences, z2.i_2 navigator, c.m backHandler, c.m exitHandler, State uiState,
            MutableState drawerState, MutableState menuState, State countState, State absentState, State lateState,
            MutableState infoState, State recordState, MutableState rankState, MutableState detailState,
            MutableState searchState, MutableState sortOrderState, MutableState selectionState,
            MutableState pendingActionState, MutableState balanceState, State rewardState, State historyState,
            State summaryState, State totalCount, State presentState, State absentListState, State lateListState,
            State toastState, MutableState saveState, MutableState exportState, MutableState exportUriState,
            MutableState importState, MutableState showBackupPrompt, MutableState resetState, x2.w scope,
            MutableState backupState, MutableState restoreState, MutableState pendingUriState, x2.w ioScope,
            ClassCheckBackup backup) {
        kind = 1;
        this.topBarState = largeTextState;
        this.compact = compact;
        this.editable = editable;
        this.activeClassroomState = topBarState;
        this.classroom = classroom;
        this.classroomState = activeClassroomState;
        this.sortState = classroomState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.className = className;
        this.nameState = sortState;
        this.repository = repository;
        this.students = students;
        this.errorState = nameState;
        this.pendingState = errorState;
        this.selectedTime = selectedTime;
        this.darkTheme = darkTheme;
        this.pageIndex = pageIndex;
        this.showDialog = showDialog;
        this.tabIndex = tabIndex;
        this.drawerState = pendingState;
        this.context = context;
        this.preferences = preferences;
        this.navigator = navigator;
        this.backHandler = backHandler;
        this.exitHandler = exitHandler;
        this.uiState = uiState;
        this.menuState = drawerState;
        this.infoState = menuState;
        this.countState = countState;
        this.absentState = absentState;
        this.lateState = lateState;
        this.rankState = infoState;
        this.recordState = recordState;
        this.detailState = rankState;
        this.searchState = detailState;
        this.sortOrderState = searchState;
        this.selectionState = sortOrderState;
        this.pendingActionState = selectionState;
        this.balanceState = pendingActionState;
        this.largeTextState = balanceState;
        this.rewardState = rewardState;
        this.historyState = historyState;
        this.summaryState = summaryState;
        this.totalCount = totalCount;
        this.presentState = presentState;
        this.absentListState = absentListState;
        this.lateListState = lateListState;
        this.toastState = toastState;
        this.saveState = saveState;
        this.exportState = exportState;
        this.exportUriState = exportUriState;
        this.importState = importState;
        this.showBackupPrompt = showBackupPrompt;
        this.resetState = resetState;
        this.scope = scope;
        this.backupState = backupState;
        this.restoreState = restoreState;
        this.pendingUriState = pendingUriState;
        this.ioScope = ioScope;
        this.backup = backup;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Both branches take a Composer and an Integer change mask as their Function2 arguments
        // and return Unit.INSTANCE.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // The low two bits of the mask equal 2 when no relevant input changed.
                    // shouldExecute can then let the composer skip the body and keep the previous
                    // output through skipToGroupEnd.
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        // Trace events are emitted only while a composition trace is running, and
                        // the matching end call below is guarded the same way.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2128036733, intValue, -1,
                                    "cloud.renrira.classcheck.ClassCheckApp.<anonymous>.<anonymous> (MainActivity.kt:474)");
                        }
                        boolean compact = this.compact;
                        WindowInsets insets;
                        // Non-compact layout keeps only the top and horizontal insets, so the
                        // scaffold does not pad for the bottom inset. Compact keeps the full
                        // default content insets.
                        if (!compact) {
                            // Each branch wraps its reads in its own replace-group key, so the
                            // composer keeps the two layouts apart when compact changes between
                            // compositions.
                            composer.startReplaceGroup(1670111072);
                            WindowInsets contentWindowInsets = ScaffoldDefaults.INSTANCE.getContentWindowInsets(composer,
                                    ScaffoldDefaults.$stable);
                            WindowInsetsSides.Companion companion = WindowInsetsSides.Companion;
                            insets = WindowInsetsKt.only_bOOhFvg(contentWindowInsets,
                                    WindowInsetsSides.plus_gK_yJZ4(companion.getTop_JoeWqyM(),
                                    companion.getHorizontal_JoeWqyM()));
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-638857418);
                            insets = ScaffoldDefaults.INSTANCE.getContentWindowInsets(composer,
                                    ScaffoldDefaults.$stable);
                            composer.endReplaceGroup();
                        }
                        // The background colour comes from the current MaterialTheme colour scheme
                        // and is read on each composition.
                        long background = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)
                                .getBackground_0d7_KjU();
                        // The top bar gets topBarState, editable and compact. The body lambda gets
                        // the rest of the screen state, including largeTextState. Neither receives
                        // the dialog-only values: showBackupPrompt, resetState, restoreState,
                        // pendingUriState, scope, ioScope, backup and backupState.
                        ScaffoldKt.Scaffold_TvnljyQ(null, null,
                                ComposableLambdaKt.rememberComposableLambda(-246461730, true,
                                new androidx.compose.material3.ea(2, topBarState, editable, compact), composer, 54),
                                null, null, 0, background, 0L, insets,
                                ComposableLambdaKt.rememberComposableLambda(-198630316, true,
                                new ScaffoldContent(editable, compact, topBarState, classroom, activeClassroomState,
                                classroomState, startTime, endTime, className, sortState, repository, students,
                                nameState, errorState, selectedTime, darkTheme, pageIndex, showDialog, tabIndex,
                                pendingState, context, preferences, navigator, backHandler, exitHandler, uiState,
                                drawerState, menuState, countState, absentState, lateState, infoState, recordState,
                                rankState, detailState, searchState, sortOrderState, selectionState,
                                pendingActionState, balanceState, rewardState, historyState, summaryState, totalCount,
                                presentState, absentListState, lateListState, toastState, largeTextState, saveState,
                                exportState, exportUriState, importState), composer, 54), composer, 805306752, 187);
                        // The three dialogs are composed after the Scaffold, in the order backup
                        // prompt, reset, restore. Their conditions are independent ifs, so reset
                        // and restore can both be composed in the same pass.
                        boolean backupPromptVisible = (Boolean) showBackupPrompt.getValue();
                        MutableState resetState = this.resetState;
                        // While resetState is true the reset dialog shows, and this prompt is held
                        // back even if showBackupPrompt is true.
                        if (backupPromptVisible && !(Boolean) resetState.getValue()) {
                            composer.startReplaceGroup(1687091818);
                            // The dismiss callback is created once and cached through
                            // rememberedValue, so later compositions reuse the same instance
                            // instead of allocating a new one.
                            Object onDismiss = composer.rememberedValue();
                            if (onDismiss == Composer.Companion.getEmpty()) {
                                onDismiss = new StateFactory(23);
                                composer.updateRememberedValue(onDismiss);
                            }
                            // The confirm button captures preferences, repository, scope and
                            // backupState, and the text slot is built from backupState with kind
                            // 7. The title slot and remaining slots use a shared DialogLambdas
                            // field or defaults.
                            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0((Function0) onDismiss,
                                    ComposableLambdaKt.rememberComposableLambda(22801360, true,
                                    new ConfirmButtonContent(preferences, repository, scope, backupState), composer,
                                    54), null, null, null, DialogLambdas.dialogLambda2,
                                    ComposableLambdaKt.rememberComposableLambda(-1800020843, true,
                                    new StateTextContent(7, backupState), composer, 54), null, 0L, 0L, 0L, 0L, 0.0F,
                                    null, composer, 1769526, 0, 16284);
                        } else {
                            // The hidden case still opens a group, with one key shared by all
                            // three else branches. Each dialog slot therefore always has exactly
                            // one group before endReplaceGroup.
                            composer.startReplaceGroup(1646688991);
                        }
                        composer.endReplaceGroup();
                        // Shown whenever resetState is true, regardless of showBackupPrompt. Every
                        // slot except the dismiss callback comes from DialogLambdas fields, so no
                        // state is captured for its buttons or text.
                        if ((Boolean) resetState.getValue()) {
                            composer.startReplaceGroup(1688156389);
                            Object onDismiss = composer.rememberedValue();
                            if (onDismiss == Composer.Companion.getEmpty()) {
                                onDismiss = new StateFactory(23);
                                composer.updateRememberedValue(onDismiss);
                            }
                            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0((Function0) onDismiss,
                                    DialogLambdas.dialogLambda3, null, null, null, DialogLambdas.dialogLambda4,
                                    DialogLambdas.dialogLambda5, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1769526,
                                    0, 16284);
                        } else {
                            composer.startReplaceGroup(1646688991);
                        }
                        composer.endReplaceGroup();
                        // Local copies make the condition, the remembered dismiss action and the
                        // dialog lambdas all use the same two state objects.
                        MutableState restoreState = this.restoreState;
                        MutableState pendingUriState = this.pendingUriState;
                        // Both conditions are needed: restoreState alone shows nothing while
                        // pendingUriState is still null.
                        if ((Boolean) restoreState.getValue() && (String) pendingUriState.getValue() != null) {
                            composer.startReplaceGroup(1688419765);
                            Object onDismiss = composer.rememberedValue();
                            if (onDismiss == Composer.Companion.getEmpty()) {
                                // The dismiss action captures restoreState and pendingUriState. It
                                // is remembered without keys, so it keeps the instances from the
                                // first composition of this group.
                                onDismiss = new StateResetActions(restoreState, pendingUriState, 14);
                                composer.updateRememberedValue(onDismiss);
                            }
                            // The confirm lambda gets both pending states plus resetState,
                            // importState, backup and ioScope. The dismiss button gets the same
                            // two states as the dismiss callback.
                            AndroidAlertDialog_androidKt.AlertDialog_Oix01E0((Function0) onDismiss,
                                    ComposableLambdaKt.rememberComposableLambda(1923155480, true,
                                    new ScreenLambda(pendingUriState, restoreState, resetState, importState, backup,
                                    ioScope), composer, 54), null,
                                    ComposableLambdaKt.rememberComposableLambda(-2126003942, true,
                                    new DismissButtonContent(restoreState, pendingUriState, 8), composer, 54), null,
                                    DialogLambdas.dialogLambda8, DialogLambdas.dialogLambda9, null, 0L, 0L, 0L, 0L,
                                    0.0F, null, composer, 1772598, 0, 16276);
                        } else {
                            composer.startReplaceGroup(1646688991);
                        }
                        composer.endReplaceGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // A skipped composition leaves the previously emitted Scaffold and dialogs
                        // in place.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // The font-scale branch, taken for kind 1 and for any other non-zero kind.
            default:
                {
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2098653507, intValue, -1,
                                    "cloud.renrira.classcheck.ClassCheckApp.<anonymous> (MainActivity.kt:464)");
                        }
                        // The current Density is read so that the provided one keeps the same
                        // pixel density and only the font scale changes.
                        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                        ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
                        float densityValue = density.getDensity();
                        // fontScale is the system text scale carried by the current Density, 1.0
                        // at default settings.
                        float fontScale = density.getFontScale();
                        MutableState largeText = topBarState;
                        // Large text enlarges the font scale, capped at 2.
                        float scaled = fontScale * (((Boolean) largeText.getValue()).booleanValue() ? 1.12F : 1.0F);
                        // Everything composed inside, including the kind-0 lambda, sees the
                        // adjusted Density through LocalDensity. The inner lambda reuses key
                        // -2128036733, matching the trace key of the kind-0 branch. The kind-0
                        // instance is rebuilt from the fields in kind-0 order, and largeText, the
                        // local copy of topBarState, lands in its largeTextState slot.
                        CompositionLocalKt.CompositionLocalProvider(localDensity.provides(DensityKt.Density(densityValue,
                                scaled > 2.0F ? 2.0F : scaled)),
                                ComposableLambdaKt.rememberComposableLambda(-2128036733, true,
                                new ClassCheckScreen(compact, editable, activeClassroomState, classroom,
                                classroomState, sortState, startTime, endTime, className, nameState, repository,
                                students, errorState, pendingState, selectedTime, darkTheme, pageIndex, showDialog,
                                tabIndex, drawerState, context, preferences, navigator, backHandler, exitHandler,
                                uiState, menuState, infoState, countState, absentState, lateState, rankState,
                                recordState, detailState, searchState, sortOrderState, selectionState,
                                pendingActionState, balanceState, largeTextState, rewardState, historyState,
                                summaryState, totalCount, presentState, absentListState, lateListState, toastState,
                                largeText, saveState, exportState, exportUriState, importState, showBackupPrompt,
                                resetState, scope, backupState, restoreState, pendingUriState, ioScope, backup),
                                composer, 54), composer, ProvidedValue.$stable | 0x30);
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

    /**
     * Creates the kind-0 lambda. Every parameter is stored in the field of the same name with no
     * reordering, and invoke's kind-1 branch is the caller that builds it.
     */
    public ClassCheckScreen(boolean compact, boolean editable, MutableState topBarState, ClassroomEntity classroom,
            MutableState activeClassroomState, MutableState classroomState, long startTime, long endTime,
            String className, MutableState sortState, ClassCheckRepository repository, List students,
            MutableState nameState, MutableState errorState, Long selectedTime, boolean darkTheme, int pageIndex,
            boolean showDialog, int tabIndex, MutableState pendingState, Context context,
            SharedPreferences preferences, z2.i_2 navigator, c.m backHandler, c.m exitHandler, State uiState,
            MutableState drawerState, MutableState menuState, State countState, State absentState, State lateState,
            MutableState infoState, State recordState, MutableState rankState, MutableState detailState,
            MutableState searchState, MutableState sortOrderState, MutableState selectionState,
            MutableState pendingActionState, MutableState balanceState, State rewardState, State historyState,
            State summaryState, State totalCount, State presentState, State absentListState, State lateListState,
            State toastState, MutableState largeTextState, MutableState saveState, MutableState exportState,
            MutableState exportUriState, MutableState importState, MutableState showBackupPrompt,
            MutableState resetState, x2.w scope, MutableState backupState, MutableState restoreState,
            MutableState pendingUriState, x2.w ioScope, ClassCheckBackup backup) {
        kind = 0;
        this.compact = compact;
        this.editable = editable;
        this.topBarState = topBarState;
        this.classroom = classroom;
        this.activeClassroomState = activeClassroomState;
        this.classroomState = classroomState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.className = className;
        this.sortState = sortState;
        this.repository = repository;
        this.students = students;
        this.nameState = nameState;
        this.errorState = errorState;
        this.selectedTime = selectedTime;
        this.darkTheme = darkTheme;
        this.pageIndex = pageIndex;
        this.showDialog = showDialog;
        this.tabIndex = tabIndex;
        this.pendingState = pendingState;
        this.context = context;
        this.preferences = preferences;
        this.navigator = navigator;
        this.backHandler = backHandler;
        this.exitHandler = exitHandler;
        this.uiState = uiState;
        this.drawerState = drawerState;
        this.menuState = menuState;
        this.countState = countState;
        this.absentState = absentState;
        this.lateState = lateState;
        this.infoState = infoState;
        this.recordState = recordState;
        this.rankState = rankState;
        this.detailState = detailState;
        this.searchState = searchState;
        this.sortOrderState = sortOrderState;
        this.selectionState = selectionState;
        this.pendingActionState = pendingActionState;
        this.balanceState = balanceState;
        this.rewardState = rewardState;
        this.historyState = historyState;
        this.summaryState = summaryState;
        this.totalCount = totalCount;
        this.presentState = presentState;
        this.absentListState = absentListState;
        this.lateListState = lateListState;
        this.toastState = toastState;
        this.largeTextState = largeTextState;
        this.saveState = saveState;
        this.exportState = exportState;
        this.exportUriState = exportUriState;
        this.importState = importState;
        this.showBackupPrompt = showBackupPrompt;
        this.resetState = resetState;
        this.scope = scope;
        this.backupState = backupState;
        this.restoreState = restoreState;
        this.pendingUriState = pendingUriState;
        this.ioScope = ioScope;
        this.backup = backup;
    }
}
