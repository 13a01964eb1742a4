// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui.state

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.ui2.AvatarLoader
import app.ui2.setFlag
import cloud.renrira.classcheck.data.ClassCheckBackup
import cloud.renrira.classcheck.data.ClassCheckRepository
import cloud.renrira.classcheck.data.restoreJson
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Several coroutine bodies merged into one class; caseIndex selects the body that runs. Bodies 0 to
// 5 were library lambda bodies (shareIn, Mutex.withLock, repeatOnLifecycle, Room's withTransaction
// and invalidation flow) and are not built here.
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Marks where a body resumes: 0 on first entry and 1 after its single suspension. Any other
     * value makes the running body throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction. The path and context constructor always sets it to 6. create maps
     * every index other than 6 and 7 to 8, and invokeSuspend runs body 8 for any index other than
     * 6 or 7.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Body 6 moves its producer here across the suspension, body 7 reads the JSON text from it,
     * and body 8 reads its loading flag from it.
     */
    @JvmField
    var firstArg: Any? = null

    /**
     * Holds the image path for body 6, the status text state for body 7, and the state holding the
     * classroom key for body 8.
     */
    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    var scope: Any? = null

    /**
     * The 2 passed to SuspendLambda is the arity, which matches the two-argument invoke.
     */
    constructor(
        scope: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.scope = scope
        firstArg = first
        secondArg = second
        thirdArg = third
    }

    /**
     * Builds a body-6 task. scope and firstArg stay null until create or invokeSuspend fills them.
     */
    constructor(
        path: String?,
        context: Context,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        caseIndex = 6
        secondArg = path
        thirdArg = context
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Builds a fresh task for each call, so this instance only holds the captured arguments
        // and can be invoked again. p2 must be the caller's Continuation.
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        // Starting with a success of Unit enters the label-0 path. The return is
        // COROUTINE_SUSPENDED or the body's finished result.
        return task.invokeSuspend(Result.success(Unit))
    }

    /**
     * For body 6, the call's value becomes the new task's scope. Bodies 7 and 8 keep the captured
     * scope.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (this.caseIndex) {
            6 -> {
                val task = SuspendTask(this.secondArg as String?, this.thirdArg as Context, continuation)
                // The body-6 constructor takes no scope, so the call's value is set here
                // afterwards; invokeSuspend later casts it to ProduceStateScope.
                task.scope = value
                return task
            }

            7 -> {
                // The call's value is ignored here; every captured field is copied into the new
                // task.
                return SuspendTask(this.scope, this.firstArg, this.secondArg, this.thirdArg, continuation, 7)
            }

            else -> {
                return SuspendTask(this.scope, this.firstArg, this.secondArg, this.thirdArg, continuation, 8)
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.caseIndex) {
            6 -> {
                val producer: ProduceStateScope<Bitmap?>
                var bitmap: Bitmap? = null
                when (this.label) {
                    0 -> {
                        // Rethrows when the task is started or resumed with a failure.
                        result.getOrThrow()
                        producer = this.scope as ProduceStateScope<Bitmap?>
                        val path = this.secondArg as String?
                        if (path != null) {
                            val context = this.thirdArg as Context
                            // The producer is moved into firstArg before suspending, because the
                            // label-1 path reads it from there on resume.
                            this.scope = null
                            this.firstArg = producer
                            this.label = 1
                            val loaded =
                                (
                                    suspend {
                                        withContext(Dispatchers.IO) {
                                            // The loader runs on the IO dispatcher, and its run
                                            // result is cast to Bitmap?.
                                            AvatarLoader(0, this, path, context).run() as Bitmap?
                                        }
                                    }
                                ).startCoroutineUninterceptedOrReturn(this)
                            // If loading finished without suspending, execution continues in
                            // place. Otherwise this task is resumed later with label 1.
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            bitmap = loaded as Bitmap?
                        }
                    }

                    1 -> {
                        producer = this.firstArg as ProduceStateScope<Bitmap?>
                        // A failed load rethrows here, so the producer's value is left unchanged.
                        bitmap = result.getOrThrow() as Bitmap?
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // A null path skips loading, so bitmap stays null and the produced value becomes
                // null.
                producer.value = bitmap
                return Unit
            }

            7 -> {
                val status = this.secondArg as MutableState<String>
                val busy = this.thirdArg as MutableState<Boolean>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                    }

                    1 -> {
                        Unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                try {
                    try {
                        // Label 0 starts the restore; label 1 means the restore has finished and
                        // its outcome is checked below.
                        if (this.label == 0) {
                            val backup = this.scope as ClassCheckBackup
                            val json = this.firstArg as String
                            this.label = 1
                            if ((suspend { backup.restoreJson(json) })
                                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            result.getOrThrow()
                        }
                        // Set only after restoreJson returns without throwing.
                        status.value = "\u5907\u4efd\u5df2\u6062\u590d"
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown rather than shown as a failure status; the
                        // outer catch still clears the busy flag.
                        throw e
                    } catch (e: Exception) {
                        val message = e.message
                        // Falls back to a fixed text when the exception has no message.
                        status.value = "\u6062\u590d\u5931\u8d25\uff1a" + (message ?: "\u5907\u4efd\u6587\u4ef6\u65e0\u6548")
                    }
                } catch (e: Throwable) {
                    // Together with the call below, this calls setFlag(false) on busy on every
                    // exit, whether the body returns or throws.
                    busy.setFlag(false)
                    throw e
                }
                busy.setFlag(false)
                return Unit
            }

            else -> {
                val loading = this.firstArg as MutableState<Boolean>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // loading is set to true before collection starts, and the collector sets
                        // it back to false on every emission. It therefore stays true until the
                        // first list arrives.
                        loading.value = true
                        val students =
                            (this.scope as ClassCheckRepository)
                                .studentsForClassroom((this.secondArg as MutableState<String>).value)
                        val target = this.thirdArg as MutableState<Any?>
                        val collector = FlowCollector<Any?> { target.value = it; loading.value = false }
                        this.label = 1
                        // collect returns only when the flow completes or fails. While the flow
                        // keeps emitting, the task stays suspended.
                        if ((suspend { students.collect(collector) })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        // Reached when collection ends; a failure from the flow is rethrown here.
                        result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }
        }
    }
}
