/*
 * Resumes as a two-step state machine over a base that also receives context: the first resume
 * calls block with receiver and this continuation, the second returns the result, and a third
 * resume throws.
 */
package app.coroutine

import c2.c_2
import c2.h_2
import m2.e_2

internal class SuspendLambdaCoroutine(
    completion: c_2?,
    context: h_2?,
    val block: e_2,
   val receiver: c_2?
) : e2.c_2(context, completion) {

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
