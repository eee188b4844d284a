/*
 * Holds replaceable hooks for permission requests, progress dialogs and toasts. Default toast and
 * progress implementations are provided, and callers can swap any hook by assigning the mutable
 * properties.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object UiHelper {

    interface PermissionHandler {
        fun requestPermissions(context: Context, permissionId: Array<String>, retCode: Int, callback: PermissionCallback)

        interface PermissionCallback {
            fun finish()
        }
    }

    fun interface Toaster {
        fun showToast(context: Context, text: String)

        companion object {
            // Launches on the main dispatcher so callers may use it from any thread; GlobalScope
            // ties the toast to no lifecycle.
            val toaster = Toaster { context: Context, text: String ->
                // Toast 需在主线程显示
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    interface ProgressHandler {
        fun showProgress(activity: Activity, text: String)

        fun dismissProgress(activity: Activity)

        companion object {
            val progressDialogs = object : ProgressHandler {
                // Weak keys let a destroyed Activity be collected even if its entry was never
                // removed.
                private val progressDialogs: WeakHashMap<Activity, ProgressDialog> = WeakHashMap()

                override fun showProgress(activity: Activity, text: String) {
                    // Reuses the dialog already registered for this activity and only changes its
                    // title; a new dialog is made non-cancelable and shown once.
                    val progressDialog = progressDialogs.getOrPut(activity) {
                        ProgressDialog(activity).apply {
                            setCancelable(false)
                            // Removing the entry on dismiss makes the next showProgress build a
                            // fresh dialog instead of retitling a dismissed one.
                            setOnDismissListener { progressDialogs.remove(activity) }
                            show()
                        }
                    }
                    progressDialog.setTitle(text)
                }

                override fun dismissProgress(activity: Activity) {
                    // Does nothing when no dialog is registered for the activity.
                    progressDialogs[activity]?.dismiss()
                }
            }
        }
    }

    /**
     * Has no default and stays null until assigned.
     */
    var permissionHandler: PermissionHandler? = null

    var progressHandler = ProgressHandler.progressDialogs

    var toaster = Toaster.toaster
}
