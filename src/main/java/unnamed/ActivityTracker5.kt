/*
 * Tracks the activity that most recently reached onActivityResumed by installing lifecycle
 * callbacks on the application. register must be called before getCurrentActivity can return
 * anything, and because the reference is weak, getCurrentActivity returns null once that activity
 * has been garbage collected.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps a weak reference to the most recently resumed activity.
 */
object ActivityTracker5 {

    private var currentActivityRef: WeakReference<Activity>? = null

    fun getCurrentActivity(): Activity? = currentActivityRef?.get()

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            currentActivityRef = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            // Clears only when the destroyed activity is the tracked one, so destroying a
            // background activity leaves the current reference in place.
            if (currentActivityRef?.get() == activity) {
                currentActivityRef = null
            }
        }
    }
}
