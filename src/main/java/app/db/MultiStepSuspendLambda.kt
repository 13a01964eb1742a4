/*
 * Packs seven two-argument suspend bodies into one class, picked by caseIndex: a toast of a view
 * model message, copying a record's mood into state, reading a backup file as text, blocking on a
 * launched block, running a function on a raw connection, and keeping a selected student id valid.
 * invoke builds a fresh instance through create and runs it once with Unit.
 */
package app.db

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.room.a1_2
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.StudentSummary
import app.ui2.RecordSettingsViewModel

internal class MultiStepSuspendLambda : e2.j_2, m2.e_2 {

  /**
   * Any value outside 0 to 5 runs the student selection body.
   */
  val caseIndex: Int
  val capturedArg: Any?
  var argument: Any? = null

  constructor(completion: c2.c_2?, capturedArg: m2.c_2, caseIndex: Int) : super(2, completion) {
    this.caseIndex = caseIndex
    this.capturedArg = capturedArg
  }

  constructor(argument: Any?, capturedArg: Any?, completion: c2.c_2?, caseIndex: Int) : super(2, completion) {
    this.caseIndex = caseIndex
    this.argument = argument
    this.capturedArg = capturedArg
  }

  /**
   * Case 0 form: the block is stored as capturedArg and later cast back to m2.e_2 in create and
   * invokeSuspend.
   */
  constructor(block: m2.e_2, completion: c2.c_2?) : super(2, completion) {
    this.caseIndex = 0
    this.capturedArg = block as e2.j_2
  }

  /**
   * Cases 0 to 2 take value as the new argument, while cases 3 to 6 copy this instance's argument
   * and ignore value.
   */
  override fun create(value: Any?, completion: c2.c_2): c2.c_2 {
    return when (caseIndex) {
      0 -> MultiStepSuspendLambda(capturedArg as m2.e_2, completion).also { it.argument = value }
      1 -> MultiStepSuspendLambda(completion, capturedArg as androidx.room.b0, 1).also { it.argument = value }
      2 -> MultiStepSuspendLambda(completion, capturedArg as m2.c_2, 2).also { it.argument = value }
      3 -> MultiStepSuspendLambda(argument, capturedArg, completion, 3)
      4 -> MultiStepSuspendLambda(argument, capturedArg, completion, 4)
      5 -> MultiStepSuspendLambda(argument, capturedArg, completion, 5)
      else -> MultiStepSuspendLambda(argument, capturedArg, completion, 6)
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as c2.c_2) as MultiStepSuspendLambda).invokeSuspend(Unit)


  public override fun invokeSuspend(result: Any?): Any? {
    a.a_2.i0(result)
    when (caseIndex) {
      3 -> {
        val msg = (this.argument as RecordSettingsViewModel).message.value as String?
        if (msg != null) Toast.makeText(this.capturedArg as Context, msg, Toast.LENGTH_LONG).show()
        return Unit
      }
      4 -> {
        (this.capturedArg as MutableState<String?>).value = (argument as CheckRecordEntity?)?.mood
        return Unit
      }
      5 -> {
        // A null stream from the content resolver becomes an IllegalStateException, and use closes
        // the reader once the whole text is read.
        val inputStream = (argument as Context).contentResolver.openInputStream(this.capturedArg as Uri)
          ?: throw IllegalStateException("无法读取备份文件")
        return inputStream.bufferedReader().use { it.readText() }
      }
      0 -> {
        // Starts the block on the caller's interceptor and blocks until its result is ready, retrying when interrupted
        val coroutineScope = this.argument as x2.w
        val interceptor = coroutineScope.coroutineContext.get(c2.d_2.b)!! as c2.e_2
        val deferred = x2.n_2(true)
        deferred.G(null)
        val launchBlock = androidx.room.m(deferred, capturedArg as m2.e_2, null)
        x2.y.s(x2.u0_2.b, interceptor, x2.x.UNDISPATCHED, launchBlock)
        while (true) {
          if (x2.i1_2.b.get(deferred) !is x2.w0) {
            val state = x2.i1_2.b.get(deferred)
            if (state is x2.w0) {
              throw IllegalStateException("This job has not completed yet")
            }
            // A state of type x2.q holds a throwable in a, which is rethrown instead of returned.
            if (state is x2.q) {
              throw state.a
            }
            return x2.y.A(state)
          }
          // When the state check above does not return, waits through x2.y.x on the interceptor;
          // an InterruptedException loops back so the state is checked again first.
          try {
            return x2.y.x(interceptor, a1_2(deferred, null, 1))
          } catch (e: InterruptedException) {
            // interrupted while waiting: try again
          }
        }
      }
      1 -> {
        val wrapper = this.argument as RawConnectionAccessorHolder
        val connection = (wrapper as RawConnectionAccessor).rawConnection
        return (capturedArg as androidx.room.b0).invoke(connection)
      }
      2 -> {
        val wrapper = this.argument as RawConnectionAccessorHolder
        return (capturedArg as m2.c_2).invoke((wrapper as RawConnectionAccessor).rawConnection)
      }
      else -> {
        val students = this.argument as List<StudentSummary>
        val bindingSelectedId = this.capturedArg as MutableState<String?>
        // If the selection matches no student, it moves to the first id, or to null for an empty
        // list; for example ids a and b with selection c gives a.
        if (students.none { it.id == bindingSelectedId.value }) {
          bindingSelectedId.value = students.firstOrNull()?.id
        }
        return Unit
      }
    }
  }


}
