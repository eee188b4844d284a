package unnamed

/**
 * Calls the listener's accept once for each emitted value, in emission order.
 */
internal class ListenerAdapter<T>(private val listener: ValueCallback5<T>) : ValueEmitter<T> {
    override suspend fun emitValue(value: T) {
        listener.accept(value)
    }
}
