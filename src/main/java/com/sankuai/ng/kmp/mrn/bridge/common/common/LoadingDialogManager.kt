/*
 * Keeps at most one showing loading dialog per activity and hides them all on request. The public
 * calls only post work to the main looper, so they may come from any thread while the map is
 * touched on that thread alone. Dialogs are held weakly and keyed by the activity's hash code.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.os.Handler
import android.os.Looper
import unnamed.ActivityTracker3
import com.sankuai.ng.kmp.common.logger.Logger
import java.lang.ref.WeakReference
import java.util.HashMap

object LoadingDialogManager {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val dialogsByActivity: HashMap<Int, WeakReference<LoadingDialog>> = HashMap()

    fun showLoading(msg: String) {
        mainHandler.post { showLoadingOnMain(msg) }
    }

    private fun showLoadingOnMain(msg: String) {
        val activity = ActivityTracker3.getCurrentActivity() ?: return
        val key = activity.hashCode()
        val existingDialog = dialogsByActivity[key]?.get()

        // Repeated show requests for the same activity are ignored while its dialog is up, so
        // dialogs never stack.
        if (existingDialog?.isShowing == true) return

        val newDialog = LoadingDialog(ActivityTracker3.getCurrentContext()).apply {
            setCancelable(false)
            showMessage(msg)
        }

        Logger.i("MRNLoadingDialog", "showLoading")
        dialogsByActivity[key] = WeakReference(newDialog)
    }

    fun dismissLoading() {
        mainHandler.post { dismissLoadingOnMain() }
    }

    private fun dismissLoadingOnMain() {
        // Closes the tracked dialogs of every activity and empties the map, including entries
        // whose dialog was already collected.
        val iterator = dialogsByActivity.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.get()?.dismiss()
            Logger.i("MRNLoadingDialog", "dismissLoading")
            iterator.remove()
        }
    }
}
