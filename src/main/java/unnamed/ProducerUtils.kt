/*
 * Provides a channel-producing coroutine builder and a suspend helper that waits inside that
 * producer until its channel closes.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

// Suspends until the channel is closed, then runs block.
suspend fun EventQueue<*>.awaitClose2(block: () -> Unit): Unit {
    // Allowed only when the receiver is the running coroutine's own Job, which holds inside a
    // produce block. Otherwise it throws.
    val channel = coroutineContext[Job]

    if (channel !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    // Resumes from the invokeOnClose callback. The finally block runs block even when the wait
    // ends by cancellation.
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        block.invoke()
    }
}

/**
 * The ChannelCoroutine is both the coroutine running block and the returned iterable. onCompletion
 * is registered before start, so it cannot miss an early finish.
 */
fun <E> HasContext.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    @BuilderInference block: suspend EventQueue<E>.() -> Unit
): CancellableIterable<E> {
    val channel = createChannel<E>(capacity, onBufferOverflow)
    val newContext = mergeDispatcherContext(this, context)
    val coroutine = ChannelCoroutine<E>(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
