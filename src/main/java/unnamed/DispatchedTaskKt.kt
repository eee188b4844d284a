/*
 * Routes a DispatchedTask to its continuation according to a resume mode. dispatch sends the task
 * through the delegate's dispatcher when one is needed, and runs it in the thread's event loop
 * when not. Otherwise it resumes the task directly. resume builds a Result from the task state
 * and, when undispatched, swaps in the coroutine's thread context around resumeWith.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> DispatchedTask<T>.dispatch(mode: Int) {
    val delegate = this.delegate
    // mode 4 resumes in place without going through the dispatcher
    val undispatched = mode == 4
    // The dispatcher path is taken only when the delegate is a DispatchedContinuation and both
    // modes agree on cancellability; e.g. modes 1 and 2 agree, while 1 and 0 do not.
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode() == resumeMode.isCancellableMode()) {
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (DispatcherUtils.isDispatchNeeded(dispatcher, context)) {
            DispatcherUtils.dispatch(dispatcher, context, this)
        } else {
            resumeInEventLoop(this)
        }
    } else {
        resume(delegate, undispatched)
    }
}

internal fun <T> DispatchedTask<T>.resume(delegate: Continuation<T>, undispatched: Boolean) {
    val state = takeState()
    val exception = exceptionalResult(state)
    // A non-null exceptionalResult turns the result into a failure; otherwise successfulResult
    // supplies the value from the same state.
    val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(successfulResult(state))
    if (undispatched) {
        delegate as DispatchedContinuation<T>
        val continuation = delegate.continuation
        val countOrElement = delegate.countOrElement
        val context = continuation.context
        val statePrepareThreadContext2 = ThreadContextUtils.updateThreadContext(context, countOrElement)
        val ensureActive = if (statePrepareThreadContext2 === ThreadContextUtils.NO_THREAD_ELEMENTS) {
            null
        } else {
            CoroutineContextUtils.prepareThreadContext(continuation, context, statePrepareThreadContext2)
        }
        try {
            delegate.continuation.resumeWith(result)
        } finally {
            // The context is restored when no prepared context exists or it reports shouldRestore.
            // Because this runs in finally, it also happens when resumeWith throws.
            if (ensureActive == null || ensureActive.shouldRestore()) {
                ThreadContextUtils.restoreThreadContext(context, statePrepareThreadContext2)
            }
        }
    } else {
        delegate.resumeWith(result)
    }
}

private fun <T> resumeInEventLoop(task: DispatchedTask<T>) {
    val currentEventLoop = ThreadLocalEventLoop.currentEventLoop()
    // When the unconfined queue is empty the task is queued on the event loop. Otherwise it runs
    // here and then drains unconfined events until processUnconfinedEvent returns false.
    if (currentEventLoop.isUnconfinedQueueEmpty) {
        currentEventLoop.dispatchUnconfined(task)
    } else {
        // The use count is raised before running and lowered in finally, so it stays balanced even
        // when the task throws.
        currentEventLoop.incrementUseCount(true)
        try {
            task.resume(task.delegate, true)
            do {
            } while (currentEventLoop.processUnconfinedEvent())
        } catch (e: Throwable) {
            task.handleFatalException(e)
        } finally {
            currentEventLoop.decrementUseCount(true)
        }
    }
}

/**
 * Modes 1 and 2 count as cancellable, and only mode 2 counts as atomic.
 */
fun Int.isCancellableMode(): Boolean {
    return this == 1 || this == 2
}

fun Int.isAtomicMode(): Boolean {
    return this == 2
}
