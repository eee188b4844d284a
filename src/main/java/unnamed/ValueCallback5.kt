/*
 * Single-method callback that receives one value of type T.
 */
package unnamed

internal interface ValueCallback<T> {
    fun accept(value: T)
}
