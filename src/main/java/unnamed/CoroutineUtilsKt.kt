/*
 * Runs a suspending block directly in the caller's frame under a given coroutine context, and
 * picks how a value emitter is wrapped for a context. withContext installs the thread-context
 * elements before starting the block and restores them in finally, once the start call returns,
 * suspends or throws. wrapContinuation just delegates to createContinuation.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun <T, V> withContext(context: CoroutineContext, value: V, oldContext: Any = threadContextElements(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        var oldTV = updateThreadContext(context, oldContext);
        try {
            // Starts the block without dispatching, under the given context
            block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, context))
        } finally {
            restoreThreadContext(context, oldTV);
        }
    }


private fun <T> createContinuation(collector: ValueEmitter<in T>, context: CoroutineContext): ValueEmitter<T> {
    // Emitters of these two types come back unchanged; any other gets a ContextPreservingEmitter
    // around it.
    return if (collector is ScopedValueEmitter || collector is NullFlowCollector) {
        // Return itself if it already implements required interface
        collector as ValueEmitter<T>
    } else {
        ContextPreservingEmitter(collector, context)
    }
}

internal fun <T> wrapContinuation(collector: ValueEmitter<in T>, context: CoroutineContext): ValueEmitter<T> {
    return createContinuation(collector, context)
}
