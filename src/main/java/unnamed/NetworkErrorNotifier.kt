package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Tells the user of a failed KMP request: when the caller asked for errors to be shown, the
 * exception's display message appears as a toast on the main thread.
 */
object NetworkErrorNotifier {

    /**
     * Shows [ex]'s display message when [showError] is set; otherwise does nothing.
     */
    fun onError(ex: KmpApiException, showError: Boolean) {
        if (!showError) return
        val message = ex.displayMessage
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(AppContextHolder2.getContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
