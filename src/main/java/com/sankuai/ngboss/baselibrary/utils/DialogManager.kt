/*
 * Shows and dismisses a loading dialog per activity, first hopping onto the scheduler held by
 * SchedulerHolder. A weak map from activity to a weakly referenced LoadingDialog allows reuse. A
 * dismissed dialog removes its own entry, and dismissAll dismisses every live dialog, then clears
 * the map.
 */
package com.sankuai.ngboss.baselibrary.utils

import android.app.Activity
import android.content.DialogInterface
import com.sankuai.ngboss.baselibrary.ui.dialog.LoadingDialog
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import unnamed.ActivityTracker5

/**
 * Dialog统一代理类
 */
object DialogManager {

    private val dialogRef = WeakHashMap<Activity, WeakReference<LoadingDialog>>()

    fun show(text: String) {
        SchedulerHolder.getMainThreadScheduler().scheduleDirect { showDialog(text) }
    }

    private fun showDialog(text: String) {
        val activity = ActivityTracker5.getCurrentActivity()
        if (activity != null) {
            // An existing dialog for the current activity is reused; only a newly built one gets
            // the listener that removes its map entry on dismissal.
            val dialog = dialogRef[ActivityTracker5.getCurrentActivity()]?.get() ?: LoadingDialog(activity).apply {
                setOnDismissListener { onDialogDismissed(activity, it) }
            }
            dialog.showWithMessage(text)
            dialogRef[activity] = WeakReference(dialog)
        }
    }

    private fun onDialogDismissed(activity: Activity, di: DialogInterface) {
        dialogRef.remove(activity)
    }

    fun dismissAll() {
        SchedulerHolder.getMainThreadScheduler().scheduleDirect { dismissAllDialogs() }
    }

    private fun dismissAllDialogs() {
        val iterator = dialogRef.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().get()?.dismiss()
        }
        dialogRef.clear()
    }
}
