/*
 * Forwards each value downstream. If downstream throws, the exception is stored in the holder
 * before being rethrown, so the caller can tell it came from the collector.
 */
package unnamed

internal class CatchCollector<T>(
    private val downstream: ValueEmitter<T>,
    private val holder: ValueHolder6<Throwable?>
) : ValueEmitter<T> {
    override suspend fun emitValue(value: T) {
        try {
            return downstream.emitValue(value)
        } catch (e: Throwable) {
            holder.value = e
            throw e
        }
    }
}
