/*
 * Runs one of fifteen two-argument bodies chosen by caseId, each reading its two captured values
 * with fixed casts, so a caller must pair every caseId with captured values and arguments of the
 * matching types or the cast throws. Cases 0, 1, 2 and 12 pass the captured values and both
 * arguments straight to helper functions and return whatever those give back. Every other case is
 * a composable body that takes a Composer and a changed-flags Int and returns Unit. Each of those
 * either skips to its group end or emits layout nodes in strict start/end pairs, so the slot table
 * stays balanced across recompositions.
 */
package androidx.compose.foundation.text.input.internal.selection

import android.content.Context
import androidx.compose.animation.a_2
import androidx.compose.animation.core.b_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import cloud.renrira.classcheck.data.ClassroomEntity
import cloud.renrira.classcheck.data.DashboardState
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.StudentImportConflict
import cloud.renrira.classcheck.data.StudentImportPreview
import cloud.renrira.classcheck.data.actualFlowers
import cloud.renrira.classcheck.data.actualStars
import app.nav.AppComponentsKt
import concurrency.TaskScope
import core.UnitValue
import functions.ComposableFunction2
import functions.NoArgFunction
import functions.OneArgFunction
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.d0_2
import lists.ListChunker
import modifiers.ModifierHelpers
import saving.SaveConfiguration
import screens.AboutHelpLambdas
import screens.CheckGridFilter
import app.ui2.CommonComponentsKt
import app.ui2.ComposeContentLambda
import screens.ContextContentLambda
import app.ui2.FlagSetAction
import app.ui2.PageLambdas
import app.ui2.RewardModuleScreenKt
import serialization.ValueSerializer

/**
 * Several two-argument lambda bodies in one class; [caseId] picks the body that runs.
 */
