/*
 * Produces a value on each call to invoke, picked by the integer b fixed at construction, so one
 * class serves as many different zero-argument actions. Codes 0 to 13 forward to a library
 * function, 14 and 18 return the shared EmptyResult, and 28 and above create a fresh mutable state
 * on every call. Codes 16, 19 and 20 read a holder's field, discard it and return null; 22 and 27
 * throw at once. Codes 25 and 26 look up SQLite methods by reflection and return null when the
 * lookup fails. Instances hold no other state, so calls may repeat in any order.
 */
package androidx.compose.animation.core

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuArea_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.ripple.RippleThemeKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import base.EmptyResult
import base.LazyHolder
import collections.ListFactory
import database.MethodCacheHolder
import functions.ComposableAction
import java.lang.reflect.Method
import java.util.UUID
import locals.LocalLifecycleKey
import locals.LocalOwnerKeyHolder
import providers.LocalOwnerHolder
import randoms.RandomHolder
import randoms.RandomSource
import app.ui.StringUtils

/**
 * Zero-argument [ComposableAction] whose result is chosen by [b].
 */
class q(@JvmField val b: Int) : ComposableAction {

    /**
     * The receiver is dropped; only b is kept.
     */
    constructor(receiver: Any?, b: Int) : this(b)

    override fun invoke(): Any? {
        val type = b
        val done = EmptyResult.INSTANCE
        // Any code above 28, or a negative one, falls to the last branch.
        when (type) {
            0 -> return TransitionKt.d()
            1 -> return ReceiveContentConfigurationKt.a()
            2 -> return ContextMenuArea_androidKt.a()
            3 -> return TextContextMenuProviderKt.a()
            4 -> return TextContextMenuProviderKt.b()
            5 -> return PlatformSelectionBehaviors_androidKt.b()
            6 -> return SelectionContainerKt.b()
            7 -> return SelectionRegistrarKt.a()
            8 -> return TextSelectionColorsKt.a()
            9 -> return RippleThemeKt.a()
            10 -> return PullToRefreshKt.b()
            11 -> return CompositionErrorContextKt.a()
            12 -> return InspectionTablesKt.a()
            13 -> return SpanStyleKt.a()
            14 -> return done
            15 -> return true
            16 -> {
                // Loads the holder class; the default value itself is null.
                val local: ProvidableCompositionLocal<*> = LocalOwnerHolder.local
                return null
            }
            // Draws a new random UUID on each call rather than caching one.
            17 -> return UUID.randomUUID().toString()
            18 -> return done
            19 -> {
                val local: ProvidableCompositionLocal<*> = LocalLifecycleKey.local
                return null
            }
            20 -> {
                val local: ProvidableCompositionLocal<*> = LocalOwnerKeyHolder.local
                return null
            }
            21 -> {
                val random: RandomSource = RandomHolder.instance
                // Shifts the draw up by 65536. If nextInt uses the usual exclusive bound, a draw
                // from 0 until 2147418112 maps into 65536 through 2147483647, the largest Int, so
                // the sum cannot overflow.
                return RandomHolder.instance.generator().nextInt(2147418112) + 65536
            }
            // Throws on every call, so nothing is returned for this code; code 27 follows the same
            // pattern.
            22 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            23 -> {
                val kind = i3.h_2.i
                val typeParameters = arrayOf<i3.f_2>()
                // The same literal is checked here, handed to the builder and used as the
                // descriptor name.
                if (StringUtils.isBlank("kotlin.Unit")) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                // Rejects a kind equal to i3.h_2.f before any builder exists.
                if (kind == i3.h_2.f) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = i3.a_2("kotlin.Unit")
                // The element count is read from the builder's b list after construction, and the
                // empty typeParameters array becomes an empty list.
                return i3.g_2("kotlin.Unit", kind, builder.b.size, ListFactory.toList(typeParameters), builder)
            }
            24 -> return k3.b_2(k3.y.a)
            25 -> {
                // Hidden SQLiteDatabase.getThreadSession(), looked up reflectively.
                var method: Method? = null
                try {
                    // A declared lookup plus setAccessible is needed because the method is not
                    // public API; if either step throws, method stays null.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (e: Throwable) {
                }
                // Null when the method is absent or inaccessible on the running platform, so
                // callers must handle a null Method.
                return method
            }
            26 -> {
                // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal) on the thread session type.
                var method: Method? = null
                try {
                    // Unwraps a cached Method from MethodCacheHolder; if the holder is not a
                    // LazyHolder the cast throws, and the catch turns that into a null result.
                    val threadSession = (MethodCacheHolder.threadSessionMethod as LazyHolder).value as Method?
                    if (threadSession != null) {
                        // The class searched is the return type of that cached method, not
                        // SQLiteDatabase itself.
                        val returnType: Class<*>? = threadSession.returnType
                        if (returnType != null) {
                            // The parameter types must match exactly and in this order: int,
                            // listener, int, cancellation signal.
                            method = returnType.getDeclaredMethod(
                                "beginTransaction",
                                Integer.TYPE,
                                SQLiteTransactionListener::class.java,
                                Integer.TYPE,
                                CancellationSignal::class.java
                            )
                        }
                    }
                } catch (e: Throwable) {
                }
                // Null if the cached method is null or any lookup step throws.
                return method
            }
            27 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            // A new state object on each call, starting at false.
            28 -> return mutableStateOf(false)
            else -> return mutableStateOf<Any?>(null)
        }
    }
}
