/*
 * Collects the upstream through collectCatching. An upstream exception that comes back instead of
 * being thrown is handed to the action, with the same collector as receiver.
 */
package unnamed

class CatchFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend ValueEmitter<T>.(cause: Throwable) -> Unit
) : Flow<T> {
    override suspend fun collect(collector: ValueEmitter<T>) {
        val cause = upstream.collectCatching(collector)
        if (cause != null) {
            action.invoke(collector, cause)
        }
    }
}
