/*
 * Bundles four unrelated callbacks behind one tag b. Tag 0 forwards to the legacy text-input
 * adapter. Tag 1 registers a keyed result callback in a shared ScopeState and replays any value
 * that arrived before registration. Tags 2 and 3 react to a picked Uri by launching a coroutine
 * that saves an avatar or runs a backup action. Both of those branches ignore a null Uri, so a
 * cancelled pick changes no state.
 */
package androidx.compose.foundation.text.input.internal

import android.content.Context
import android.net.Uri
import androidx.compose.animation.core.q
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.b0
import androidx.room.o0_2
import app.lifecycle.ClassActionCoroutine
import app.ui2.ClassroomAvatarSaver
import registry.ScopeState
import registry.StateHolder
import result.ResultHolder
import result.ResultWrapper
import cloud.renrira.classcheck.data.ClassCheckBackup
import cloud.renrira.classcheck.data.ClassCheckRepository
import session.PendingBundleValue
import session.SessionEntry
import session.SessionHolder
import sequences.GeneratedIntSequence
import sequences.SequenceWrapper
import coroutines.CoroutineBuilders
import coroutines.CoroutineScope
import java.util.NoSuchElementException

class a_2(
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val g: Any?,
    val b: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (b) {
            // Tag 0 returns the adapter helper's result directly, while the other tags build their
            // own return values.
            0 -> return AndroidLegacyPlatformTextInputServiceAdapter.a(
                c as TextFieldValue,
                d as AndroidLegacyPlatformTextInputServiceAdapter,
                e as ImeOptions,
                f as (Any?) -> Any?,
                g as (Any?) -> Any?,
                o as LegacyTextInputMethodRequest,
            )
            // Runs as a disposable-effect body. It makes sure the key has an integer index,
            // installs the callback and resolver for the key, delivers any waiting values, and
            // returns a ResultWrapper around the updated holder.
            1 -> {
                val holder = c as ResultHolder
                val scopeState = d as ScopeState
                val key = e as String
                val resolver = f as o0_2
                val callbackState = g as State<*>
                val scope = o as DisposableEffectScope
                val stateHolder = StateHolder(callbackState)
                // The callback is read from this state at each delivery rather than captured once,
                // so each delivery uses whatever value the state holds at that moment.
                val latestCallback = stateHolder.state
                val bundle = scopeState.bundle
                val indexToKey = scopeState.indexToKey
                val pendingValues = scopeState.pendingValues
                val keyToIndex = scopeState.keyToIndex
                // Only a key without an index gets a new one, so registering the same key again
                // keeps the index it already has.
                if (keyToIndex[key] == null) {
                    // Give the key the first generated index that is not yet taken.
                    val provider = q(21)
                    val sequence = GeneratedIntSequence(0, provider, b0(1, provider))
                    val iterator = SequenceWrapper(sequence).iterator()
                    var number: Number
                    do {
                        if (!iterator.hasNext()) {
                            // This is reached only when the sequence ends and every value it
                            // produced is already a key of indexToKey.
                            throw NoSuchElementException(
                                "Sequence contains no element matching the predicate."
                            )
                        }
                        number = iterator.next() as Number
                    } while (indexToKey.containsKey(number.toInt()))
                    val intValue = number.toInt()
                    // Both maps are written together, so looking up by index and looking up by key
                    // each find the new pair.
                    indexToKey[intValue] = key
                    keyToIndex[key] = intValue
                }
                // Writing to holders replaces any earlier entry for the same key, so only the
                // latest callback and resolver are kept for it.
                scopeState.holders[key] = SessionEntry(stateHolder, resolver)
                // A value queued before this registration is removed before it is delivered, so a
                // later registration for the same key does not receive it again.
                if (pendingValues.containsKey(key)) {
                    val pendingValue = pendingValues[key]
                    pendingValues.remove(key)
                    (latestCallback.value as (Any?) -> Any?).invoke(pendingValue)
                }
                // The bundle can also hold a PendingBundleValue saved under this key. It is
                // removed from the bundle first, then passed through resolver.O with its source
                // and index, and the result goes to the callback.
                val pendingResult = o0_2.B(
                    bundle,
                    key,
                    PendingBundleValue::class.java,
                ) as PendingBundleValue?
                if (pendingResult != null) {
                    bundle.remove(key)
                    val index = pendingResult.index
                    val uri = resolver.O(pendingResult.source, index)
                    (latestCallback.value as (Any?) -> Any?).invoke(uri)
                }
                // The holder now refers to this scope state, key and resolver, and the returned
                // wrapper carries the holder.
                holder.result = SessionHolder(scopeState, key, resolver)
                return ResultWrapper(holder, 0)
            }
            2 -> {
                val coroutineScope = c as CoroutineScope
                val requestCounter = d as MutableState<*>
                val context = e as Context
                val resultState = f as MutableState<Any?>
                val repository = g as ClassCheckRepository
                val uri = o as Uri?
                if (uri != null) {
                    // Each picked Uri increments the counter, for example from 3 to 4. The
                    // launched ClassroomAvatarSaver gets both the number 4 and requestCounter
                    // itself.
                    val i = (requestCounter.value as Number).toInt() + 1
                    (requestCounter as MutableState<Any?>).value = i
                    CoroutineBuilders.launch(
                        coroutineScope,
                        null,
                        null,
                        ClassroomAvatarSaver(context, uri, i, resultState, requestCounter, repository, null),
                        3,
                    )
                }
                // Tags 2 and 3 return Unit whether or not a coroutine was launched.
                return Unit
            }
            else -> {
                val coroutineScope = c as CoroutineScope
                val inProgress = d as MutableState<Any?>
                val backup = e as ClassCheckBackup
                val context = f as Context
                val resultState = g as MutableState<Any?>
                val uri = o as Uri?
                if (uri != null && !(inProgress.value as Boolean)) {
                    inProgress.value = true
                    CoroutineBuilders.launch(
                        coroutineScope,
                        null,
                        null,
                        ClassActionCoroutine(backup, context, uri, resultState, inProgress, null, 3),
                        3,
                    )
                }
                return Unit
            }
        }
    }
}
