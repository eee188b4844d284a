/*
 * Declares a coroutine context element that wraps continuations and is found under the companion
 * key Key2. Both get and minusKey match either Key2 by identity or a PolymorphicContextKey whose
 * isSubKey accepts this element's key. Any other key misses, so get returns null and minusKey
 * returns the context unchanged.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@SinceKotlin("1.3")
public interface ContinuationInterceptor : CoroutineContext.Element {

    public companion object Key2 : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * The default does nothing, so implementations that need no cleanup can leave it out.
     */
    public fun releaseInterceptedContinuation(continuation: Continuation<*>) { }

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        // polymorphic keys match this element when they are a sub key of its own key
        if (key is PolymorphicContextKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        @Suppress("UNCHECKED_CAST")
        return if (Key2 === key) this as E else null
    }

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is PolymorphicContextKey<*, *>) {
            // Removal needs both the sub key test and a non-null tryCast; if either fails, the
            // element stays in the context.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyCoroutineContext else this
        }
        return if (Key2 === key) EmptyCoroutineContext else this
    }
}
