/*
 * Each collection passes the downstream emitter and the block into a BlockCollector, which then
 * collects the upstream source.
 */
package unnamed

private class BlockFlow<T>(
    private val upstream: SubscriptionSource<T>,
    private val block: (suspend ValueEmitter<T>.() -> Unit)
) : SubscriptionSource<T> {
    override suspend fun collect(collector: ValueEmitter<T>): Nothing {
        upstream.collect(BlockCollector(collector, block))
    }
}
