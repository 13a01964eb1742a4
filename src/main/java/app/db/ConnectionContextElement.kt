/*
 * Holds a SubmitAction as a coroutine context element under the caller-supplied key; fold applies
 * operation to initial and this element, and the other operations delegate to shared helpers.
 */
package app.db

import c2.f_2
import c2.g_2
import c2.h_2
import m2.e_2

class ConnectionContextElement(private val key: g_2, val connectionWrapper: SubmitAction) :
  f_2 {
  override fun fold(initial: Any?, operation: e_2): Any? = operation(initial, this)

  override fun get(key: g_2): f_2? = a.a_2.M(this, key)

  override fun getKey(): g_2 = key

  override fun minusKey(key: g_2): h_2 = a.a_2.X(this, key)

  override fun plus(context: h_2): h_2 = a.a_2.Z(this, context)
}
