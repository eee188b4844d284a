/*
 * Extension helpers that wrap a ValueDeferred or MutableStateHolder, together with an RxPageScope,
 * in a CachedStateFlow or CachedFlow.
 */
package unnamed

fun <T> ValueDeferred<out T>.toCachedStateFlow(scope: RxPageScope): CachedStateFlow<T> {
    return CachedStateFlow(this, scope)
}

fun <T> MutableStateHolder<T>.toCachedFlow(scope: RxPageScope): CachedFlow<T> {
    return CachedFlow(this, scope)
}
