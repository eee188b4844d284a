/*
 * Attaches listeners to a flow built by createFlow, each collected in its own coroutine job, and
 * detaches them by listener. subscribe streams every value, while subscribeOnce delivers only the
 * first. Subclasses must override createFlow, since the base version throws. The listeners list is
 * shared between callers and the coroutines, and it is only touched under its own lock.
 */
package unnamed

import java.util.ArrayList

open class FlowObserver<T>(
    private val flow: SubscriptionSource<out T>,
    private val scope: HasContext
) {
    /**
     * Pairs a listener with the job that collects for it, so unsubscribe can cancel that job.
     */
    inner class ListenerSubscription(val listener: ValueCallback5<T>, val job: Job)

    private val listeners = ArrayList<ListenerSubscription>()

    open fun createFlow(): SubscriptionSource<T> {
        throw NullPointerException()
    }

    protected fun getScope(): HasContext {
        return this.scope
    }

    open fun subscribe(listener: ValueCallback5<T>) {
        subscribeIn(this.scope, listener)
    }

    open fun subscribeIn(scope: HasContext, listener: ValueCallback5<T>) {
        var own: ListenerSubscription? = null
        // If the coroutine ends before registration, finished is already true and no entry is
        // added, so the list never keeps a job that has already ended.
        var finished = false
        val job = launch(scope) {
            try {
                createFlow().collect(ListenerAdapter(listener))
            } finally {
                synchronized(listeners) {
                    finished = true
                    own?.let { listeners.remove(it) }
                }
            }
        }
        // The list is locked because the launched coroutine can also change it.
        synchronized(listeners) {
            if (!finished) {
                val entry = ListenerSubscription(listener, job)
                own = entry
                listeners.add(entry)
            }
        }
    }

    open fun subscribeOnce(listener: ValueCallback5<T>) {
        subscribeOnceIn(this.scope, listener)
    }

    open fun subscribeOnceIn(scope: HasContext, listener: ValueCallback5<T>) {
        var own: ListenerSubscription? = null
        var finished = false
        val job = launch(scope) {
            try {
                val first = createFlow().first()
                listener.accept(first)
            } finally {
                synchronized(listeners) {
                    finished = true
                    own?.let { listeners.remove(it) }
                }
            }
        }
        synchronized(listeners) {
            if (!finished) {
                val entry = ListenerSubscription(listener, job)
                own = entry
                listeners.add(entry)
            }
        }
    }

    open fun unsubscribe(listener: ValueCallback5<T>) {
        synchronized(listeners) {
            // Only the first entry equal to the listener is cancelled and removed, so a listener
            // subscribed twice needs two calls. The cancelled job's finally block then finds
            // nothing left to remove.
            val listenerIndex = listeners.indexOfFirst { it.listener == listener }
            if (listenerIndex != -1) {
                val subscription = listeners[listenerIndex]
                subscription.job.cancel()
                listeners.removeAt(listenerIndex)
            }
        }
    }
}
