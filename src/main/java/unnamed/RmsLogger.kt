package unnamed

import android.util.Log

/**
 * Log of the KMP (Rms) layer: info and error lines under the caller's tag, written to the
 * Android log.
 */
object RmsLogger {

    /**
     * Writes an info line.
     */
    fun log(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    /**
     * Writes an error line.
     */
    fun logError(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
