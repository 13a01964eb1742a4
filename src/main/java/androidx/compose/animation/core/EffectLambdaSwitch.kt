/*
 * Dispatches a one-argument callback on [kind] across unrelated bodies. Kinds 0 to 13 forward the
 * two captures and the argument to library helpers for transitions, context menus, the recomposer,
 * parceling, fonts and text editing. Kinds 14, 15 and 24 perform disposable-effect registrations
 * and return a DisposableHandle tagged 0, 1 or 2 with the registered objects. Kinds 16 to 23 run
 * DAO writes with a ContinuationHolder, and the rest set semantics, fill lazy lists or update
 * selection state. Captures are cast per branch, so a kind and its values must be created
 * together.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel

import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor

import cloud.renrira.classcheck.data.ClassCheckDao_Impl
import cloud.renrira.classcheck.data.MarkSettingsEntity
import cloud.renrira.classcheck.data.MultiCaseFunction
import cloud.renrira.classcheck.data.RecordStudentNoteEntity
import cloud.renrira.classcheck.data.RecordUiSettingsEntity
import cloud.renrira.classcheck.data.RewardExchangeEntity
import cloud.renrira.classcheck.data.RewardExchangeRuleEntity
import cloud.renrira.classcheck.data.RewardRedemptionBatchEntity
import cloud.renrira.classcheck.data.StudentCheckStateEntity
import cloud.renrira.classcheck.data.StudentEntity

import basics.IndexFlag
import collections.ListFactory
import collections.SetUtils
import database.ContinuationHolder
import effects.DisposableHandle
import effects.ReceiverRecord
import effects.TransitionStateRecord
import functions.ComposableAction
import functions.ComposableFunction2
import functions.ValueCallback
import app.navback.NavigationBackHandler
import records.StateRecord
import app.ui2.ClassCheckAppKt
import app.ui2.IndexedItemLambda
import app.ui2.IndexedListAccessor
import app.ui2.LazyItemContent
import app.ui2.RewardListItemContent
import app.ui2.TimeTickReceiver

/**
 * Single-argument callback that forwards to one of several effect, DAO and UI lambda bodies, chosen by [kind].
 */
