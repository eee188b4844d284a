/*
 * Runs each collection through a SafeFlowCollector bound to the caller's coroutine context. It
 * hands that wrapper to the subclass's collectValues and releases it afterwards.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.coroutines.coroutineContext

@ExperimentalCoroutinesApi
public abstract class AbstractFlow<T> : Flow<T> {
    public abstract suspend fun collectValues(collector: ValueEmitter<T>)

    public final override suspend fun collect(collector: ValueEmitter<T>) {
        val safeCollector = SafeFlowCollector(collector, coroutineContext)
        try {
            collectValues(safeCollector)
        } finally {
            // The finally block runs whether collectValues returns, throws or is cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
