/*
 * Wraps a ValueSink and a coroutine scope into a ScopedFlowEmitter through an extension function.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

fun <T> ValueSink<T>.toScopedFlow(scope: CoroutineScope): ScopedFlowEmitter<T> =
    ScopedFlowEmitter(this, scope)
