/*
 * Derives how an upstream flow should be buffered and collected for sharing, then runs that
 * collection into a value sink. stateIn calls fuseFlow with a replay of 1. It then builds a
 * MutableStateHolder from the initial value and hands the fused source and context to
 * launchFlowCollector, whose Job is wrapped with the holder in a ReadonlyStateFlow. transformFlow
 * only wraps a source and an action in a BlockFlow.
 */
package unnamed

/**
 * Derives the source, extra buffer capacity, overflow strategy and context used for sharing,
 * taking over the buffer settings of a channel-based upstream where possible.
 */
private fun <T> fuseFlow(
    upstream: Flow<out T>,
    replay: Int
): SourceEntry<T> {
    // Extra capacity is what remains of the default capacity after replay. For example, replay 1
    // with a default of 8 gives 7, and a replay above the default gives 0.
    var extraCapacity = replay.coerceAtLeast(Channel2.defaultCapacity) - replay
    if (upstream is ChannelFlow<out T>) {
        val channelFlow = upstream
        val source = channelFlow.dropChannelOperators()
        if (source != null) {
            val capacity = channelFlow.capacity
            // Any capacity other than these three special values is taken over as the extra
            // capacity unchanged.
            if (capacity != -3 && capacity != -2 && capacity != 0) {
                extraCapacity = capacity
            } else if (channelFlow.onBufferOverflow == BufferOverflow.SUSPEND) {
                // Under SUSPEND, only capacity 0 forces no extra buffer; the other two special
                // values keep the default-derived amount.
                if (capacity == 0) {
                    extraCapacity = 0
                }
            } else if (replay == 0) {
                // A non-suspending overflow strategy with no replay still needs one buffer slot to
                // drop into.
                extraCapacity = 1
            } else {
                extraCapacity = 0
            }
            val scheduler = channelFlow.onBufferOverflow
            val dispatcher = channelFlow.context
            return SourceEntry(source, extraCapacity, scheduler, dispatcher)
        }
    }
    // A non-channel upstream, or one with no removable channel operators, keeps the default
    // capacity, SUSPEND and an empty context.
    return SourceEntry(upstream, extraCapacity, BufferOverflow.SUSPEND, EmptyContext)
}

/**
 * Starts collecting the upstream into the sink according to the sharing strategy.
 */
private fun <T> launchFlowCollector(
    scope: HasContext,
    context: CoroutineContext,
    upstream: Flow<out T>,
    sink: ValueSink<T>,
    strategy: SharingStrategy,
    initialValue: T,
): Job = scope.launch(context,
    if (strategy == SharingStrategy.eagerly()) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED) {
    // Only the eager strategy starts with default dispatch; the others start undispatched, so they
    // reach their first suspension before launch returns.
    when {
        strategy === SharingStrategy.eagerly() -> upstream.collect(sink)
        // Lazy sharing waits for the first subscriber, then collects for good and never stops on
        // unsubscribe.
        strategy === SharingStrategy.lazily() -> sink.subscriptionCount.first { it > 0 }.run { upstream.collect(sink) }
        else -> strategy.command(sink.subscriptionCount).distinctUntilChanged().collectLatest { command ->
            when (command) {
                ReplayCommand.START -> upstream.collect(sink)
                // STOP needs no action: collectLatest cancels the block still running for the
                // previous START, which ends the upstream collection.
                ReplayCommand.STOP -> { }
                ReplayCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                    // With the NO_VALUE sentinel there is no value to restore, so the cache is
                    // cleared; otherwise the initial value is emitted again.
                    if (initialValue === NO_VALUE)
                        sink.resetReplayCache()
                    else
                        sink.tryEmit(initialValue)
                }
            }
        }
    }
}

fun <T> stateIn(
    upstream: Flow<out T>,
    scope: HasContext,
    started: SharingStrategy,
    initialValue: T,
): ValueDeferred<T> {
    val config = fuseFlow(upstream, 1)
    val state = MutableStateHolder(initialValue)
    // The context comes from the fused channel flow, or is empty for a plain upstream.
    val job = launchFlowCollector(scope, config.dispatcher, config.source, state, started, initialValue)
    return ReadonlyStateFlow(state, job)
}

fun <T> transformFlow(
    source: SubscriptionSource<out T>,
    action: suspend ValueEmitter<T>.() -> Unit
): SubscriptionSource<T> = BlockFlow(source, action)
