/*
 * Collects a flow while telling apart exceptions thrown by the downstream collector, which
 * CatchCollector records, from exceptions raised upstream. collectCatching returns null on normal
 * completion and returns an upstream exception. It rethrows downstream errors and the job's own
 * cancellation. catchFlow wraps this logic in a CatchFlow.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

public suspend fun <T> Flow<T>.collectCatching(collector: ValueEmitter<T>): Throwable? {
    val errorHolder = ValueHolder6<Throwable?>()
    try {
        collect(CatchCollector(collector, errorHolder))
    } catch (e: Throwable) {
        // Error thrown by the downstream collector, if any
        val downstreamError = errorHolder.value
        return if (e isSameCause downstreamError || isJobCancellation(e, coroutineContext)) {
            throw e
        } else if (downstreamError == null) {
            e
        } else {
            // When upstream and downstream both failed, the exception that is not a
            // CancellationException is thrown, with the other attached as suppressed.
            if (e is CancellationException) {
                downstreamError.addSuppressedException(e)
                throw downstreamError
            } else {
                e.addSuppressedException(downstreamError)
                throw e
            }
        }
    }

    return null
}

private infix fun Throwable.isSameCause(other: Throwable?): Boolean = other != null && other == this

@OptIn(InternalCoroutinesApi::class)
private fun isJobCancellation(e: Throwable, context: CoroutineContext): Boolean {
    val job = context[Job]
    return job != null && job.isCancelled && e isSameCause job.getCancellationException()
}

public fun <T> catchFlow(
    flow: Flow<T>,
    action: suspend ValueEmitter<T>.(cause: Throwable) -> Unit
): Flow<T> = CatchFlow(flow, action)
