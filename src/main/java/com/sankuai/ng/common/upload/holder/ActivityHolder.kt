/*
 * Tracks the most recently resumed activity through application lifecycle callbacks; activity
 * stays null until register has been called and an activity has resumed.
 */
package com.sankuai.ng.common.upload.holder

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

// Keeps a weak reference to the most recently resumed activity.
internal object ActivityHolder {

    /**
     * Held weakly so that a stored activity can still be garbage collected.
     */
    private var activityRef: WeakReference<Activity>? = null

    val activity: Activity?
        get() = activityRef?.get()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                activityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Clears the reference only when the destroyed activity is the stored one, so
                // destroying an older activity behind a newer resumed one keeps the newer
                // reference.
                if (activityRef?.get() == activity) {
                    activityRef = null
                }
            }
        })
    }
}
