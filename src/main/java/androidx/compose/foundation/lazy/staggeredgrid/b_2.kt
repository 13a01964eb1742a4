/*
 * Bundles many small callbacks into one callable object, and caseIndex picks which body invoke
 * runs. Two cases return staggered grid values computed from a Density and Constraints, one
 * forwards a text selection pointer event, and the rest are Compose UI bodies for classroom,
 * student and record screens. Each instance holds up to three captured values, and invoke casts
 * them to the types its case expects, so the creator must pair each caseIndex with captures of
 * matching types or a ClassCastException follows. The UI cases get a Composer and a change
 * bitmask, then either skip or emit their nodes and texts, and return Unit. They open and close
 * nodes and groups in strict nested order and read remembered slots in a fixed order, so their
 * steps cannot be reordered or made conditional without breaking recomposition.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.g_2
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArchiveKt
import androidx.compose.material.icons.rounded.GroupsKt
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.StudentEntity

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.f0_2

import m2.ComposableAction
import m2.ComposableFunction2
import m2.ConfirmCallback
import m2.ValueCallback

import app.ui2.AvatarImages
import app.ui2.ClassroomListLambda
import app.ui2.CommonComponentsKt
import app.ui2.ComposableLambdas2
import app.ui2.FlagSetAction
import app.ui2.GridMenuState
import app.ui2.PageLambdas
import app.ui2.RecordSettingsViewModel

import app.nav.AppComponentsKt

/* Composable lambda bodies of several screens, selected by [caseIndex]. */
class b_2(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val caseIndex: Int
) : ComposableFunction2 {
    /**
     * p1 and p2 mean different things per case: a Density and Constraints for cases 0 and 1, a
     * PointerInputChange and Offset for case 2, and a Composer plus its change bitmask (an Int)
     * for every other case. The grid and selection cases return whatever their delegate returns,
     * and the composable cases return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Cases 0 to 7 have their own branches, and any other caseIndex, including 8 or a negative
        // value, falls through to the final else branch.
        when (caseIndex) {
            // Passes the captured padding, cell spec and horizontal arrangement, with the caller's
            // density and constraints, straight to the helper and returns its result unchanged.
            0 -> return LazyStaggeredGridDslKt.c(
                capture0 as PaddingValues,
                capture1 as StaggeredGridCells,
                capture2 as Arrangement.Horizontal,
                p1 as Density,
                p2 as Constraints
            )
            // Same as case 0 except that the third capture is cast to a vertical arrangement, so
            // the wrong arrangement type for this index fails at the cast.
            1 -> return LazyStaggeredGridDslKt.b(
                capture0 as PaddingValues,
                capture1 as StaggeredGridCells,
                capture2 as Arrangement.Vertical,
                p1 as Density,
                p2 as Constraints
            )
            // Forwards the pointer change and offset together with the captured selection state
            // and the two f0_2 values, and returns the delegate's result as is.
            2 -> return TextFieldSelectionState.g(
                capture0 as f0_2,
                capture1 as TextFieldSelectionState,
                capture2 as f0_2,
                p1 as PointerInputChange,
                p2 as Offset
            )
            // Body of a dropdown menu whose open state lives in the captured boolean state; the
            // view model and menu state are only passed on to the menu content lambda.
            3 -> {
                val mutableState: MutableState<Boolean> = capture0 as MutableState<Boolean>
                val settingsViewModel: RecordSettingsViewModel = capture1 as RecordSettingsViewModel
                val menuState: GridMenuState = capture2 as GridMenuState
                val composer2: Composer = p1 as Composer
                val i: Int = p2 as Int
                // The low two bits of the bitmask say whether the caller's parameters may be
                // unchanged: with i = 2, (2 and 3) == 2 gives false, so the composer may skip this
                // body; with i = 3 the first argument is true and the body runs. The low bit is
                // passed as the flags value.
                if (composer2.shouldExecute((i and 3) != 2, i and 1)) {
                    // Trace events are only recorded while a trace is running, and every start
                    // below is matched by traceEventEnd before the branch returns.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1246457312,
                            i,
                            -1,
                            "cloud.renrira.classcheck.CheckGridPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckGridScreen.kt:951)"
                        )
                    }
                    // Reading value here subscribes this body to the state, so a change to the
                    // menu's open flag recomposes this lambda.
                    val booleanValue: Boolean = mutableState.value as Boolean
                    // The dismiss action is cached in the next remembered slot and rebuilt only
                    // when a different state object arrives or the slot is still empty, so the
                    // menu gets the same action instance across recompositions.
                    val changed5: Boolean = composer2.changed(mutableState)
                    var rememberedValue11: Any? = composer2.rememberedValue()
                    if (changed5 || rememberedValue11 === Composer.Companion_2.getEmpty()) {
                        rememberedValue11 = FlagSetAction(4, mutableState)
                        composer2.updateRememberedValue(rememberedValue11)
                    }
                    // The menu's expanded flag comes from the state value read above and the
                    // cached action is passed as its dismiss callback; the menu content is a
                    // remembered composable lambda whose key and tracking flag must stay fixed so
                    // the same lambda slot is reused each time.
                    AndroidMenu_androidKt.DropdownMenu_IlH_yew(
                        booleanValue,
                        rememberedValue11 as ComposableAction,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -39115579,
                            true,
                            androidx.compose.material3.carousel.a_2(mutableState, settingsViewModel, menuState, 1),
                            composer2,
                            54
                        ),
                        composer2,
                        0,
                        48,
                        2044
                    )
                    // Closes the trace event opened at the top of this branch, guarded by the same
                    // check so start and end stay paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the composer allows skipping, the whole group is left as it was in the
                    // previous composition and nothing is re-emitted.
                    composer2.skipToGroupEnd()
                }
                // Composable bodies produce no value, so Unit is returned on both the skip and run
                // paths.
                return Unit
            }
            // Builds a full-size column with a weighted inner column that shows either an
            // empty-state placeholder or a constraint-aware list of the captured classrooms.
            4 -> {
                val list: List<*> = capture0 as List<*>
                val classroomEntity: ClassroomEntity = capture1 as ClassroomEntity
                val valueCallback: ValueCallback = capture2 as ValueCallback
                val composer3: Composer = p1 as Composer
                val i2: Int = p2 as Int
                if (composer3.shouldExecute((i2 and 3) != 2, i2 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1428106438,
                            i2,
                            -1,
                            "cloud.renrira.classcheck.CheckSelectionPage.<anonymous> (CheckScreen.kt:219)"
                        )
                    }
                    val companion = Modifier.Companion_2
                    // The mask 1 marks the fraction argument as defaulted, so the 0.0f placeholder
                    // is ignored and the column fills the whole available size at fraction 1.
                    val modifier = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                    val arrangement = Arrangement.INSTANCE
                    val vertical = arrangement.getTop()
                    val alignment = Alignment.Companion_2
                    // Children stack from the top and align to the start edge, which is the plain
                    // column layout.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(vertical, alignment.getStart(), composer3, 0)
                    // The composite key hash is folded to an Int and later compared with the value
                    // stored on the node, so the key-hash update below runs only when needed.
                    val remember = ComposablesKt.getCurrentCompositeKeyHashCode(composer3, 0).hashCode()
                    val compositionLocalMap = composer3.getCurrentCompositionLocalMap()
                    val materializeModifier = ComposedModifierKt.materializeModifier(composer3, modifier)
                    val uiNode = ComposeUiNode.Companion_2
                    val constructor = uiNode.getConstructor()
                    // Emitting a node requires an applier; without one the composer cannot attach
                    // the node, so the call fails fast here instead of later.
                    if (composer3.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On first composition the node is created from the constructor, and on
                    // recomposition the existing node is reused; each startReusableNode must be
                    // closed by exactly one endNode further down.
                    composer3.startReusableNode()
                    if (composer3.getInserting()) {
                        composer3.createNode(constructor)
                    } else {
                        composer3.useNode()
                    }
                    val applier = Updater.constructor_impl(composer3)
                    val setCompositeKeyHash = androidx.compose.animation.a_2.r(uiNode, applier, measurePolicy, applier, compositionLocalMap)
                    // This branch runs when the node is new or its stored key hash differs from
                    // the current one, for example after the node was reused under another key.
                    if (applier.getInserting() || !Intrinsics.areEqual(applier.rememberedValue(), remember)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash, remember, applier, remember)
                    }
                    // Applies the materialized modifier through the node's modifier setter so size
                    // and layout modifiers take effect on this node.
                    Updater.set_impl_2(applier, materializeModifier, uiNode.getSetModifier())
                    val columnScope = ColumnScopeInstance.INSTANCE
                    // The mask 2 defaults the fill argument, so the false placeholder is ignored
                    // and the inner column takes all height left in the outer column with weight
                    // 1.
                    val modifier4 = ColumnScope.`weight$default`(
                        columnScope,
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        1.0f,
                        false,
                        2,
                        null
                    )
                    val measurePolicy2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer3, 0)
                    val remember2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer3, 0).hashCode()
                    val compositionLocalMap2 = composer3.getCurrentCompositionLocalMap()
                    val materializeModifier2 = ComposedModifierKt.materializeModifier(composer3, modifier4)
                    val constructor2 = uiNode.getConstructor()
                    if (composer3.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer3.startReusableNode()
                    if (composer3.getInserting()) {
                        composer3.createNode(constructor2)
                    } else {
                        composer3.useNode()
                    }
                    val applier2 = Updater.constructor_impl(composer3)
                    val setCompositeKeyHash2 = androidx.compose.animation.a_2.r(uiNode, applier2, measurePolicy2, applier2, compositionLocalMap2)
                    if (applier2.getInserting() || !Intrinsics.areEqual(applier2.rememberedValue(), remember2)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash2, remember2, applier2, remember2)
                    }
                    Updater.set_impl_2(applier2, materializeModifier2, uiNode.getSetModifier())
                    // An empty classroom list shows a centred placeholder instead of the list, and
                    // each branch sits in its own replace group with a distinct key so switching
                    // between them replaces the old content cleanly.
                    if (list.isEmpty()) {
                        composer3.startReplaceGroup(-1078760275)
                        val modifier2 = SizeKt.`fillMaxSize$default`(companion, 0.0f, 1, null)
                        // The box centres its child; the false argument leaves the
                        // minimum-constraint propagation off.
                        val measurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false)
                        val remember3 = ComposablesKt.getCurrentCompositeKeyHashCode(composer3, 0).hashCode()
                        val compositionLocalMap3 = composer3.getCurrentCompositionLocalMap()
                        val materializeModifier3 = ComposedModifierKt.materializeModifier(composer3, modifier2)
                        val constructor3 = uiNode.getConstructor()
                        if (composer3.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        composer3.startReusableNode()
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor3)
                        } else {
                            composer3.useNode()
                        }
                        val applier3 = Updater.constructor_impl(composer3)
                        val setCompositeKeyHash3 = androidx.compose.animation.a_2.r(uiNode, applier3, measurePolicy3, applier3, compositionLocalMap3)
                        if (applier3.getInserting() || !Intrinsics.areEqual(applier3.rememberedValue(), remember3)) {
                            androidx.compose.animation.a_2.z(setCompositeKeyHash3, remember3, applier3, remember3)
                        }
                        Updater.set_impl_2(applier3, materializeModifier3, uiNode.getSetModifier())
                        val boxScope = BoxScopeInstance.INSTANCE
                        // The rounded groups icon is shown with the empty-state title and hint
                        // text.
                        val imageVector2 = GroupsKt.getGroups(Icons.Rounded.INSTANCE)
                        AppComponentsKt.EmptyState("还没有班级", "创建班级后即可开始点记", imageVector2, null, composer3, 54)
                        // The placeholder box node is closed before its replace group ends,
                        // keeping the node inside the group that owns it.
                        composer3.endNode()
                        composer3.endReplaceGroup()
                    } else {
                        composer3.startReplaceGroup(-1078497674)
                        // For a non-empty list the content is laid out inside BoxWithConstraints,
                        // weighted like the inner column, and the list, the selected classroom and
                        // the value callback are captured by the remembered content lambda.
                        BoxWithConstraintsKt.BoxWithConstraints(
                            ColumnScope.`weight$default`(
                                columnScope,
                                SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                                1.0f,
                                false,
                                2,
                                null
                            ),
                            null,
                            false,
                            ComposableLambdaKt.rememberComposableLambda(
                                -1536247124,
                                true,
                                ClassroomListLambda(list, classroomEntity, valueCallback, 0),
                                composer3,
                                54
                            ),
                            composer3,
                            3072,
                            6
                        )
                        composer3.endReplaceGroup()
                    }
                    // The first endNode closes the weighted inner column and the second closes the
                    // outer full-size column, in reverse order of opening.
                    composer3.endNode()
                    composer3.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
            // Draws a classroom card row: a leading avatar or archive icon, a weighted column with
            // name and summary, and a trailing column with a label and an optional action button.
            5 -> {
                val classroomEntity2: ClassroomEntity = capture0 as ClassroomEntity
                val studentCount: State<*> = capture1 as State<*>
                // The action may be null, in which case no button is emitted in the trailing row.
                val composableAction2: ComposableAction? = capture2 as ComposableAction?
                val composer5: Composer = p1 as Composer
                val i5: Int = p2 as Int
                if (composer5.shouldExecute((i5 and 3) != 2, i5 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            701247637,
                            i5,
                            -1,
                            "cloud.renrira.classcheck.ManagedClassroomCard.<anonymous> (ClassManagementScreen.kt:245)"
                        )
                    }
                    val companion = Modifier.Companion_2
                    // The row fills the width, with 13dp of horizontal padding and 11dp of
                    // vertical padding.
                    val modifier = PaddingKt.padding_VpY3zN4(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        Dp.constructor_impl(13.0f),
                        Dp.constructor_impl(11.0f)
                    )
                    val alignment = Alignment.Companion_2
                    val centerVertically = alignment.getCenterVertically()
                    val arrangement = Arrangement.INSTANCE
                    // Children go from the start edge and are centred vertically, so the 28dp icon
                    // lines up with the two text lines.
                    val measurePolicy4 = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer5, 48)
                    val remember5 = ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
                    val compositionLocalMap5 = composer5.getCurrentCompositionLocalMap()
                    val materializeModifier5 = ComposedModifierKt.materializeModifier(composer5, modifier)
                    val uiNode = ComposeUiNode.Companion_2
                    val constructor5 = uiNode.getConstructor()
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer5.startReusableNode()
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor5)
                    } else {
                        composer5.useNode()
                    }
                    val applier5 = Updater.constructor_impl(composer5)
                    val setCompositeKeyHash5 = androidx.compose.animation.a_2.r(uiNode, applier5, measurePolicy4, applier5, compositionLocalMap5)
                    if (applier5.getInserting() || !Intrinsics.areEqual(applier5.rememberedValue(), remember5)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash5, remember5, applier5, remember5)
                    }
                    Updater.set_impl_2(applier5, materializeModifier5, uiNode.getSetModifier())
                    val rowScope = RowScopeInstance.INSTANCE
                    // A classroom with an avatar URI shows its image, and one without it shows the
                    // archive icon; both are 28dp square, so the row height does not change
                    // between the two.
                    if (classroomEntity2.avatarUri != null) {
                        composer5.startReplaceGroup(-773684809)
                        AvatarImages.classroomAvatar(
                            classroomEntity2.avatarUri,
                            SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28.0f)),
                            composer5,
                            48
                        )
                        composer5.endReplaceGroup()
                    } else {
                        composer5.startReplaceGroup(-773564777)
                        val archive = ArchiveKt.getArchive(Icons.Rounded.INSTANCE)
                        // The nested group wraps the theme-dependent tint lookup so the color read
                        // has its own group inside the icon branch.
                        composer5.startReplaceGroup(1637620609)
                        val tint = CommonComponentsKt.appBrandOrange(composer5)
                        composer5.endReplaceGroup()
                        // The icon carries a fixed content description so accessibility services
                        // can announce it.
                        IconKt.Icon_ww6aTOc(
                            archive,
                            "已归档班级",
                            SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(28.0f)),
                            tint,
                            composer5,
                            384,
                            0
                        )
                        composer5.endReplaceGroup()
                    }
                    androidx.compose.animation.a_2.u(10, companion, composer5, 6)
                    // Weight 1 with the default fill makes the text column take all row width not
                    // used by the icon and the trailing column.
                    val modifier2 = RowScope.`weight$default`(rowScope, companion, 1.0f, false, 2, null)
                    val measurePolicy5 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer5, 0)
                    val remember6 = ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
                    val compositionLocalMap6 = composer5.getCurrentCompositionLocalMap()
                    val materializeModifier6 = ComposedModifierKt.materializeModifier(composer5, modifier2)
                    val constructor6 = uiNode.getConstructor()
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer5.startReusableNode()
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor6)
                    } else {
                        composer5.useNode()
                    }
                    val applier6 = Updater.constructor_impl(composer5)
                    val setCompositeKeyHash6 = androidx.compose.animation.a_2.r(uiNode, applier6, measurePolicy5, applier6, compositionLocalMap6)
                    if (applier6.getInserting() || !Intrinsics.areEqual(applier6.rememberedValue(), remember6)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash6, remember6, applier6, remember6)
                    }
                    Updater.set_impl_2(applier6, materializeModifier6, uiNode.getSetModifier())
                    val columnScope3 = ColumnScopeInstance.INSTANCE
                    val name = classroomEntity2.name
                    val sp = TextUnitKt.getSp(17)
                    val fontWeight = FontWeight.Companion
                    // The name is drawn at 17sp in bold with the remaining style left at its
                    // defaults.
                    TextKt.Text_Nvy7gAk(
                        name,
                        null,
                        0L,
                        null,
                        sp,
                        null,
                        fontWeight.getBold(),
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer5,
                        1597440,
                        0,
                        262062
                    )
                    // The summary joins the school year, a middle dot and the student count; the
                    // count state may hold any Number, so a Long 32 or a Double 32.0 both render
                    // as 32 through toInt, while a non-number value throws at the cast.
                    TextKt.Text_Nvy7gAk(
                        StringBuilder()
                            .append(classroomEntity2.schoolYear)
                            .append(" · ")
                            .append((studentCount.value as Number).toInt())
                            .append(" 名学生")
                            .toString(),
                        null,
                        CommonComponentsKt.appMutedText(composer5),
                        null,
                        TextUnitKt.getSp(13),
                        null,
                        fontWeight.getSemiBold(),
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer5,
                        1597440,
                        0,
                        262058
                    )
                    // Closes the weighted text column so the trailing column is emitted as the
                    // row's next child.
                    composer5.endNode()
                    // This replace group wraps the trailing column and is ended only after both of
                    // its nodes are closed.
                    composer5.startReplaceGroup(-772887055)
                    val end = alignment.getEnd()
                    // The trailing column aligns its children to the end edge, so the label and
                    // the button sit flush right.
                    val measurePolicy6 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), end, composer5, 48)
                    val remember7 = ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
                    val compositionLocalMap7 = composer5.getCurrentCompositionLocalMap()
                    val materializeModifier7 = ComposedModifierKt.materializeModifier(composer5, companion)
                    val constructor7 = uiNode.getConstructor()
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer5.startReusableNode()
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor7)
                    } else {
                        composer5.useNode()
                    }
                    val applier7 = Updater.constructor_impl(composer5)
                    val setCompositeKeyHash7 = androidx.compose.animation.a_2.r(uiNode, applier7, measurePolicy6, applier7, compositionLocalMap7)
                    if (applier7.getInserting() || !Intrinsics.areEqual(applier7.rememberedValue(), remember7)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash7, remember7, applier7, remember7)
                    }
                    Updater.set_impl_2(applier7, materializeModifier7, uiNode.getSetModifier())
                    // The label is emitted whenever this body runs, regardless of whether an
                    // avatar or the archive icon was shown.
                    TextKt.Text_Nvy7gAk(
                        "已归档",
                        null,
                        CommonComponentsKt.appBrandOrange(composer5),
                        null,
                        TextUnitKt.getSp(12),
                        null,
                        fontWeight.getBold(),
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer5,
                        1597446,
                        0,
                        262058
                    )
                    // An inner row hosts the optional button so the trailing column keeps its
                    // layout when the button is absent.
                    val measurePolicy7 = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer5, 0)
                    val remember8 = ComposablesKt.getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
                    val compositionLocalMap8 = composer5.getCurrentCompositionLocalMap()
                    val materializeModifier8 = ComposedModifierKt.materializeModifier(composer5, companion)
                    val constructor8 = uiNode.getConstructor()
                    if (composer5.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer5.startReusableNode()
                    if (composer5.getInserting()) {
                        composer5.createNode(constructor8)
                    } else {
                        composer5.useNode()
                    }
                    val applier8 = Updater.constructor_impl(composer5)
                    val setCompositeKeyHash8 = androidx.compose.animation.a_2.r(uiNode, applier8, measurePolicy7, applier8, compositionLocalMap8)
                    if (applier8.getInserting() || !Intrinsics.areEqual(applier8.rememberedValue(), remember8)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash8, remember8, applier8, remember8)
                    }
                    Updater.set_impl_2(applier8, materializeModifier8, uiNode.getSetModifier())
                    // With no action an empty group is still opened and closed, so the group
                    // structure stays in step with the branch that emits the button.
                    if (composableAction2 == null) {
                        composer5.startReplaceGroup(1536461848)
                        composer5.endReplaceGroup()
                    } else {
                        composer5.startReplaceGroup(1536461849)
                        // The captured action is used as the click handler and the button content
                        // comes from a shared composable lambda.
                        ButtonKt.TextButton(
                            composableAction2,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            PageLambdas.archivedCardActionContent,
                            composer5,
                            805306368,
                            510
                        )
                        composer5.endReplaceGroup()
                    }
                    // Closing order is the inner button row, then the trailing column, then the
                    // replace group opened before it, and finally the outer card row.
                    composer5.endNode()
                    composer5.endNode()
                    composer5.endReplaceGroup()
                    composer5.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer5.skipToGroupEnd()
                }
                return Unit
            }
            // Lists the students about to be removed from a classroom with a warning, and shows an
            // error line below them when one is set.
            6 -> {
                val list2: Iterable<StudentEntity> = capture0 as List<StudentEntity>
                val classroomState: State<ClassroomEntity> = capture1 as MutableState<ClassroomEntity>
                val mutableState3: State<String?> = capture2 as MutableState<String?>
                val composer7: Composer = p1 as Composer
                val i7: Int = p2 as Int
                if (composer7.shouldExecute((i7 and 3) != 2, i7 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1071738723,
                            i7,
                            -1,
                            "cloud.renrira.classcheck.ClassroomDetailPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:1141)"
                        )
                    }
                    // The mask 1 defaults the minimum height, so only the 360dp maximum applies;
                    // taller content scrolls vertically from a remembered state starting at offset
                    // 0, and mask 14 defaults every scroll argument after the state.
                    val modifier = ScrollKt.`verticalScroll$default`(
                        SizeKt.`heightIn_VpY3zN4$default`(Modifier.Companion_2, 0.0f, Dp.constructor_impl(360.0f), 1, null),
                        ScrollKt.rememberScrollState(0, composer7, 0, 1),
                        false,
                        null,
                        false,
                        14,
                        null
                    )
                    // Children are separated by 8dp and aligned to the start edge.
                    val measurePolicy8 = ColumnKt.columnMeasurePolicy(
                        Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(8.0f)),
                        Alignment.Companion_2.getStart(),
                        composer7,
                        6
                    )
                    val remember9 = ComposablesKt.getCurrentCompositeKeyHashCode(composer7, 0).hashCode()
                    val compositionLocalMap9 = composer7.getCurrentCompositionLocalMap()
                    val materializeModifier9 = ComposedModifierKt.materializeModifier(composer7, modifier)
                    val uiNode = ComposeUiNode.Companion_2
                    val constructor9 = uiNode.getConstructor()
                    if (composer7.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer7.startReusableNode()
                    if (composer7.getInserting()) {
                        composer7.createNode(constructor9)
                    } else {
                        composer7.useNode()
                    }
                    val applier9 = Updater.constructor_impl(composer7)
                    val setCompositeKeyHash9 = androidx.compose.animation.a_2.r(uiNode, applier9, measurePolicy8, applier9, compositionLocalMap9)
                    if (applier9.getInserting() || !Intrinsics.areEqual(applier9.rememberedValue(), remember9)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash9, remember9, applier9, remember9)
                    }
                    Updater.set_impl_2(applier9, materializeModifier9, uiNode.getSetModifier())
                    val columnScope5 = ColumnScopeInstance.INSTANCE
                    // Reading the classroom state's value subscribes this body, so a rename
                    // recomposes the dialog title.
                    TextKt.Text_Nvy7gAk(
                        classroomState.value.name,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        FontWeight.Companion.getBold(),
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer7,
                        1572864,
                        0,
                        262078
                    )
                    // A fixed explanatory text that says history, notes and redemption records are
                    // kept and the deletion cannot be undone directly.
                    TextKt.Text_Nvy7gAk(
                        "将这些学生从当前名单中删除。历史点记、备注和兑奖记录保留。删除后不能直接撤销，建议先备份。",
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer7,
                        6,
                        0,
                        262142
                    )
                    // The loop emits a variable number of texts, so it is wrapped in its own
                    // replace group to keep the slots after it stable when the list length
                    // changes.
                    composer7.startReplaceGroup(-497057574)
                    for (studentEntity in list2) {
                        // Each line is the student number, a fixed suffix, two spaces and the
                        // name; student 7 named Li gives "7号  Li".
                        TextKt.Text_Nvy7gAk(
                            "${studentEntity.number}号  ${studentEntity.name}",
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer7,
                            0,
                            0,
                            262142
                        )
                    }
                    composer7.endReplaceGroup()
                    // A null message emits an empty group, and a non-null one is drawn in the
                    // theme's error color; the distinct group keys keep the two cases apart.
                    val errorMessage: String? = mutableState3.value
                    if (errorMessage == null) {
                        composer7.startReplaceGroup(1771165115)
                        composer7.endReplaceGroup()
                    } else {
                        composer7.startReplaceGroup(1771165116)
                        TextKt.Text_Nvy7gAk(
                            errorMessage,
                            null,
                            MaterialTheme.INSTANCE.getColorScheme(composer7, MaterialTheme.`$stable`).getError_0d7_KjU(),
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composer7,
                            0,
                            0,
                            262138
                        )
                        composer7.endReplaceGroup()
                    }
                    // Closes the scrolling column, the only node this case opens.
                    composer7.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer7.skipToGroupEnd()
                }
                return Unit
            }
            // Emits the confirm and dismiss buttons of a student dialog side by side in a row.
            7 -> {
                val studentEntity: StudentEntity = capture0 as StudentEntity
                val dialogState: MutableState<Any?> = capture1 as MutableState<Any?>
                val secondState: MutableState<Any?> = capture2 as MutableState<Any?>
                val composer9: Composer = p1 as Composer
                val i9: Int = p2 as Int
                if (composer9.shouldExecute((i9 and 3) != 2, i9 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            366789398,
                            i9,
                            -1,
                            "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:628)"
                        )
                    }
                    val companion = Modifier.Companion_2
                    // The row lays its buttons out from the start edge with top alignment.
                    val measurePolicy9 = RowKt.rowMeasurePolicy(
                        Arrangement.INSTANCE.getStart(),
                        Alignment.Companion_2.getTop(),
                        composer9,
                        0
                    )
                    val remember10 = ComposablesKt.getCurrentCompositeKeyHashCode(composer9, 0).hashCode()
                    val compositionLocalMap10 = composer9.getCurrentCompositionLocalMap()
                    val materializeModifier10 = ComposedModifierKt.materializeModifier(composer9, companion)
                    val uiNode = ComposeUiNode.Companion_2
                    val constructor10 = uiNode.getConstructor()
                    if (composer9.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer9.startReusableNode()
                    if (composer9.getInserting()) {
                        composer9.createNode(constructor10)
                    } else {
                        composer9.useNode()
                    }
                    val applier10 = Updater.constructor_impl(composer9)
                    val setCompositeKeyHash10 = androidx.compose.animation.a_2.r(uiNode, applier10, measurePolicy9, applier10, compositionLocalMap10)
                    if (applier10.getInserting() || !Intrinsics.areEqual(applier10.rememberedValue(), remember10)) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash10, remember10, applier10, remember10)
                    }
                    Updater.set_impl_2(applier10, materializeModifier10, uiNode.getSetModifier())
                    val rowScope5 = RowScopeInstance.INSTANCE
                    // The confirm action is rebuilt only when a different student is passed; the
                    // two state objects are captured when it is built, so they must stay the same
                    // instances while the student is unchanged.
                    val changed = composer9.changed(studentEntity)
                    var rememberedValue8: Any? = composer9.rememberedValue()
                    if (changed || rememberedValue8 === Composer.Companion_2.getEmpty()) {
                        // Builds the confirm action from the student and both dialog states; its
                        // case number 7 selects its behaviour.
                        rememberedValue8 = g_2(studentEntity, dialogState, secondState, 7)
                        composer9.updateRememberedValue(rememberedValue8)
                    }
                    ButtonKt.TextButton(
                        rememberedValue8 as ComposableAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        PageLambdas.studentDialogConfirmContent,
                        composer9,
                        805306368,
                        510
                    )
                    // The dismiss action has no key and is created only when the slot is empty, so
                    // it keeps the first dialog state it captured for the life of this composition
                    // slot.
                    var rememberedValue9: Any? = composer9.rememberedValue()
                    if (rememberedValue9 === Composer.Companion_2.getEmpty()) {
                        rememberedValue9 = FlagSetAction(7, dialogState)
                        composer9.updateRememberedValue(rememberedValue9)
                    }
                    ButtonKt.TextButton(
                        rememberedValue9 as ComposableAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        PageLambdas.studentDialogDismissContent,
                        composer9,
                        805306374,
                        510
                    )
                    // Closes the button row, the only node this case opens.
                    composer9.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer9.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Emits only the confirm button of the date filter dialog; the callback and the
                // start and end states are captured for its click action.
                val confirmCallback: ConfirmCallback = capture0 as ConfirmCallback
                val startState: MutableState<Any?> = capture1 as MutableState<Any?>
                val endState: MutableState<Any?> = capture2 as MutableState<Any?>
                val composer10: Composer = p1 as Composer
                val i10: Int = p2 as Int
                if (composer10.shouldExecute((i10 and 3) != 2, i10 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            1758380803,
                            i10,
                            -1,
                            "cloud.renrira.classcheck.RecordDateFilterDialog.<anonymous> (RecordsScreen.kt:670)"
                        )
                    }
                    // The click action is rebuilt when a different callback arrives, and the two
                    // date states are captured at that time.
                    val changed = composer10.changed(confirmCallback)
                    var rememberedValue10: Any? = composer10.rememberedValue()
                    if (changed || rememberedValue10 === Composer.Companion_2.getEmpty()) {
                        // Case number 8 selects the behaviour of the action built from the
                        // callback and both date states.
                        rememberedValue10 = g_2(confirmCallback, startState, endState, 8)
                        composer10.updateRememberedValue(rememberedValue10)
                    }
                    // No layout node is opened here, so the button is emitted directly into the
                    // caller's layout and no endNode is needed.
                    ButtonKt.TextButton(
                        rememberedValue10 as ComposableAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdas2.dateFilterConfirmContent,
                        composer10,
                        805306368,
                        510
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer10.skipToGroupEnd()
                }
                // Returns Unit after either emitting the button or skipping the group.
                return Unit
            }
        }
    }
}
