/*
 * Passes on values from source, dropping each one whose key areEquivalent judges equal to the key
 * of the last value passed on; an Uninitialized sentinel lets the first value always through.
 */
package unnamed

internal class DistinctFlow<T: Any>(
    private val source: Flow<T>,
    @JvmField val keySelector: (T) -> Any?,
    @JvmField val areEquivalent: (Any?, Any?) -> Boolean
) : Flow<T> {

    override suspend fun collect(collector: ValueEmitter<in T>) {
        var previousKey: Any? = Uninitialized
        source.collect { value ->
            val key = keySelector(value)
            if (previousKey !== Uninitialized && areEquivalent(previousKey, key)) {
                return@collect // Skip repeated value
            }
            previousKey = key
            collector.emitValue(value)
        }
    }
}
