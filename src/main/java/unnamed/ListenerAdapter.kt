/*
 * Forwards each value the flow emits to the wrapped listener's accept.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class ListenerAdapter<T>(private val listener: ValueCallback<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        listener.accept(value)
    }
}
