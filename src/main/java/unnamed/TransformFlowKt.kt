/*
 * Returns a flow that, on collect, runs transform on each upstream value before passing it on
 * unchanged.
 */
package unnamed

public fun <T> Flow<T>.transform(transform: suspend (T) -> Unit): Flow<T> {
    return object : Flow<T> {
        public override suspend fun collect(collector: FlowCollector<T>) {
            this@transform.collect(TransformCollector(collector, transform))
        }
    }
}
