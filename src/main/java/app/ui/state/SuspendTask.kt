// SuspendLambda and NO_VALUE are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.ui.state

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.room.RoomDatabase
import app.ui2.AvatarLoader
import app.nav.setFlag
import cloud.renrira.classcheck.data.ClassCheckBackup
import cloud.renrira.classcheck.data.ClassCheckDatabase_Impl
import cloud.renrira.classcheck.data.ClassCheckRepository
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import roomsupport.databaseCoroutineContext

// Several coroutine bodies merged into one class; caseIndex selects the body that runs.
class SuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    @JvmField
    val caseIndex: Int

    /**
     * firstArg, scope and sometimes secondArg are also used to hold values across a suspension, so
     * what a field holds depends on caseIndex and label.
     */
    @JvmField
    var firstArg: Any? = null

    @JvmField
    val secondArg: Any?

    @JvmField
    val thirdArg: Any?

    @JvmField
    var scope: Any? = null

    /**
     * Body 3 takes its CoroutineScope from create(); scope stays null until then.
     */
    constructor(
        lifecycle: androidx.lifecycle.q,
        state: androidx.lifecycle.p_2,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        caseIndex = 3
        firstArg = lifecycle
        secondArg = state
        thirdArg = block
    }

    /**
     * Body 2 starts with firstArg and scope null. invokeSuspend fills them with the block and the
     * mutex while the lock is awaited.
     */
    constructor(
        mutex: Mutex,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        caseIndex = 2
        secondArg = mutex
        thirdArg = block
    }

    constructor(
        first: Any?,
        second: Any?,
        third: Serializable?,
        completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        firstArg = first
        secondArg = second
        thirdArg = third
    }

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
     * Body 6 leaves firstArg null until loading begins, when it holds the ProduceStateScope.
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
        // Each call starts a fresh copy from create(), so this instance keeps its captured
        // arguments and can be invoked again.
        val task = create(p1, p2 as Continuation<*>) as SuspendTask
        return when (this.caseIndex) {
            // Body 5 never returns normally once collection starts, so this case always reports
            // suspension unless the body throws.
            5 -> {
                task.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }

            else -> {
                task.invokeSuspend(Result.success(Unit))
            }
        }
    }

    /**
     * For bodies 0 and 3 to 6, the call's value becomes the new task's scope. Bodies 1, 7 and 8
     * keep the captured scope, and body 2 ignores the value.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (this.caseIndex) {
            0 -> {
                val task = SuspendTask(this.firstArg, this.secondArg, this.thirdArg as Float?, continuation, 0)
                task.scope = value
                return task
            }

            1 -> {
                return SuspendTask(this.scope, this.firstArg, this.secondArg, this.thirdArg, continuation, 1)
            }

            2 -> {
                return SuspendTask(this.secondArg as Mutex, this.thirdArg as Function2<Any?, Any?, Any?>, continuation)
            }

            3 -> {
                val task =
                    SuspendTask(
                        this.firstArg as androidx.lifecycle.q,
                        this.secondArg as androidx.lifecycle.p_2,
                        this.thirdArg as Function2<Any?, Any?, Any?>,
                        continuation,
                    )
                task.scope = value
                return task
            }

            4 -> {
                val task = SuspendTask(this.firstArg, this.secondArg, this.thirdArg as Serializable?, continuation, 4)
                task.scope = value
                return task
            }

            5 -> {
                val task = SuspendTask(this.firstArg, this.secondArg, this.thirdArg as Serializable?, continuation, 5)
                task.scope = value
                return task
            }

            6 -> {
                val task = SuspendTask(this.secondArg as String?, this.thirdArg as Context, continuation)
                task.scope = value
                return task
            }

            7 -> {
                return SuspendTask(this.scope, this.firstArg, this.secondArg, this.thirdArg, continuation, 7)
            }

            else -> {
                return SuspendTask(this.scope, this.firstArg, this.secondArg, this.thirdArg, continuation, 8)
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (this.caseIndex) {
            0 -> {
                // Body 0 handles one SharingCommand from body 1's collectLatest, so a newer
                // command cancels this run.
                val collector = this.secondArg as MutableSharedFlow<Any?>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val action = this.scope as SharingCommand
                        when (action.ordinal) {
                            // The first enum constant starts sharing by collecting the upstream
                            // into the shared flow until cancelled.
                            0 -> {
                                this.label = 1
                                val flow = this.firstArg as Flow<Any?>
                                if ((suspend { flow.collect(collector) })
                                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                                ) {
                                    return COROUTINE_SUSPENDED
                                }
                            }

                            // Stopping needs no work here, because collectLatest has already
                            // cancelled the collection started for the previous command.
                            1 -> {
                                Unit
                            }

                            2 -> {
                                val value: Any? = this.thirdArg as Float?
                                if (value === NO_VALUE) {
                                    collector.resetReplayCache()
                                    throw NullPointerException()
                                }
                                collector.tryEmit(value)
                            }

                            else -> {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            1 -> {
                val upstream = this.firstArg as Flow<Any?>
                val collector = this.secondArg as MutableSharedFlow<Any?>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val started = this.scope as SharingStarted
                        // Eagerly collects at once. Lazily waits for the first subscriber and then
                        // collects without ever stopping. Any other strategy is driven by its
                        // command flow.
                        if (started === SharingStarted.Eagerly) {
                            this.label = 1
                            if ((suspend { upstream.collect(collector) })
                                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        if (started !== SharingStarted.Lazily) {
                            // distinctUntilChanged keeps a repeated command from cancelling and
                            // restarting the running collection.
                            val commands = started.command(collector.subscriptionCount).distinctUntilChanged()
                            val action = SuspendTask(upstream, collector, this.thirdArg as Float?, null, 0)
                            this.label = 4
                            if ((suspend { commands.collectLatest(action as suspend (SharingCommand) -> Unit) })
                                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                            ) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        }
                        // first { it > 0 } suspends until the shared flow has a subscriber. The
                        // code after the when then starts the collection under label 3.
                        val subscriptionCount = collector.subscriptionCount
                        this.label = 2
                        if ((suspend { subscriptionCount.first { it > 0 } })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    2 -> {
                        result.getOrThrow()
                    }

                    3, 4 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                this.label = 3
                if ((suspend { upstream.collect(collector) })
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Body 2 holds the mutex for the whole block and releases it on every exit: normal
            // return, a failure before suspending, and a failure or result delivered on resume.
            2 -> {
                val mutex: Mutex
                val block: Any?
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val lockTarget = this.secondArg as Mutex
                        block = this.thirdArg
                        // The mutex and block are saved in fields because locals do not survive
                        // the suspension in lock().
                        this.scope = lockTarget
                        this.firstArg = block
                        this.label = 1
                        if ((suspend { lockTarget.lock(null) })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                        mutex = lockTarget
                    }

                    1 -> {
                        block = this.firstArg
                        mutex = this.scope as Mutex
                        result.getOrThrow()
                    }

                    2 -> {
                        mutex = this.scope as Mutex
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            mutex.unlock(null)
                            throw e
                        }
                        mutex.unlock(null)
                        return Unit
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                val outcome =
                    try {
                        val body = androidx.lifecycle.d0_2(block, null, 0)
                        this.scope = mutex
                        // The block field is cleared before running, so the task does not keep the
                        // block reference while it runs; only the mutex is needed afterwards.
                        this.firstArg = null
                        this.label = 2
                        (suspend { coroutineScope(body as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this)
                    } catch (e: Throwable) {
                        mutex.unlock(null)
                        throw e
                    }
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                mutex.unlock(null)
                return Unit
            }

            3 -> {
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        val launchScope = this.scope as CoroutineScope
                        val lifecycle = this.firstArg as androidx.lifecycle.q
                        val state = this.secondArg as androidx.lifecycle.p_2
                        val block = this.thirdArg as Function2<Any?, Any?, Any?>
                        // The body is run on Dispatchers.Main.immediate, which does not redispatch
                        // when the caller is already on the main thread.
                        val body = androidx.lifecycle.f0_2(lifecycle, state, launchScope, block, null)
                        this.label = 1
                        if ((suspend { withContext(Dispatchers.Main.immediate, body as suspend CoroutineScope.() -> Any?) })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                return Unit
            }

            4 -> {
                val continuation: Continuation<Any?>
                val value: Any?
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // The scope's interceptor is required, and !! throws if the context has
                        // none. It is reused so the transaction runs on the same dispatcher.
                        val dispatcher = (this.scope as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                        val database = this.firstArg as RoomDatabase
                        val context = dispatcher + androidx.room.u0_2(dispatcher)
                        val transactionContext =
                            context + database.suspendingTransactionContext.asContextElement(context)
                        continuation = this.secondArg as CancellableContinuation<Any?>
                        val block = this.thirdArg as androidx.lifecycle.d0_2
                        // The waiting continuation is kept in scope across the suspension and is
                        // resumed with the block's result.
                        this.scope = continuation
                        this.label = 1
                        value =
                            (suspend { withContext(transactionContext, block as suspend CoroutineScope.() -> Any?) })
                                .startCoroutineUninterceptedOrReturn(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
                        continuation = this.scope as Continuation<Any?>
                        value = result.getOrThrow()
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Only a successful result is passed on. If the block throws, the exception leaves
                // invokeSuspend and this continuation is not resumed here.
                continuation.resumeWith(Result.success(value))
                return Unit
            }

            5 -> {
                val tableIds = this.secondArg as IntArray
                val tracker = this.firstArg as androidx.room.j1_2
                val collector: FlowCollector<Any?>
                var context: Any? = null
                var syncTriggers = false
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        collector = this.scope as FlowCollector<Any?>
                        // Triggers are synced only when tracker.h.a(tableIds) returns true.
                        // Otherwise the body goes straight to collecting versions.
                        if (tracker.h.a(tableIds)) {
                            val database: ClassCheckDatabase_Impl = tracker.a_3
                            this.scope = collector
                            this.label = 1
                            context =
                                (suspend { databaseCoroutineContext(database, false) })
                                    .startCoroutineUninterceptedOrReturn(this)
                            if (context === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            syncTriggers = true
                        }
                    }

                    1 -> {
                        collector = this.scope as FlowCollector<Any?>
                        context = result.getOrThrow()
                        syncTriggers = true
                    }

                    2 -> {
                        collector = this.scope as FlowCollector<Any?>
                        result.getOrThrow()
                    }

                    // Resuming here means the version collection ended. That is not expected, so
                    // it throws, and tracker.h.b(tableIds) runs on the way out.
                    3 -> {
                        try {
                            result.getOrThrow()
                            throw KotlinNothingValueException()
                        } catch (e: Throwable) {
                            tracker.h.b(tableIds)
                            throw e
                        }
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Trigger sync runs inside the database coroutine context obtained above, before
                // any table versions are collected.
                if (syncTriggers) {
                    val transactionContext = context as CoroutineContext
                    val sync = androidx.room.a1_2(tracker, null, 0)
                    this.scope = collector
                    this.label = 2
                    if ((suspend { withContext(transactionContext, sync as suspend CoroutineScope.() -> Any?) })
                            .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                }
                try {
                    val currentVersions = kotlin.jvm.internal.g0_2()
                    val versions = tracker.i
                    val tableNames = this.thirdArg as Array<String>
                    val versionCollector = androidx.room.c1_2(currentVersions, collector, tableNames, tableIds)
                    this.scope = null
                    this.label = 3
                    // Collecting the table versions never completes normally.
                    (suspend { versions.j(versionCollector) }).startCoroutineUninterceptedOrReturn(this)
                    return COROUTINE_SUSPENDED
                } catch (e: Throwable) {
                    tracker.h.b(tableIds)
                    throw e
                }
            }

            6 -> {
                val producer: ProduceStateScope<Bitmap?>
                var bitmap: Bitmap? = null
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        producer = this.scope as ProduceStateScope<Bitmap?>
                        val path = this.secondArg as String?
                        if (path != null) {
                            val context = this.thirdArg as Context
                            this.scope = null
                            this.firstArg = producer
                            this.label = 1
                            val loaded =
                                (
                                    suspend {
                                        // The bitmap is loaded on Dispatchers.IO, then the state
                                        // is written after the withContext call returns.
                                        withContext(
                                            Dispatchers.IO,
                                            AvatarLoader(path, context, null, 0) as suspend CoroutineScope.() -> Bitmap?,
                                        )
                                    }
                                ).startCoroutineUninterceptedOrReturn(this)
                            if (loaded === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            bitmap = loaded as Bitmap?
                        }
                    }

                    1 -> {
                        producer = this.firstArg as ProduceStateScope<Bitmap?>
                        bitmap = result.getOrThrow() as Bitmap?
                    }

                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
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
                        // The when above only checks the label. This branch starts the restore on
                        // a fresh run, and on resume it takes the restore's result instead.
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
                        status.value = "\u5907\u4efd\u5df2\u6062\u590d"
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        val message = e.message
                        // A failure with no message falls back to a fixed status text.
                        status.value = "\u6062\u590d\u5931\u8d25\uff1a" + (message ?: "\u5907\u4efd\u6587\u4ef6\u65e0\u6548")
                    }
                } catch (e: Throwable) {
                    // The busy flag is cleared on every exit, whether by success, a reported
                    // failure or a rethrown throwable.
                    setFlag(busy, false)
                    throw e
                }
                setFlag(busy, false)
                return Unit
            }

            else -> {
                val loading = this.firstArg as MutableState<Boolean>
                when (this.label) {
                    0 -> {
                        result.getOrThrow()
                        // The loading flag is set before the query. Its reset is left to the
                        // collector, which also receives the flag.
                        loading.value = true
                        val students =
                            (this.scope as ClassCheckRepository)
                                .studentsForClassroom((this.secondArg as MutableState<String>).value)
                        val target = this.thirdArg as MutableState<Any?>
                        val collector = StateCollector(4, target, loading)
                        this.label = 1
                        // Collection continues until the flow completes or this coroutine is
                        // cancelled.
                        if ((suspend { students.collect(collector) })
                                .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> {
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