class EffectLambdaSwitch(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : ValueCallback {
    /**
     * Unlike the sibling switches, kind is the first constructor parameter here. The type of p0
     * depends on the branch: a DisposableEffectScope for effect kinds, a ContinuationHolder for
     * DAO kinds, a Boolean for kind 27.
     */
    override operator fun invoke(p0: Any?): Any? {
        when (kind) {
            // Kinds 0 to 5 receive a DisposableEffectScope or AnimationScope and return whatever
            // the library body returns.
            0 -> return InfiniteTransitionKt.a(
                first as InfiniteTransition,
                second as InfiniteTransition.TransitionAnimationState<*, *>,
                p0 as DisposableEffectScope
            )
            1 -> return SuspendAnimationKt.f(
                first as ComposableFunction2,
                second as TwoWayConverter<*, *>,
                p0 as AnimationScope<*, *>
            )
            2 -> return Transition.d(
                first as x2.w,
                second as Transition<*>,
                p0 as DisposableEffectScope
            )
            3 -> return TransitionKt.b(
                first as Transition<*>,
                second as Transition<*>,
                p0 as DisposableEffectScope
            )
            4 -> return TransitionKt.a(
                first as Transition<*>,
                second as Transition<*>.DeferredAnimation<*, *>,
                p0 as DisposableEffectScope
            )
            5 -> return TransitionKt.e(
                first as Transition<*>,
                second as Transition<*>.TransitionAnimationState<*, *>,
                p0 as DisposableEffectScope
            )
            6 -> return ContextMenuArea_androidKt.d(
                first as ComposableAction,
                second as ContextMenuState,
                p0 as Offset
            )
            7 -> return Recomposer.c(
                first as Recomposer,
                second as Throwable,
                p0 as Throwable
            )
            8 -> return Recomposer.b(
                first as ControlledComposition,
                second as StateRecord,
                p0
            )
            9 -> return Operations.a(
                first as Operations,
                second as String,
                p0
            )
            // p0 is cast to Int?, so a null argument is accepted here.
            10 -> return `SnapshotStateList$Companion$CREATOR$1`.a(
                first as Parcel,
                second as ClassLoader,
                p0 as Int?
            )
            11 -> return FontFamilyResolverImpl.a(
                first as FontFamilyResolverImpl,
                second as TypefaceRequest,
                p0 as ValueCallback
            )
            12 -> return TypefaceRequestCache.a(
                first as TypefaceRequestCache,
                second as TypefaceRequest,
                p0 as TypefaceResult
            )
            13 -> return EditProcessor.a(
                first as EditCommand,
                second as EditProcessor,
                p0 as EditCommand
            )
            14 -> {
                // Registers the callback record with the back handler as soon as the effect
                // starts; the returned handle, tagged 0, holds both the handler and the registered
                // record.
                val target = first as NavigationBackHandler
                val callback = second as TransitionStateRecord
                val scope = p0 as DisposableEffectScope
                target.addCallback(callback)
                return DisposableHandle(0, target, callback)
            }
            // Performs the same registration as kind 14 for a ReceiverRecord, tagged 1 instead.
            15 -> {
                val target = first as NavigationBackHandler
                val callback = second as ReceiverRecord
                val scope = p0 as DisposableEffectScope
                target.addCallback(callback)
                return DisposableHandle(1, target, callback)
            }
            // Each DAO branch casts p0 to ContinuationHolder and returns the runner's result
            // unchanged.
            16 -> return ClassCheckDao_Impl.runUpsertExchangeRule(
                first as ClassCheckDao_Impl,
                second as RewardExchangeRuleEntity,
                p0 as ContinuationHolder
            )
            17 -> return ClassCheckDao_Impl.runInsertRewardExchange(
                first as ClassCheckDao_Impl,
                second as RewardExchangeEntity,
                p0 as ContinuationHolder
            )
            18 -> return ClassCheckDao_Impl.runUpsertRecordStudentNote(
                first as ClassCheckDao_Impl,
                second as RecordStudentNoteEntity,
                p0 as ContinuationHolder
            )
            19 -> return ClassCheckDao_Impl.runUpsertMarkSettings(
                first as ClassCheckDao_Impl,
                second as MarkSettingsEntity,
                p0 as ContinuationHolder
            )
            // Unlike its neighbours, this runner takes a String and a list rather than the DAO
            // instance and an entity.
            20 -> return ClassCheckDao_Impl.runDeleteClassrooms(
                first as String,
                second as List<*>,
                p0 as ContinuationHolder
            )
            21 -> return ClassCheckDao_Impl.runUpsertState(
                first as ClassCheckDao_Impl,
                second as StudentCheckStateEntity,
                p0 as ContinuationHolder
            )
            22 -> return ClassCheckDao_Impl.runInsertRedemptionBatch(
                first as ClassCheckDao_Impl,
                second as RewardRedemptionBatchEntity,
                p0 as ContinuationHolder
            )
            23 -> return ClassCheckDao_Impl.runUpsertRecordUiSettings(
                first as ClassCheckDao_Impl,
                second as RecordUiSettingsEntity,
                p0 as ContinuationHolder
            )
            24 -> {
                val context = first as Context
                val timeTickCount = second as MutableState<Int>
                val scope = p0 as DisposableEffectScope
                // Each effect start creates one new receiver, built with the timeTickCount state,
                // and registers it for date, clock and time zone change broadcasts.
                val receiver = TimeTickReceiver(timeTickCount)
                val filter = IntentFilter().apply {
                    addAction(Intent.ACTION_DATE_CHANGED)
                    addAction(Intent.ACTION_TIME_CHANGED)
                    addAction(Intent.ACTION_TIMEZONE_CHANGED)
                }
                // API 33 and later accept the not-exported flag directly. Older versions instead
                // guard delivery with a package-scoped permission passed as broadcastPermission,
                // so only senders holding it reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(receiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    // For package name com.example.app the permission is
                    // com.example.app.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION; the result of
                    // o2.a_2.k is compared against PERMISSION_GRANTED.
                    val permission = "${context.applicationContext.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                    val hasPermission = o2.a_2.k(context, permission) == PackageManager.PERMISSION_GRANTED
                    if (!hasPermission) {
                        // From Android Q on, the permission may also be declared under the op package name
                        val fallbackPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            "${context.opPackageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                        } else {
                            null
                        }
                        // Below Q, fallbackPermission is null, so a missing primary permission
                        // goes straight to the exception.
                        if (fallbackPermission != null &&
                            o2.a_2.k(context, fallbackPermission) == PackageManager.PERMISSION_GRANTED
                        ) {
                            context.registerReceiver(receiver, filter, fallbackPermission, null)
                        } else {
                            // Throws instead of registering without a permission; the message
                            // names the fallback permission when one was checked, otherwise the
                            // primary one.
                            throw RuntimeException(
                                "Permission ${fallbackPermission ?: permission} is required by your application to receive broadcasts, " +
                                    "please add it to your manifest"
                            )
                        }
                    } else {
                        context.registerReceiver(receiver, filter, permission, null)
                    }
                }
                // Tag 2 marks the handle as a receiver registration that holds the context it was
                // registered on.
                return DisposableHandle(2, context, receiver)
            }
            25 -> {
                val title = first as String?
                val count = second as Int?
                val receiver = p0 as SemanticsPropertyReceiver
                // The description is the title followed by text that a_2.m builds from the count
                // and a separator; a null count adds nothing, leaving just the title.
                SemanticsPropertiesKt.setContentDescription(
                    receiver,
                    title + (count?.let { androidx.compose.animation.a_2.m(it, "\uff0c") } ?: "")
                )
                return y1.w.a
            }
            26 -> {
                val selectedKey = first as ValueCallback
                val selectedBackground = second as String
                val scope = p0 as LazyListScope
                // Five preset pairs, each a display label and a key such as "soft".
                val presets = ListFactory.of(
                    arrayOf(
                        IndexFlag("柔和", "soft"),
                        IndexFlag("荧光", "bright"),
                        IndexFlag("画室", "studio"),
                        IndexFlag("海风", "ocean"),
                        IndexFlag("糖果", "candy")
                    )
                )
                // No key is supplied, so items are identified by their position. The content type
                // comes from IndexedListAccessor over the presets with 0, and each row is built by
                // RewardListItemContent with the selectedKey callback and selectedBackground.
                scope.items(
                    count = presets.size,
                    key = null,
                    contentType = IndexedListAccessor(presets, 0),
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        802480018,
                        true,
                        RewardListItemContent(presets, selectedKey, selectedBackground, 0)
                    )
                )
                return y1.w.a
            }
            27 -> {
                val student = first as StudentEntity
                val selectedStudentIds = second as MutableState<Set<String>>
                val checked = p0 as Boolean
                // A checked box adds student.id through SetUtils.withItem, and an unchecked one
                // removes it through withoutItem. Either result is assigned back to value, which
                // is how readers of the state see the change.
                selectedStudentIds.value = if (checked) {
                    SetUtils.withItem(selectedStudentIds.value, student.id)
                } else {
                    SetUtils.withoutItem(selectedStudentIds.value, student.id)
                }
                return y1.w.a
            }
            28 -> {
                // p0 is a nullable Long candidate id; the state, the classroom id and the
                // candidate are handed to ClassCheckAppKt.updateSelection.
                val classroomId = first as String
                val state = second as MutableState<String?>
                val candidateId = p0 as Long?
                ClassCheckAppKt.updateSelection(state, classroomId, candidateId)
                return y1.w.a
            }
            else -> {
                val classrooms = first as List<*>
                val listOptionMouseEnterReporter = second as ValueCallback
                val scope = p0 as LazyListScope
                // Item keys come from MultiCaseFunction(27) applied through IndexedItemLambda over
                // the classrooms, unlike kind 26, which relies on positions. The content type uses
                // the same accessor class with 1.
                val key = MultiCaseFunction(27)
                scope.items(
                    count = classrooms.size,
                    key = IndexedItemLambda(key, classrooms, 3),
                    contentType = IndexedListAccessor(classrooms, 1),
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        802480018,
                        true,
                        LazyItemContent(classrooms, listOptionMouseEnterReporter, 0)
                    )
                )
                return y1.w.a
            }
        }
    }
}
