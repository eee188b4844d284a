/*
 * Callback pair reporting a permission error message or completion.
 */
package unnamed

interface PermissionCallback2 {
    fun onError(message: String)

    fun onFinish()
}
