/*
 * Runs a suspending transform on each value from an upstream flow, and cancels the transform still
 * running for the previous value before it starts the next one, so only the latest value's
 * transform keeps going. create builds the same transform again with new context, capacity and
 * overflow settings. collectTo collects inside one coroutine scope, and that scope owns every
 * launched transform job.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ChannelFlowTransform<T, R> (
    private val transform: suspend ValueEmitter<R>.(T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : AbstractChannelFlow<T, R>(flow, context, capacity, onBufferOverflow) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<R> = ChannelFlowTransform(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ValueEmitter<R>) {
        coroutineScope {
            var job: Job? = null
            flow.collect{ value ->
                // cancel the transform still running for the previous value
                job?.let { previous ->
                    previous.cancel(TransformCancelledException())
                    // Waiting for the cancelled job to finish means two transforms never write to
                    // the emitter at the same time.
                    previous.join()
                }

                // UNDISPATCHED runs the transform at once in the collecting coroutine until its
                // first suspension, so a transform that never suspends finishes before collect
                // takes the next value.
                job = launch(start = CoroutineStart.UNDISPATCHED){
                    transform(scope, value)
                }
            }
        }
    }
}
