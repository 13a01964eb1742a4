/*
 * Adapts many composable bodies to one two-argument callback type: invoke receives a Composer and
 * a changed-bits Int, casts the two captured values to whatever the branch for [kind] expects, and
 * calls it. Kinds 0 to 7 hand off to library helpers and return their results. Kinds 8 to 11, 14
 * and the default re-run an app composable with the captured flags marked forced. Kinds 12 and 13
 * are the retention page's header and option-button bodies and emit UI directly. Every branch
 * except 0 to 7 returns y1.w.a.
 */
package androidx.compose.animation.core

import android.content.Context

import androidx.compose.foundation.CanvasKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.HistoryKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

import functions.ComposableAction
import functions.ComposableFunction2
import functions.ValueCallback
import app.nav.AppComponentsKt
import theme.ThemedTextComposable
import app.ui2.AvatarImages
import ui.ClassCheckComposables
import ui.ColorDotKt
import app.ui2.CommonComponentsKt
import app.ui2.RetentionOptionsCard
import app.ui2.SettingsComposables
import app.ui2.SettingsScreenKt
import app.ui2.StepValueAction

/**
 * Two-argument composable callback (composer, changed flags) that forwards to one of several
 * composable bodies, chosen by [kind].
 */
class ComposeLambdaSwitch(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int
) : ComposableFunction2 {

    /**
     * Fills the same fields as the primary constructor, with the Int moved to second position; the
     * different parameter order lets both call shapes coexist as overloads.
     */
    constructor(first: Any?, changedFlags: Int, second: Any?, kind: Int) : this(first, second, changedFlags, kind)

    /**
     * p0 must be the Composer and p1 the caller's changed bits; kinds 8 to 11, 14 and the default
     * ignore p1 and derive their flags from the captured changedFlags instead.
     */
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        when (kind) {
            0 -> return Transition.b(
                first as Transition<*>,
                second,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            1 -> return CanvasKt.b(
                first as Modifier,
                second as ValueCallback,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            2 -> return ContextMenuScope.a(
                first as ContextMenuScope,
                second as ContextMenuColors,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            3 -> return CompositionLocalKt.a(
                first as ProvidedValue<*>,
                second as ComposableFunction2,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            4 -> return CompositionLocalKt.c(
                first as Array<ProvidedValue<*>>,
                second as ComposableFunction2,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            5 -> return CompositionLocalKt.b(
                first as CompositionLocalContext,
                second as ComposableFunction2,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            6 -> return ComposableLambdaImpl.o(
                first as ComposableLambdaImpl,
                second,
                changedFlags,
                p0 as Composer,
                p1 as Int
            )
            // Argument order differs here: the flags come before the second capture, as
            // ComposableLambdaNImpl.a takes them.
            7 -> return ComposableLambdaNImpl.a(
                first as Array<Any?>,
                changedFlags,
                second as ComposableLambdaNImpl,
                p0 as Composer,
                p1 as Int
            )
            8 -> {
                // changedFlags or 1 sets the lowest bit, the same bit kinds 12 and 13 pass to
                // shouldExecute as the force flag; for example, flags 4 become 5 before
                // updateChangedFlags runs.
                ColorDotKt.ColorDot(
                    first as Modifier,
                    second as Color?,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
            9 -> {
                AvatarImages.Avatar(
                    first as String,
                    second as Modifier,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
            10 -> {
                ClassCheckComposables.LabelValueRow(
                    first as String,
                    second as String,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
            11 -> {
                ClassCheckComposables.ContextActionRow(
                    first as Context,
                    second as ComposableAction,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
            12 -> {
                val onBack = first as ComposableAction
                val selectedRetentionMode = second as MutableState<String>
                val composer = p0 as Composer
                // The first argument is true unless p1's low two bits equal 2, and the second is
                // bit 0. For p1 = 2 both report no change, so the body may be skipped, while p1 =
                // 3 always asks to run it.
                if (composer.shouldExecute((p1 as Int) and 3 != 2, p1 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // This trace start must pair with the traceEventEnd at the end of the
                        // body; both run only while a trace is in progress.
                        ComposerKt.traceEventStart(-2053685581, p1, -1, "cloud.renrira.classcheck.RecordRetentionPage.<anonymous> (SettingsScreen.kt:564)")
                    }
                    // Header row: a centered box holding the back button and the page title
                    val companion = Modifier.Companion
                    // The header box is full width and 48dp tall; the mask 1 passed to
                    // fillMaxWidth$default selects the default fraction, so the 0.0f is not used.
                    val modifier = SizeKt.height_3ABfNKs(
                        SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null),
                        Dp.constructor_impl(48f)
                    )
                    val companion1 = Alignment.Companion
                    // Box children are centered unless they align themselves, so the title Text
                    // lands in the middle while the back button opts into CenterStart.
                    val policy = BoxKt.maybeCachedBoxMeasurePolicy(companion1.Center, false)
                    // The key hash and the local map are read before the node starts, so they
                    // describe this call site; they are written onto the node through the Updater
                    // below.
                    val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val modifier1 = ComposedModifierKt.materializeModifier(composer, modifier)
                    val companion2 = ComposeUiNode.Companion
                    val nodeConstructor = companion2.Constructor
                    // Emitting a node needs an applier, so invalidApplier is called when the
                    // composer has none.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // Creates a layout node only while inserting and reuses the existing one on
                    // recomposition; it must be balanced by the endNode after the title.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    val composer1 = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = androidx.compose.animation.a_2.r(
                        companion2,
                        composer1,
                        policy,
                        composer1,
                        currentCompositionLocalMap
                    )
                    // The key hash is written only on insertion or when the remembered value
                    // differs from hashCode, so an unchanged node is not updated again.
                    if (composer1.inserting || composer1.rememberedValue() != hashCode) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash, hashCode, composer1, hashCode)
                    }
                    Updater.set_impl_2(composer1, modifier1, companion2.SetModifier)
                    AppComponentsKt.BackButton(
                        onBack,
                        with(BoxScopeInstance) { companion.align(companion1.CenterStart) },
                        composer,
                        0,
                        0
                    )
                    // Draws the title at 22sp in bold, in the theme's onBackground color.
                    TextKt.Text_Nvy7gAk(
                        "记录保留时长",
                        null,
                        MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnBackground_0d7_KjU(),
                        null,
                        TextUnitKt.getSp(22),
                        null,
                        FontWeight.Bold,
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
                        composer,
                        1597446,
                        0,
                        262058
                    )
                    // Closes the header node, so BackButton and the title are its only children,
                    // and the section that follows is a sibling.
                    composer.endNode()
                    // The section's content lambda is remembered under a fixed key and built from
                    // the captured changedFlags, not p1, together with the retention mode state.
                    CommonComponentsKt.ExpandableSection(
                        "记录保留时长",
                        HistoryKt.getHistory(Icons.Rounded),
                        null,
                        false,
                        ComposableLambdaKt.rememberComposableLambda(
                            1107657885,
                            true,
                            RetentionOptionsCard(changedFlags, selectedRetentionMode),
                            composer,
                            54
                        ),
                        composer,
                        24582,
                        12
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When the body is skipped, the header and section emitted earlier stay as
                    // they were.
                    composer.skipToGroupEnd()
                }
                return y1.w.a
            }
            13 -> {
                val content = first as ValueCallback
                val selectedRetentionMode = second as MutableState<String>
                val composer = p0 as Composer
                if (composer.shouldExecute((p1 as Int) and 3 != 2, p1 and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(123881380, p1, -1, "cloud.renrira.classcheck.RecordRetentionPage.<anonymous>.<anonymous> (SettingsScreen.kt:610)")
                    }
                    // The non-short-circuit or makes both changed calls run every time, keeping
                    // the composer's recorded comparisons in step; with || a change in content
                    // would skip recording changedFlags.
                    val onClick = composer.changed(content) or composer.changed(changedFlags)
                    var rememberedValue = composer.rememberedValue()
                    // The click action is rebuilt on first composition (Composer.Empty) or when
                    // either input changed; otherwise the stored StepValueAction is reused, so
                    // TextButton receives the same instance.
                    if (onClick || rememberedValue == Composer.Empty) {
                        rememberedValue = StepValueAction(changedFlags, selectedRetentionMode, content)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The button's content comes from SettingsComposables.textButtonContent.
                    ButtonKt.TextButton(
                        rememberedValue as ComposableAction,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SettingsComposables.textButtonContent,
                        composer,
                        805306368,
                        510
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return y1.w.a
            }
            14 -> {
                SettingsScreenKt.SettingsRow(
                    first as String,
                    second as ComposableAction,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
            else -> {
                // The default branch takes any kind above 14, and any negative kind, and renders
                // ThemedText.
                ThemedTextComposable.ThemedText(
                    first as String,
                    second as ComposableFunction2,
                    p0 as Composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags or 1)
                )
                return y1.w.a
            }
        }
    }
}
