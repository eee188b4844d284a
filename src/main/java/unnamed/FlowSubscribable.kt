package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/** Wraps a flow so that it can be subscribed to with a CoroutineObserver or a plain callback. */
fun <T> toSubscribable(flow: Flow<T>): FlowSubscribable<T> = FlowSubscribable(flow)

/**
 * Each subscribe collects the flow in its own coroutine; the returned Releasable2 cancels it.
 * As in FlowPublisher, onComplete tells the observer that collection has started, onError is
 * called when the flow ends (with the cause or null) and onCancel when it failed.
 */
class FlowSubscribable<T>(private val flow: Flow<T>) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun subscribe(observer: CoroutineObserver<in T>): Releasable2 {
        val started: suspend () -> Unit = { call { observer.onComplete(it) } }
        val source = if (flow is SharedFlow<T>) flow.onSubscription { started() } else flow.onStart { started() }
        val job = scope.launch {
            source.onEach { value -> call { observer.onNext(value, it) } }
                .onCompletion { e -> call { observer.onError(e, it) } }
                .catch { e -> call { observer.onCancel(e, it) } }
                .collect()
        }
        return Releasable2 { job.cancel() }
    }

    fun subscribe(onNext: (T) -> Unit): Releasable2 {
        return subscribe(CoroutineObserver.Companion.create<T>(null, { value, _ -> onNext(value); Unit }, null, null))
    }

    /** Runs one observer callback, waiting on it when it suspends. */
    private suspend fun call(callback: (Continuation<in Unit>) -> Any?) {
        suspendCoroutine<Unit> { cont ->
            val result = callback(cont)
            if (result !== COROUTINE_SUSPENDED) cont.resume(Unit)
        }
    }
}
