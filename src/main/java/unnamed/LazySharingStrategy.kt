/*
 * Emits ReplayCommand.START once, when the subscription count first goes above zero. Later counts,
 * including drops back to zero, emit nothing.
 */
package unnamed

private class LazySharingStrategy : SharingStrategy {
    override fun createSharingFlow(subscriptions: ValueDeferred<Int>): Flow<ReplayCommand> = flow {
        var started = false
        // 首次出现订阅者时发出一次 START，之后不再发出
        subscriptions.collect { count ->
            if (count > 0 && !started) {
                started = true
                emitValue(ReplayCommand.START)
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
