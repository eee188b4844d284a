package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base class for dispatchers.
 */
@OptIn(ExperimentalStdlibApi::class)
public abstract class BaseDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Every continuation is wrapped. releaseInterceptedContinuation expects these wrappers back.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * Only wrappers made by interceptContinuation reach here. Any other type fails the cast with
     * ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Unconditional cast
        (continuation as DispatchedContinuation<*>).release()
    }

    /**
     * Returns true if the execution of the coroutine should be performed with [dispatch] method.
     * The default implementation returns `true`.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Returns a view of this dispatcher that is limited to the given [parallelism].
     *
     * @param parallelism Checked before the view is created.
     * @param name Name of the dispatcher view, or null.
     */
    public open fun limitedParallelism(parallelism: Int, name: String? = null): BaseDispatcher {
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism, name)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    override fun toString(): String = "$classSimpleName@$hexAddress"

    /**
     * context[Key] returns the interceptor only when it is a BaseDispatcher, otherwise null.
     */
    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, BaseDispatcher>(
        ContinuationInterceptor,
        { it as? BaseDispatcher }
    )

}
