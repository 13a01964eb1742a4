/*
 * Drives a two-step resumable state machine: the first resume calls block with receiver and this
 * object as continuation, the second returns the resumed result, and any later resume throws.
 */
package app.coroutine

import c2.c_2
import e2.h_2
import m2.e_2

internal class RunBlockCoroutine(
    completion: c_2?,
    val receiver: c_2?,
    val block: e_2
) : h_2(completion) {

    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
              label = 1
              a.a_2.i0(result)
               return block.invoke(receiver,this)
            }

            1 -> {
                label = 2
                a.a_2.i0(result)
              return result
            }

            else -> error("This coroutine had already completed")
        }
    }
}
