// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.db

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import cloud.renrira.classcheck.data.CheckRecordEntity
import cloud.renrira.classcheck.data.StudentSummary
import app.ui2.RecordSettingsViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * caseIndex picks the single body that invokeSuspend runs for this instance. Cases 0 to 2 were
 * Room's lambda bodies (runBlockingUninterruptible, raw connection access) and are not built here.
 */
internal class MultiStepSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

  val caseIndex: Int
  val capturedArg: Any?
  var argument: Any? = null

  constructor(argument: Any?, capturedArg: Any?, completion: Continuation<*>?, caseIndex: Int) : super(2, completion as Continuation<Any?>?) {
    this.caseIndex = caseIndex
    this.argument = argument
    this.capturedArg = capturedArg
  }

  /**
   * Cases 3 and up reuse the constructor's argument and ignore value.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return when (caseIndex) {
      3 -> MultiStepSuspendLambda(argument, capturedArg, completion, 3)
      4 -> MultiStepSuspendLambda(argument, capturedArg, completion, 4)
      5 -> MultiStepSuspendLambda(argument, capturedArg, completion, 5)
      else -> MultiStepSuspendLambda(argument, capturedArg, completion, 6)
    }
  }

  /**
   * Each call builds a fresh instance through create, so argument is never shared between calls.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation<*>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))


  public override fun invokeSuspend(result: Result<Any?>): Any? {
    result.getOrThrow()
    when (caseIndex) {
      3 -> {
        // No toast is shown when message is null.
        val msg = (this.argument as RecordSettingsViewModel).message.value as String?
        if (msg != null) Toast.makeText(this.capturedArg as Context, msg, Toast.LENGTH_LONG).show()
        return Unit
      }
      // A null entity sets the mood state to null.
      4 -> {
        (this.capturedArg as MutableState<String?>).value = (argument as CheckRecordEntity?)?.mood
        return Unit
      }
      5 -> {
        // A null stream is an error. use closes the reader after the whole file is read as text.
        val inputStream = (argument as Context).contentResolver.openInputStream(this.capturedArg as Uri)
          ?: throw IllegalStateException("无法读取备份文件")
        return inputStream.bufferedReader().use { it.readText() }
      }
      else -> {
        val students = this.argument as List<StudentSummary>
        val bindingSelectedId = this.capturedArg as MutableState<String?>
        // Keep the current selection only if it is still in the list. Otherwise pick the first, or
        // null when the list is empty.
        if (students.none { it.id == bindingSelectedId.value }) {
          bindingSelectedId.value = students.firstOrNull()?.id
        }
        return Unit
      }
    }
  }


}
