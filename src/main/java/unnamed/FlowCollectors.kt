package unnamed

private suspend fun <T> ValueEmitter<T>.collectWithClose(
    source: CancellableIterable<T>,
    closeSource: Boolean
) {
    cancelProducer(this)
    var cause: Throwable? = null
    try {
        for(e in source) {
            emitValue(e)
        }
    } catch (e: Throwable) {
        // The cause is kept so closeFinally can relate a close failure to it, and is then
        // rethrown.
        cause = e
        throw e
    } finally {
        // With closeSource false, the caller keeps ownership of the source.
        if (closeSource) CloseableUtils.closeFinally(source, cause)
    }
}

/**
 * Emits every element of [source] into this emitter and closes [source] afterwards.
 */
suspend fun <T> ValueEmitter<T>.collectAll(
    source: CancellableIterable<T>,
) = collectWithClose(source, true)
