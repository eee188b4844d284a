/*
 * Shows and dismisses a non-cancelable loading dialog, with at most one showing per current
 * activity. Both public calls post to the main looper, so the unsynchronized map is only touched
 * on the main thread. Dialogs are held weakly, keyed by the activity's hashCode.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.sankuai.ng.kmp.common.logger.Logger
import java.lang.ref.WeakReference

object MrnLoadingDialogHelper {
    private val loadingDialogs = HashMap<Int, WeakReference<LoadingDialog>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Dismisses every tracked dialog and clears the map. The log and removal happen even when the
     * weak reference was already cleared.
     */
    private fun dismissAll() {
        val iterator = loadingDialogs.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val dialog = next.value.get()
            dialog?.dismiss()
            Logger.i("MRNLoadingDialog", "dismissLoading")
            iterator.remove()
        }
    }

    private fun showLoadingDialog(msg: String) {
        val currentActivity = ActivityTracker3.currentActivity
        if (currentActivity == null) {
            return
        }
        // Key for this activity's dialog; a later show for the same activity replaces the stored
        // reference.
        val hashCode = currentActivity.hashCode()
        val reference = loadingDialogs.get(hashCode)
        if (reference == null) {
            null
        } else {
            reference.get()
        }?.let {
            // Returns without creating a second dialog if this activity's dialog is still showing.
            if (it.isShowing) {
                return
            }
        }
        // Built on the tracker's current context, not on currentActivity.
        val loadingDialog = LoadingDialog(ActivityTracker3.currentContext).apply {
            setCancelable(false)
        }
        loadingDialog.showWithMessage(msg)
        Logger.i("MRNLoadingDialog", "showLoading")
        loadingDialogs.put(hashCode, WeakReference(loadingDialog))
    }

    fun dismissLoading() {
        mainHandler.post {
            dismissAll()
        }
    }

    fun showLoading(msg: String) {
        mainHandler.post {
            showLoadingDialog(msg)
        }
    }
}
