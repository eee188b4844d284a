/*
 * Wraps a Flow as a BaseObservable: each subscribe launches a coroutine that collects the flow
 * through modifier.transform and relays events to the subscriber. The start hook calls onComplete,
 * onCompletion passes the terminal cause (null after a normal end) to onError, and caught
 * exceptions go to onCancel. The returned Releasable2 cancels that coroutine.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class FlowPublisher<I, O>(
    open val flow: Flow<I>,
    private val modifier: FlowDispatchers<I, O>,
    parentScope: CoroutineScope?,
    parentContext: CoroutineContext?
) : BaseObservable<O>(parentScope, parentContext) {

    @Throws(InterruptedException::class)
    override fun subscribe(subscriber: CoroutineObserver<O>, blocking: Boolean): Releasable2 {
        // Delegates.notNull lets the release lambda capture job before the launch assigns it.
        var job: Job by Delegates.notNull()
        val disposable = Releasable2 { job.cancel() }
        val completionEvent = CompletableDeferred<Unit>()
        job = scope.launch(dispatcher) {
            val subscriberFlow = withStartAction(flow) {
                // notify the subscriber once collection has started
                subscriber.onComplete()
                // release a blocking subscribe call
                completionEvent.complete(Unit)
            }

            modifier.transform(subscriberFlow)
                .onEach { subscriber.onNext(it) }
                .onCompletion { subscriber.onError(it) }
                .catch { subscriber.onCancel(it) }
                .collect()
        }

        // Also releases a blocking caller when the job ends before collection starts; completing
        // an already completed deferred does nothing.
        job.invokeOnCompletion { completionEvent.complete(Unit) }

        if (blocking) runBlocking {
            // block until the start callback has run
            completionEvent.await()
        }

        return disposable
    }

    open fun withStartAction(source: Flow<I>, callback: suspend () -> Unit): Flow<I> {
        if (source is SharedFlow<I>) {
            // onSubscription runs after the collector is registered with the SharedFlow, so
            // emissions that follow the callback are not missed, which onStart does not ensure.
            return source.onSubscription {
                callback()
            }
        } else {
            return source.onStart {
                callback()
            }
        }
    }

}
