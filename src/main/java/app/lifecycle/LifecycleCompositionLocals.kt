/*
 * Supplies a lifecycle-owner composition local. It reuses the Compose UI platform's local when
 * reflection finds it, and otherwise creates a static local whose default throws when nothing
 * provides a value.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleCompositionLocals {
    // Reuses the platform's LocalLifecycleOwner when it can be found and is not deprecated.
    val LocalLifecycleOwner = lookupLocalLifecycleOwner() ?: staticCompositionLocalOf<LifecycleOwner> { error("LocalLifecycleOwner not present") }

    @Suppress("UNCHECKED_CAST")
    private fun lookupLocalLifecycleOwner(): ProvidableCompositionLocal<LifecycleOwner>? {
        // Any failure, such as a null class loader, a missing class or method, or a failed call,
        // ends as null through getOrNull.
        val lookupResult = runCatching {
            val compositionLocalsClass = LifecycleOwner::class.java.classLoader!!
                .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val getter = compositionLocalsClass.getMethod("getLocalLifecycleOwner")
            if (getter.annotations.any { it is Deprecated }) {
                null
            } else {
                // The getter is static, so it is invoked with a null receiver.
                getter.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>
            }
        }
        return lookupResult.getOrNull()
    }
}
