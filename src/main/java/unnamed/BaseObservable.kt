/*
 * Base for observables that turn callbacks into CoroutineObserver subscriptions, with every
 * subscribe path ending in observe(). Only the two-argument subscribe can pass useTopOnly as true,
 * and a collection error there is logged instead of rethrown.
 */
package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog

abstract class BaseObservable<T>(wp: HasContext?, jp: Dispatcher?) : Observable<T> {

    /**
     * Each falls back to a created default only on first access, and only if the constructor
     * argument was null.
     */
    protected val scope: HasContext by lazy { wp ?: createScopeContext() }
    protected val dispatcher: Dispatcher by lazy { jp ?: defaultDispatcher() }

    @Throws(InterruptedException::class)
    fun subscribe(useTopOnly: Boolean, onNext: (T) -> Unit): Releasable2 {
        return observe(
            CoroutineObserver.ObserverFactory.create(onNext = onNext, onError = { e ->
                ELog.error("RmsObservable", "error occurred while collecting", e)
            }), useTopOnly
        )
    }

    @Throws(InterruptedException::class)
    override fun subscribe(onNext: (T) -> Unit): Releasable2 {
        return subscribe(false, onNext)
    }

    @Throws(InterruptedException::class)
    override fun subscribeObserver(subscriber: CoroutineObserver<in T>): Releasable2 {
        return observe(subscriber, false)
    }
}
