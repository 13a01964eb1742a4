/*
 * Three two-argument callbacks share one class, and the `classId` set by the chosen constructor
 * selects the branch in `invoke`. Case 0 forwards a pointer change and an offset to
 * `TextFieldSelectionState`. Cases 1 and 2 are composable bodies that take a `Composer` and an Int
 * flag word. They emit UI only when `shouldExecute` allows it and otherwise skip to the end of the
 * group. The generic capture slots change meaning with `classId`, so every constructor and its
 * branch must agree on slot order.
 */
package androidx.compose.foundation.text.input.internal.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.text.Handle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PaletteKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import kotlin.jvm.internal.f0_2
import app.ui2.AppearanceMode
import app.ui2.SettingsComponentsKt
import app.ui2.ThemeGroupContent

/**
 * Shared two-argument lambda; [classId] picks the body: 0 drags a selection handle,
 * 1 renders the body of the record notes dialog, 2 renders the appearance settings page.
 */
class d_2 : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors: 0 for handle drags, 1 for the notes body and 2 for the
     * settings page. `invoke` treats every value other than 0 and 1 as case 2.
     */
    @JvmField val classId: Int
    /**
     * `firstCapture` is an `f0_2` in case 0, the leading `String` in case 1 and the back action in
     * case 2. A mismatch with the casts in `invoke` throws `ClassCastException`.
     */
    @JvmField val firstCapture: Any?
    @JvmField val thirdCapture: Any?
    @JvmField val fourthCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val flag: Boolean

    constructor(handle: Handle, selectionState: TextFieldSelectionState, firstRef: f0_2, secondRef: f0_2, flag: Boolean) {
        classId = 0
        firstCapture = firstRef
        thirdCapture = selectionState
        fourthCapture = handle
        secondCapture = secondRef
        this.flag = flag
    }

    /**
     * In case 0, `o` and `o1` are a `PointerInputChange` and an `Offset`. In the other cases they
     * are the `Composer` and the Int flag word.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (classId) {
            0 -> {
                val firstRef = firstCapture as f0_2
                val selectionState = thirdCapture as TextFieldSelectionState
                val handle = fourthCapture as Handle
                val secondRef = secondCapture as f0_2
                val change = o as PointerInputChange
                val offset = o1 as Offset
                return TextFieldSelectionState.i(firstRef, selectionState, handle, secondRef, flag, change, offset)
            }
            1 -> {
                val leadingText = firstCapture as String
                val trailingText = secondCapture as String
                val notes = thirdCapture as List<*>
                val noteCallback = fourthCapture as (Any?) -> Any?
                val composer = o as Composer
                val intValue = o1 as Int
                // When bits 0–1 of `intValue` equal 2, the first argument is false, which lets the
                // composer skip this body. Bit 0 is passed as the second argument. For example, 2
                // yields (false, 0) and 3 yields (true, 1).
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // A trace section opens only while tracing is already in progress, and it
                        // is closed under the same check after `endNode`, so the start and end
                        // stay paired.
                        ComposerKt.traceEventStart(1956564259, intValue, -1,
                                "com.example.classcheck.RecordNotesDialog.<anonymous> (RecordNotesComponents.kt:61)")
                    }
                    val arrangement = Arrangement.INSTANCE
                    // This 8 dp gap is used both between the column's children and between items
                    // in the notes list.
                    val spacing = 8f
                    val vertical = arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                    val companion = Modifier.Companion_2
                    // The column stacks its children with the 8 dp gap and aligns them to the
                    // start edge.
                    val policy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion_2.getStart(),
                            composer, 6)
                    // The Long key hash of the current composition position is narrowed to an Int.
                    // It is later compared with the node's stored value to decide whether it must
                    // be written again.
                    val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0))
                    val currentCompositionLocalMap = composer.getCurrentCompositionLocalMap()
                    val modifier = ComposedModifierKt.materializeModifier(composer, companion)
                    val nodeCompanion = ComposeUiNode.Companion_2
                    val nodeFactory = nodeCompanion.getConstructor()
                    // A node cannot be emitted without an applier, so `invalidApplier` is called
                    // when the composer has none.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // `startReusableNode` must be matched by `endNode` once the children are
                    // emitted. In between, a node is created only while inserting; otherwise the
                    // existing node is reused.
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    val setCompositeKeyHash = androidx.compose.animation.a_2.r(nodeCompanion, updater, policy, updater,
                            currentCompositionLocalMap)
                    // The hash is written on first insertion or when the stored value differs, so
                    // a recomposition at the same position leaves it alone.
                    if (updater.getInserting() || updater.rememberedValue() != hashCode) {
                        androidx.compose.animation.a_2.z(setCompositeKeyHash, hashCode, updater, hashCode)
                    }
                    Updater.set_impl_2(updater, modifier, nodeCompanion.getSetModifier())
                    val columnScope = ColumnScopeInstance.INSTANCE
                    // The header joins the two captured texts with a separator character and a
                    // space on each side.
                    val header = leadingText + " \u00b7 " + trailingText
                    val semiBold = FontWeight.Companion.getSemiBold()
                    val theme = MaterialTheme.INSTANCE
                    val themeStable = MaterialTheme.`$stable`
                    // The header uses the theme's `onSurfaceVariant` color and semibold weight,
                    // and truncates overflowing text with an ellipsis.
                    TextKt.Text_Nvy7gAk(header, null, theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(),
                            null, 0L, null, semiBold, null, 0L, null, null, 0L,
                            TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 2, 0, null, null, composer,
                            1572864, 24960, 241594)
                    // Both branches open a replace group with different keys and share the single
                    // `endReplaceGroup` below. This keeps the group structure balanced either way,
                    // even though the else branch emits nothing.
                    if (flag) {
                        composer.startReplaceGroup(508723114)
                        TextKt.Text_Nvy7gAk("\u5f52\u6863\u5185\u5bb9 \u00b7 \u53ea\u8bfb", null,
                                theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(), null,
                                TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composer, 24582, 0, 262122)
                    } else {
                        composer.startReplaceGroup(505883049)
                    }
                    composer.endReplaceGroup()
                    // An empty notes list shows one fixed message in place of the list. A
                    // non-empty list gets a `LazyColumn`.
                    if (notes.isEmpty()) {
                        composer.startReplaceGroup(508886267)
                        TextKt.Text_Nvy7gAk("\u8fd9\u6761\u70b9\u8bb0\u8fd8\u6ca1\u6709\u5907\u6ce8\u3002", null,
                                theme.getColorScheme(composer, themeStable).getOnSurfaceVariant_0d7_KjU(), null, 0L, null,
                                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262138)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(509027007)
                        // The list's height is capped at 440 dp, so a long list of notes is laid
                        // out lazily within that bound instead of growing the dialog.
                        val listModifier = SizeKt.`heightIn_VpY3zN4$default`(companion, 0.0f,
                                Dp.constructor_impl(440f), 1, null)
                        val listSpacing = arrangement.spacedBy_0680j_4(Dp.constructor_impl(spacing))
                        // `or` does not short-circuit, so both change checks always run. The item
                        // builder is rebuilt and re-remembered only when `notes` or `noteCallback`
                        // changed, or when nothing is stored yet. Otherwise the remembered builder
                        // is reused.
                        val changed = composer.changedInstance(notes) or composer.changed(noteCallback)
                        var content = composer.rememberedValue()
                        if (changed || content === Composer.Companion_2.getEmpty()) {
                            content = androidx.compose.animation.core.g_2(29, notes, noteCallback)
                            composer.updateRememberedValue(content)
                        }
                        LazyDslKt.LazyColumn(listModifier, null, null, false, listSpacing, null, null, false, null,
                                content as (Any?) -> Any?, composer, 24582, 494)
                        composer.endReplaceGroup()
                    }
                    // This closes the column node opened by `startReusableNode`, after all
                    // conditional children.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // When skipping is allowed, the composer keeps the previously emitted UI for
                    // this group.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val onBack = firstCapture as () -> Any?
                val valueCallback = secondCapture as (Any?) -> Any?
                val appearanceMode = thirdCapture as AppearanceMode
                val secondValueCallback = fourthCapture as (Any?) -> Any?
                val composer = o as Composer
                val intValue = o1 as Int
                // This uses the same skip check on the flag word as the notes body.
                if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1731592908, intValue, -1,
                                "com.example.classcheck.AppearanceSettingsPage.<anonymous> (SettingsScreen.kt:460)")
                    }
                    // The subpage header receives `onBack` as its back action.
                    SettingsComponentsKt.SettingsSubpageHeader("\u5916\u89c2", onBack, composer, 6)
                    // The theme group's body is held through `rememberComposableLambda`, so one
                    // lambda instance is kept across recompositions. It is built from `flag`, both
                    // value callbacks and `appearanceMode`.
                    SettingsComponentsKt.SettingsGroup("\u4e3b\u9898", PaletteKt.getPalette(Icons.Rounded.INSTANCE),
                            ComposableLambdaKt.rememberComposableLambda(792906037, true,
                                    ThemeGroupContent(flag, valueCallback, appearanceMode, secondValueCallback),
                                    composer, 54), composer, 390)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * In case 1, `flag` decides whether an extra 12 sp line is shown under the header.
     */
    constructor(leadingText: String, trailingText: String, flag: Boolean, notes: List<*>, noteCallback: (Any?) -> Any?) {
        classId = 1
        firstCapture = leadingText
        secondCapture = trailingText
        this.flag = flag
        thirdCapture = notes
        fourthCapture = noteCallback
    }

    /**
     * In case 2, `flag` is used only as an argument when building the theme group content.
     */
    constructor(onBack: () -> Any?, flag: Boolean, valueCallback: (Any?) -> Any?, appearanceMode: AppearanceMode, secondValueCallback: (Any?) -> Any?) {
        classId = 2
        firstCapture = onBack
        this.flag = flag
        secondCapture = valueCallback
        thirdCapture = appearanceMode
        fourthCapture = secondValueCallback
    }
}
