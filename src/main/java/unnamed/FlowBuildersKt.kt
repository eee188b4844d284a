package unnamed

import kotlin.BuilderInference
import kotlinx.coroutines.ExperimentalCoroutinesApi

// Default concurrency for merging flows, read from a system property and clamped to [1, Int.MAX_VALUE]
private val DEFAULT_CONCURRENCY = readIntSystemProperty("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.buildFlow(@BuilderInference transform: suspend (value: T) -> R): Flow<R> =
        transformLatestIndexed { value ->
            emitValue(transform(value))
        }

/**
 * Unlike buildFlow, transform returns Unit and emits through its ValueEmitter receiver, so it
 * decides what each input produces.
 */
@ExperimentalCoroutinesApi
fun <T, R> Flow<T>.buildChannelFlow(@BuilderInference transform: suspend ValueEmitter<R>.(value: T) -> Unit): Flow<R> =
        ChannelFlowTransform(transform, this)
