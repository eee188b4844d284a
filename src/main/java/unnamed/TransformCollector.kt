/*
 * Wraps a collector so each value first runs through transformer, then goes downstream unchanged.
 */
package unnamed

class TransformCollector<T>(
    private val downstream: FlowCollector<T>,
    private val transformer: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        transformer(value)
        downstream.emit(value)
    }
}
