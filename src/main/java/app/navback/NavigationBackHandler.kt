/*
 * Registers and removes a CallbackHolder on whichever back dispatcher was supplied, preferring
 * navigationDispatcher when both exist; init requires one to be non-null, so the error branches
 * cannot be reached.
 */
package app.navback

import a1.c_2
import b.v
import b.z

class NavigationBackHandler internal constructor(
    val navigationDispatcher: c_2?,
    val onBackPressedDispatcher: z?,
) {
    fun addCallback(callback: CallbackHolder) {
          if (navigationDispatcher != null) {

            val handler = callback.eventHandler
            c_2.a(navigationDispatcher, handler)
            return
        }
        if (onBackPressedDispatcher != null) {
            val handler = callback.onBackPressedCallback
            val bridge = v(null, handler)

            // The dispatcher path wraps the callback's onBackPressedCallback with a bridge into a
            // navigation event handler before registering it.
            val onBackPressedCallback = handler.`createNavigationEventHandler$activity`(bridge)

            c_2.a(onBackPressedDispatcher.b, onBackPressedCallback)
        } else {
            error("Unreachable")
        }
    }

    /**
     * Uses the same dispatcher preference as addCallback, undoing the registration on the matching
     * handler object.
     */
    fun removeCallback(callback: CallbackHolder) {
        if (navigationDispatcher != null) {
            val handler = callback.eventHandler
            handler.e()
            return
        }
        if (onBackPressedDispatcher != null) {
            val handler = callback.onBackPressedCallback
            handler.remove()
        } else {
            error("Unreachable")
        }
    }

    init {
        require(navigationDispatcher != null || onBackPressedDispatcher != null) {
            "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
        }
    }
}
