/*
 * Declares four callbacks, each taking the Activity that reached the created, started, stopped or
 * destroyed stage.
 */
package unnamed;

import android.app.Activity;

public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