class i_2(@JvmField val caseId: Int, @JvmField val capturedFirst: Any?, @JvmField val capturedSecond: Any?) : ComposableFunction2 {
    /**
     * Builds a scrollable, start-aligned column describing one reward exchange record.
     * capturedFirst must be a RewardExchangeEntity and capturedSecond a list whose elements are
     * all ClassroomEntity; the list is only read, to decide the read-only label. The output is the
     * record's lines of text, up to two cost rows, an optional rule line, a formatted time and an
     * optional read-only label.
     */
    private fun renderRewardItem(o: Any?, o1: Any?): Any? {
        val item = capturedFirst as RewardExchangeEntity
        val classrooms = capturedSecond as ArrayList<*>
        val composer = o as Composer
        val intValue = o1 as Int
        // The low two bits of the flags equal 2 only when the caller reports nothing changed, so
        // that value lets the composer skip this body. For example, flags 2 give (2 and 3) == 2
        // and the body can be skipped, while flags 3 or 0 ask for a run; the bit-0 value passed on
        // lets the composer decide whether the skip is allowed.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
            // Tracing calls are paired: a start here is matched by traceEventEnd before the skip
            // branch is reached, and both run only while a trace is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1019785421, intValue, -1,
                    "cloud.renrira.classcheck.RewardsPage.<anonymous>.<anonymous> (RewardModuleScreen.kt:266)")
            }
            // The scroll state comes from rememberScrollState with initial offset 0, so it is kept
            // in the composition and survives recomposition; the mask 14 leaves all later
            // verticalScroll parameters at their defaults.
            val modifier = ScrollKt.`verticalScroll$default`(Modifier,
                ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null)
            // Children are stacked with 8 dp between them and aligned to the start edge.
            val policy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy_0680j_4(Dp.constructor_impl(8f)),
                Alignment.Start, composer, 6)
            // The composite key hash and the current composition locals are read before the node
            // starts, because both are then written onto the node that follows.
            val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
            val companion = ComposeUiNode
            val constructor = companion.Constructor
            // A composer without an applier cannot emit UI nodes, so invalidApplier is called
            // before any node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition the layout node is created; on later passes the node already at
            // this slot position is reused, which keeps the node tree aligned with the slot table.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // The measure policy and composition locals are set on the node through this updater
            // before the modifier.
            val composer1 = Updater.constructor_impl(composer)
            val nodeSetter = a_2.r(companion, composer1, policy, composer1, currentCompositionLocalMap)
            // This step runs on first insertion or when the remembered value differs from the
            // current key hash, so an unchanged node skips it on recomposition.
            if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                a_2.z(nodeSetter, hashCode, composer1, hashCode)
            }
            Updater.set_impl_2(composer1, modifier1, companion.SetModifier)
            // The number and name are joined with fixed text into one bold line; the remaining
            // text lines use default styling.
            TextKt.Text_Nvy7gAk("${item.studentNumber}号 ${item.studentNameSnapshot}", null, 0L, null, 0L, null,
                FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                1572864, 0, 262078)
            TextKt.Text_Nvy7gAk(item.classroomNameSnapshot, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 0, 0, 262142)
            TextKt.Text_Nvy7gAk("奖品：${item.rewardNameSnapshot}", null, 0L, null, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            TextKt.Text_Nvy7gAk("兑奖数量：${item.quantity} 件", null, 0L, null, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            // Star and flower costs each show a row only when the count is above zero; a count of
            // zero or less opens an empty group under a shared key. For example, actualStars 3 and
            // actualFlowers 0 give one star row and no flower row.
            if (item.actualStars > 0) {
                composer.startReplaceGroup(2035494413)
                RewardModuleScreenKt.costRow("star", "使用 ${item.actualStars} 颗优秀星", null, 0, composer, 6, 12)
            } else {
                composer.startReplaceGroup(-1343243605)
            }
            // One endReplaceGroup closes whichever group the branch above opened, keeping the
            // group structure balanced either way.
            composer.endReplaceGroup()
            if (item.actualFlowers > 0) {
                composer.startReplaceGroup(2035497713)
                RewardModuleScreenKt.costRow("flower", "使用 ${item.actualFlowers} 朵小红花", null, 0, composer, 6, 12)
            } else {
                composer.startReplaceGroup(-1343243605)
            }
            composer.endReplaceGroup()
            // A null rule value opens and closes an empty group, so no rule line is shown for such
            // records.
            val flowerUnits: Number? = item.ruleFlowerUnits
            if (flowerUnits == null) {
                composer.startReplaceGroup(-1323979152)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1323979151)
                // The flower units are truncated by toInt, so 2.9 prints as 2, while the star
                // units are inserted as they stand.
                TextKt.Text_Nvy7gAk(
                    "当时规则：${flowerUnits.toInt()} 朵小红花 ＝ ${item.ruleStarUnits} 颗优秀星",
                    null, CommonComponentsKt.zero(composer), null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 262138
                )
                composer.endReplaceGroup()
            }
            // The formatter is built on every run with the device's default locale, and createdAt
            // is read as epoch milliseconds; 0 prints as the first minute of 1970 shifted into the
            // device's time zone.
            val f: SimpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
            TextKt.Text_Nvy7gAk(f.format(Date(item.createdAt)), null, 0L, null, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            // Read-only when the record is archived or its classroom is disabled.
            var readOnly = item.isArchived
            // The classroom scan is skipped once the record is archived; otherwise it stops at the
            // first classroom whose id matches and is disabled. An empty list, or no match, leaves
            // the flag false.
            if (!readOnly) {
                for (element in classrooms) {
                    // Every scanned element is cast to ClassroomEntity, so a list holding any
                    // other type throws here.
                    val entity = element as ClassroomEntity
                    if (entity.id == item.classroomId && entity.isDisabled) {
                        readOnly = true
                        break
                    }
                }
            }
            // Either branch opens a replace group so the slot layout stays stable when the
            // read-only state flips between runs.
            if (readOnly) {
                composer.startReplaceGroup(2035511199)
                TextKt.Text_Nvy7gAk("已归档 · 只读", null, CommonComponentsKt.zero(composer), null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1343243605)
                composer.endReplaceGroup()
            }
            // Closes the column node started above; all children emitted since then become its
            // children.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping reuses everything emitted on the last run for this group, so no node or
            // text here is rebuilt.
            composer.skipToGroupEnd()
        }
        return UnitValue.INSTANCE
    }

    /**
     * Dispatches on caseId; each branch returns its own result, and any caseId other than 0
     * through 13 falls to the theme body in the final branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (caseId) {
            // The Context arrives as the second argument and the builder scope as the first, so
            // they are reordered when passed on; both captured values may be null here.
            0 -> {
                val state = capturedFirst as TextFieldSelectionState?
                val taskScope = capturedSecond as TaskScope?
                val contextMenuBuilderScope = o as TextContextMenuBuilderScope?
                return TextFieldSelectionState_androidKt.e(state, taskScope, o1 as Context?, contextMenuBuilderScope)
            }
            // Both arguments are cast to non-null Float, so a null argument throws a
            // NullPointerException before the call is made.
            1 -> {
                return CarouselStateKt.a(capturedFirst as d0_2?, capturedSecond as LazyLayoutScrollScope?, o as Float,
                    o1 as Float)
            }
            // The first argument must be a non-null Int, while the second is passed on with no
            // cast at all.
            2 -> {
                return ComposerKt.b(capturedFirst as RememberManager?, capturedSecond as SlotWriter?, o as Int, o1)
            }
            // Shows a check icon only for the filter entry that is currently chosen.
            3 -> {
                val filter = capturedFirst as CheckGridFilter?
                val currentFilter = capturedSecond as CheckGridFilter?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1923163178, intValue, -1,
                            "cloud.renrira.classcheck.CheckGridPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CheckGridScreen.kt:966)")
                    }
                    // The comparison is by identity, not equals, so two distinct but equal filter
                    // objects show no check mark.
                    if (filter === currentFilter) {
                        composer.startReplaceGroup(-1323874228)
                        IconKt.Icon_ww6aTOc(Icons.Rounded.Check, "\u5f53\u524d\u7b5b\u9009", null, 0L, composer, 48,
                            12)
                    } else {
                        composer.startReplaceGroup(1860731084)
                    }
                    composer.endReplaceGroup()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds a padded row holding a weighted text column, a strip of colour swatches, a
            // spacer and an arrow icon. The captured state must hold a Boolean that marks the
            // expanded view, and the captured list must hold numbers used as colour values.
            4 -> {
                val state: State<*> = capturedFirst as MutableState<*>
                val colors = capturedSecond as List<*>
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1381641183, intValue, -1,
                            "cloud.renrira.classcheck.WeekdayColorPage.<anonymous>.<anonymous>.<anonymous> (CheckScreen.kt:900)")
                    }
                    val companion = Modifier
                    // The row gets 12 dp horizontal and 10 dp vertical padding around its
                    // children.
                    val modifier = PaddingKt.padding_VpY3zN4(companion, Dp.constructor_impl(12f),
                        Dp.constructor_impl(10f))
                    val companion1 = Alignment
                    val centerVertically = companion1.CenterVertically
                    val arrangement = Arrangement
                    // Children sit at the start of the row and are centred vertically.
                    val policy = RowKt.rowMeasurePolicy(arrangement.Start, centerVertically, composer, 48)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode
                    val constructor = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val nodeSetter = a_2.r(companion2, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        a_2.z(nodeSetter, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion2.SetModifier)
                    // Weight 1 lets the text column take all width left after the swatches, spacer
                    // and icon are measured.
                    val modifier2 = RowScope.`weight$default`(RowScopeInstance, companion, 1.0f, false, 2, null)
                    val policy1 = ColumnKt.columnMeasurePolicy(arrangement.Top, companion1.Start, composer, 0)
                    val hashCode1 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
                    val modifier3 = ComposedModifierKt.materializeModifier(composer, modifier2)
                    val constructor1 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor1)
                    } else {
                        composer.useNode()
                    }
                    val composer2 = Updater.constructor_impl(composer)
                    val nodeSetter1 = a_2.r(companion2, composer2, policy1, composer2, currentCompositionLocalMap1)
                    if (composer2.inserting || composer2.rememberedValue() != hashCode1) {
                        a_2.z(nodeSetter1, hashCode1, composer2, hashCode1)
                    }
                    Updater.set_impl_2(composer2, modifier3, companion2.SetModifier)
                    // The title and the subtitle below both switch on the same Boolean state, so
                    // they always change together.
                    val title = if (state.value as Boolean) "\u6536\u8d77\u6bcf\u65e5\u989c\u8272"
                        else "\u7f16\u8f91\u6bcf\u65e5\u989c\u8272"
                    val onSurface = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                        .getOnSurface_0d7_KjU()
                    val sp = TextUnitKt.getSp(15)
                    val fontWeights = FontWeight
                    // The title is 15 sp bold in the theme's onSurface colour, and the subtitle
                    // below is 12 sp semibold.
                    TextKt.Text_Nvy7gAk(title, null, onSurface, null, sp, null, fontWeights.Bold, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 1597440, 0, 262058)
                    TextKt.Text_Nvy7gAk(
                        if (state.value as Boolean) "\u70b9\u51fb\u989c\u8272\u5373\u53ef\u4fee\u6539\u5bf9\u5e94\u65e5\u671f"
                        else "\u70b9\u51fb\u5c55\u5f00\uff0c\u4e3a\u661f\u671f\u65e5\u5230\u661f\u671f\u516d\u5206\u522b\u8bbe\u7f6e\u989c\u8272",
                        null, CommonComponentsKt.zero(composer), null, TextUnitKt.getSp(12), null,
                        fontWeights.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        1597440, 0, 262058
                    )
                    // Only the text column closes here; the outer row stays open for the swatch
                    // strip and the icon.
                    composer.endNode()
                    // Swatches are laid out with 4 dp gaps and aligned to the top of their row.
                    val policy2 = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(4f)),
                        companion1.Top, composer, 6)
                    val hashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    val modifier4 = ComposedModifierKt.materializeModifier(composer, companion)
                    val constructor2 = companion2.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor2)
                    } else {
                        composer.useNode()
                    }
                    val composer3 = Updater.constructor_impl(composer)
                    val nodeSetter3 = a_2.r(companion2, composer3, policy2, composer3, currentCompositionLocalMap2)
                    if (composer3.inserting || composer3.rememberedValue() != hashCode2) {
                        a_2.z(nodeSetter3, hashCode2, composer3, hashCode2)
                    }
                    Updater.set_impl_2(composer3, modifier4, companion2.SetModifier)
                    // The loop emits a varying number of boxes, so it is wrapped in its own
                    // replace group to keep the slot table consistent when the count changes.
                    composer.startReplaceGroup(-2077676448)
                    // Each element must be a Number; toLong feeds Color(Long), which reads the
                    // value as packed ARGB, so 0xFFFF0000 gives an opaque red swatch.
                    val iterator = ListChunker.take(colors, 7).iterator()
                    while (iterator.hasNext()) {
                        val longValue = (iterator.next() as Number).toLong()
                        // Each swatch is a 16 dp box with a background of its colour value.
                        BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(
                            ModifierHelpers.withCorner(SizeKt.size_3ABfNKs(Modifier, Dp.constructor_impl(16f)), 5),
                            ColorKt.Color(longValue), null, 2, null), composer, 0)
                    }
                    composer.endReplaceGroup()
                    // Closes the swatch strip; the spacer and icon that follow are placed in the
                    // outer row, which closes last.
                    composer.endNode()
                    SpacerKt.Spacer(SizeKt.width_3ABfNKs(Modifier, Dp.constructor_impl(8f)), composer, 6)
                    // The icon and its description both switch on the same state as the texts,
                    // showing an up arrow when the state is true.
                    IconKt.Icon_ww6aTOc(
                        if (state.value as Boolean) Icons.Rounded.KeyboardArrowUp else Icons.Rounded.KeyboardArrowDown,
                        if (state.value as Boolean) "\u6536\u8d77" else "\u5c55\u5f00", null,
                        CommonComponentsKt.zero(composer), composer, 0, 4
                    )
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Shows one button whose click handler wraps the captured confirm callback and state.
            5 -> {
                val onConfirm = capturedFirst as OneArgFunction?
                val state = capturedSecond as MutableState<*>?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1622579849, intValue, -1,
                            "cloud.renrira.classcheck.StudentImportConflictDialog.<anonymous> (ClassManagementScreen.kt:1418)")
                    }
                    // Both checks are evaluated because or is not short-circuiting, so each
                    // records its value in the slot table on every run and keeps later slots
                    // aligned.
                    val changed = composer.changed(onConfirm) or composer.changed(state)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only when a captured value changed or nothing is
                    // stored yet; Composer.Empty marks the empty slot on first composition.
                    if (changed || onClick == Composer.Empty) {
                        onClick = b_2(10, onConfirm, state)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's content comes from PageLambdas.confirmContent, and only the
                    // click handler is passed beyond that.
                    ButtonKt.Button(onClick as NoArgFunction, null, false, null, null, null, null, null, null,
                        PageLambdas.confirmContent, composer, 805306368, 510)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds a column that lists import conflicts and offers two choices. The captured
            // preview supplies the counts and conflicts, and the captured state holds a Boolean
            // that decides which of the two surfaces is highlighted.
            6 -> {
                val preview = capturedFirst as StudentImportPreview
                val state = capturedSecond as MutableState<*>
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1810317042, intValue, -1,
                            "cloud.renrira.classcheck.StudentImportConflictDialog.<anonymous> (ClassManagementScreen.kt:1366)")
                    }
                    val vertical = Arrangement.spacedBy_0680j_4(Dp.constructor_impl(8f))
                    val companion = Modifier
                    val policy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Start, composer, 6)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val companion1 = ComposeUiNode
                    val constructor = companion1.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val nodeSetter = a_2.r(companion1, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        a_2.z(nodeSetter, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier, companion1.SetModifier)
                    // The summary line interpolates the sizes of newStudents and conflicts, so an
                    // empty list shows a count of 0.
                    TextKt.Text_Nvy7gAk(
                        "\u65b0\u589e ${preview.newStudents.size} \u540d\uff0c\u51b2\u7a81 ${preview.conflicts.size} \u540d\u3002\u8bf7\u9009\u62e9\u51b2\u7a81\u5904\u7406\u65b9\u5f0f\u3002",
                        null, 0L, null, 0L, null, FontWeight.SemiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 1572864, 0, 262078
                    )
                    composer.startReplaceGroup(1696616104)
                    @Suppress("UNCHECKED_CAST")
                    for (conflict in ListChunker.take(preview.conflicts, 6) as List<StudentImportConflict>) {
                        // Each row shows the existing number and name next to the incoming name,
                        // and overflowing text ends with an ellipsis.
                        TextKt.Text_Nvy7gAk(
                            "${conflict.existing.number}号：已有\u201c${conflict.existing.name}\u201d，导入\u201c${conflict.incoming.name}\u201d",
                            null, CommonComponentsKt.zero(composer), null, TextUnitKt.getSp(13), null, null, null, 0L,
                            null, null, 0L, TextOverflow.getEllipsis_gIe3tQ8(), false, 2, 0, null, null, composer,
                            24576, 24960, 241642
                        )
                    }
                    composer.endReplaceGroup()
                    // When more than six conflicts exist, one more line reports how many were left
                    // out; for example, 9 conflicts report 9 - 6 = 3.
                    if (preview.conflicts.size > 6) {
                        composer.startReplaceGroup(1055917149)
                        TextKt.Text_Nvy7gAk(
                            "还有 ${preview.conflicts.size - 6} 个冲突未展开",
                            null, CommonComponentsKt.zero(composer), null, TextUnitKt.getSp(12), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262122
                        )
                    } else {
                        composer.startReplaceGroup(983115230)
                    }
                    composer.endReplaceGroup()
                    val companion2 = Modifier
                    val modifier1 = SizeKt.`fillMaxWidth$default`(companion2, 0.0f, 1, null)
                    // Each choice handler is remembered and rebuilt only when the state object
                    // changes, so clicks keep reaching the current state.
                    val changed = composer.changed(state)
                    var onSelectFirst = composer.rememberedValue()
                    if (changed || onSelectFirst == Composer.Empty) {
                        onSelectFirst = FlagSetAction(23, state)
                        composer.updateRememberedValue(onSelectFirst)
                    }
                    val modifier2 = ClickableKt.`clickable_oSLSa3U$default`(modifier1, false, null, null, null,
                        onSelectFirst as NoArgFunction, 15, null)
                    val f = 12f
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(f))
                    val color: Long
                    // The first surface is tinted when the state is false and the second when it
                    // is true. The tint is the theme primary colour at 0.1 alpha (mask 14 keeps
                    // the other channels), and the untinted one uses the plain surface colour.
                    if (!(state.value as Boolean)) {
                        composer.startReplaceGroup(1696642135)
                        color = Color.`copy_wmQWz5c$default`(MaterialTheme.getColorScheme(composer,
                            MaterialTheme.`$stable`).getPrimary_0d7_KjU(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null)
                    } else {
                        composer.startReplaceGroup(1696643755)
                        color = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSurface_0d7_KjU()
                    }
                    composer.endReplaceGroup()
                    // The surface body is a remembered composable lambda keyed by a fixed number,
                    // so its identity survives recomposition while it reads the same state.
                    SurfaceKt.Surface_T9BRK9s(modifier2, shape, color, 0L, 0.0f, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(1501122655, true, ComposeContentLambda(2, state),
                            composer, 54), composer, 12582912, 120)
                    val modifier3 = SizeKt.`fillMaxWidth$default`(companion2, 0.0f, 1, null)
                    val changed1 = composer.changed(state)
                    var onSelectSecond = composer.rememberedValue()
                    if (changed1 || onSelectSecond == Composer.Empty) {
                        onSelectSecond = FlagSetAction(24, state)
                        composer.updateRememberedValue(onSelectSecond)
                    }
                    val modifier4 = ClickableKt.`clickable_oSLSa3U$default`(modifier3, false, null, null, null,
                        onSelectSecond as NoArgFunction, 15, null)
                    val shape1 = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(f))
                    val color2: Long
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(1696676087)
                        color2 = Color.`copy_wmQWz5c$default`(MaterialTheme.getColorScheme(composer,
                            MaterialTheme.`$stable`).getPrimary_0d7_KjU(), 0.1f, 0.0f, 0.0f, 0.0f, 14, null)
                    } else {
                        composer.startReplaceGroup(1696677707)
                        color2 = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getSurface_0d7_KjU()
                    }
                    composer.endReplaceGroup()
                    SurfaceKt.Surface_T9BRK9s(modifier4, shape1, color2, 0L, 0.0f, 0.0f, null,
                        ComposableLambdaKt.rememberComposableLambda(223782550, true, ComposeContentLambda(3, state),
                            composer, 54), composer, 12582912, 120)
                    // Closes the column, so the summary, conflict rows and both choice surfaces
                    // are all its children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds a column with a confirmation message that includes the classroom name,
            // followed by an optional message read from the captured state.
            7 -> {
                val entity = capturedFirst as ClassroomEntity
                val state: State<*> = capturedSecond as MutableState<*>
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1223094990, intValue, -1,
                            "cloud.renrira.classcheck.ClassManagementPage.<anonymous>.<anonymous> (ClassManagementScreen.kt:793)")
                    }
                    val companion = Modifier
                    val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val companion1 = ComposeUiNode
                    val constructor = companion1.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val nodeSetter = a_2.r(companion1, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        a_2.z(nodeSetter, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier, companion1.SetModifier)
                    TextKt.Text_Nvy7gAk(
                        "归档“${entity.name}”将汇总并清理全班逐任务学生明细，保留按日统计、可用奖励和老师心情。班级不能恢复，明细无法找回，确定归档吗？",
                        null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142
                    )
                    // The state must hold a String or null; null opens an empty group, while any
                    // text is shown in CommonComponentsKt.errorColor.
                    val value = state.value as String?
                    if (value == null) {
                        composer.startReplaceGroup(-1161275036)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1161275035)
                        TextKt.Text_Nvy7gAk(value, null, CommonComponentsKt.errorColor(composer), null, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138)
                        composer.endReplaceGroup()
                    }
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Wraps an entry row in a full-width clickable box; the captured click callback may be
            // null, and the row text includes the dashboard's classroom count.
            8 -> {
                val onClick = capturedFirst as NoArgFunction?
                val dashboard = capturedSecond as DashboardState
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1633389386, intValue, -1,
                            "cloud.renrira.classcheck.MinePage.<anonymous>.<anonymous>.<anonymous> (MineScreen.kt:248)")
                    }
                    val modifier = ClickableKt.`clickable_oSLSa3U$default`(
                        SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null), false, null, null, null, onClick, 15,
                        null)
                    // A top-start box with no propagation of minimum constraints holds the single
                    // entry row.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion = ComposeUiNode
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val nodeSetter = a_2.r(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        a_2.z(nodeSetter, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion.SetModifier)
                    CommonComponentsKt.entryRow(
                        "\u73ed\u7ea7\u7ba1\u7406",
                        "\u6b63\u5728\u6559\u5b66 ${dashboard.classroomCount} \u4e2a\u73ed\uff0c\u7ba1\u7406\u5b66\u751f\u540d\u5355",
                        Icons.Rounded.Groups, composer, 6
                    )
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Builds a header row with a back button and a title, then four section items below
            // it.
            9 -> {
                val onBack = capturedFirst as NoArgFunction?
                val context = capturedSecond as Context?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1356157006, intValue, -1,
                            "cloud.renrira.classcheck.AboutHelpPage.<anonymous> (MineScreen.kt:501)")
                    }
                    // The row fills the width, with 4 dp horizontal and 6 dp vertical padding.
                    val modifier = PaddingKt.padding_VpY3zN4(SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null),
                        Dp.constructor_impl(4f), Dp.constructor_impl(6f))
                    val centerVertically = Alignment.CenterVertically
                    val policy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion = ComposeUiNode
                    val constructor = companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val nodeSetter = a_2.r(companion, composer1, policy, composer1, currentCompositionLocalMap)
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        a_2.z(nodeSetter, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion.SetModifier)
                    AppComponentsKt.AppBackButton(onBack, null, composer, 0, 2)
                    val sp = TextUnitKt.getSp(22)
                    val black = FontWeight.Black
                    // The title is 22 sp in the Black font weight and the theme's onSurface
                    // colour.
                    TextKt.Text_Nvy7gAk("关于与帮助", null,
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnSurface_0d7_KjU(), null,
                        sp, null, black, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1597446, 0,
                        262058)
                    // The row closes before the section items, so those items are placed by
                    // whatever layout calls this body, not inside the row.
                    composer.endNode()
                    val rounded = Icons.Rounded
                    CommonComponentsKt.sectionItem("\u5173\u4e8e", rounded.Info, null, false,
                        AboutHelpLambdas.aboutContent, composer, 24582, 12)
                    // Two sections build their content from the captured context, using index 0
                    // and index 1, and each is remembered under its own key.
                    CommonComponentsKt.sectionItem("\u6587\u6863", rounded.Info, null, true,
                        ComposableLambdaKt.rememberComposableLambda(1495639749, true, ContextContentLambda(context, 0),
                            composer, 54), composer, 27654, 4)
                    CommonComponentsKt.sectionItem("社交账号", rounded.Groups, null, true,
                        ComposableLambdaKt.rememberComposableLambda(1203253924, true, ContextContentLambda(context, 1),
                            composer, 54), composer, 27654, 4)
                    CommonComponentsKt.sectionItem("\u7248\u672c", rounded.Info, null, true,
                        AboutHelpLambdas.versionContent, composer, 27654, 4)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // The reward record body lives in renderRewardItem and reads the same captured values.
            10 -> {
                return renderRewardItem(o, o1)
            }
            // Shows one text line from the two captured strings joined by two spaces; a null value
            // prints as the word null.
            11 -> {
                val label = capturedFirst as String?
                val detail = capturedSecond as String?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1142774425, intValue, -1,
                            "cloud.renrira.classcheck.StudentGridCard.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StudentComponents.kt:643)")
                    }
                    TextKt.Text_Nvy7gAk("${label}  ${detail}", null, 0L, null, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Both arguments are passed on with nullable or no casts, and the helper's result is
            // returned as is.
            12 -> {
                return SerializableSaverKt.b(capturedFirst as ValueSerializer?, capturedSecond as SaveConfiguration?,
                    o as SaverScope?, o1)
            }
            // Shows the custom content when one was captured; otherwise shows the captured vector
            // as an icon tinted with the theme primary colour.
            13 -> {
                val content = capturedFirst as ComposableFunction2?
                val vector = capturedSecond as ImageVector?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-494391850, intValue, -1,
                            "cloud.renrira.classcheck.ui.AppSectionHeader.<anonymous>.<anonymous> (AppComponents.kt:226)")
                    }
                    if (content != null) {
                        composer.startReplaceGroup(-984701065)
                        // The custom content is invoked with flags 0 inside its own replace group.
                        content.invoke(composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-984618388)
                        // With no custom content the vector must be present; if both are null the
                        // !! throws a NullPointerException.
                        val icon = vector!!
                        val primary = MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`)
                            .getPrimary_0d7_KjU()
                        // Padding is applied before size, so the 19 dp icon gets 6 dp on each side
                        // and takes 6 + 19 + 6 = 31 dp per axis.
                        IconKt.Icon_ww6aTOc(icon, null,
                            SizeKt.size_3ABfNKs(PaddingKt.padding_3ABfNKs(Modifier, Dp.constructor_impl(6f)),
                                Dp.constructor_impl(19f)), primary, composer, 432, 0)
                        composer.endReplaceGroup()
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                // Wraps the captured content in MaterialTheme with the captured colour scheme;
                // this branch also catches any caseId outside 0 to 13, such as 14 or -1.
                val scheme = capturedFirst as ColorScheme?
                val content = capturedSecond as ComposableFunction2?
                val composer = o as Composer
                val intValue = o1 as Int
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(392510574, intValue, -1,
                            "cloud.renrira.classcheck.ui.theme.ClassCheckTheme.<anonymous> (Theme.kt:88)")
                    }
                    // The shapes are set to small 12 dp, medium 18 dp and large 28 dp rounded
                    // corners, and mask 4 leaves typography at its default.
                    MaterialThemeKt.MaterialTheme(
                        scheme,
                        Shapes(
                            small = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f)),
                            medium = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(18f)),
                            large = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(28f))
                        ),
                        null,
                        content,
                        composer,
                        0,
                        4
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
