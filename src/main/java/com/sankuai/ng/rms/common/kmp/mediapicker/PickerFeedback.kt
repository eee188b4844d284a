/*
 * Holds process-wide hooks for picker feedback: a permission handler that starts as null, plus
 * toast and progress presenters that start as their DEFAULT objects and can be replaced. The
 * default progress presenter keeps at most one non-cancelable ProgressDialog per activity. It
 * retitles that dialog on repeated calls and forgets it when it is dismissed. The default toast
 * presenter shows a long Toast on the main dispatcher.
 */
package com.sankuai.ng.rms.common.kmp.mediapicker

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.Toast
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object PickerFeedback {

    interface PermissionHandler {

        fun onPermissionDenied(
            context: Context,
            permissions: Array<out String>,
            requestCode: Int,
            callback: PermissionCallback
        )

        /**
         * The handler calls finish to report that its denial handling is done.
         */
        interface PermissionCallback {
            fun finish()
        }
    }

    interface ProgressPresenter {

        companion object {

            val DEFAULT: ProgressPresenter = object : ProgressPresenter {
                private val dialogs = WeakHashMap<Activity, ProgressDialog>()

                override fun showProgress(activity: Activity, text: String) {
                    // If a dialog already exists for this activity, it is reused and only its
                    // title changes, so repeated calls show one dialog.
                    var dialog = dialogs[activity]
                    if (dialog == null) {
                        dialog = ProgressDialog(activity).apply {
                            setCancelable(false)
                            setOnDismissListener {
                                // The entry is removed on any dismissal, so the next showProgress
                                // for this activity creates a fresh dialog.
                                dialogs.remove(activity)
                            }
                            show()
                        }
                        dialogs[activity] = dialog
                    }
                    dialog.setTitle(text)
                }

                override fun dismissProgress(activity: Activity) {
                    // Does nothing when no dialog is tracked for the activity.
                    dialogs[activity]?.dismiss()
                }
            }
        }

        fun dismissProgress(activity: Activity)

        fun showProgress(activity: Activity, text: String)
    }

    /**
     * Unlike the presenters, this starts unset, so readers must handle null.
     */
    var permissionHandler: PermissionHandler? = null

    var toastPresenter: ToastPresenter = ToastPresenter.DEFAULT

    var progressPresenter: ProgressPresenter = ProgressPresenter.DEFAULT

    interface ToastPresenter {

        companion object {

            val DEFAULT: ToastPresenter = object : ToastPresenter {
                override fun showToast(context: Context, text: String) {
                    showToastMessage(context, text)
                }
            }


            private fun showToastMessage(context: Context, text: String) {
                // Posting to Dispatchers.Main lets callers on any thread show a toast. The
                // launched job is not tracked or cancelled.
                GlobalScope.launch(Dispatchers.Main) {
                    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
                }
            }
        }

        fun showToast(context: Context, text: String)
    }
}
