/*
 * Forwards error, debug and warn messages to Android's Log with the tag prefixed, but only when
 * the flag passed at construction is true.
 */
package unnamed

import android.util.Log

class AsLogger(private var loggingEnabled: Boolean) : Logger18 {
    override fun error(tag: String, message: String, throwable: Throwable) {
        if (isLoggingEnabled()) {
            Log.e(prefixTag(tag), message, throwable)
        }
    }

    override fun debug(tag: String, message: String) {
        if (isLoggingEnabled()) {
            Log.d(prefixTag(tag), message)
        }
    }

    override fun warn(tag: String, message: String) {
        if (isLoggingEnabled()) {
            Log.w(prefixTag(tag), message)
        }
    }

    private fun prefixTag(tag: String): String {
        // Example: the tag "Net" is logged as "AS/Net".
        return "AS/$tag"
    }

    fun isLoggingEnabled(): Boolean {
        return loggingEnabled
    }
}
