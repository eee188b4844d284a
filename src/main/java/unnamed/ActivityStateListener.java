/*
 * Callback receiving the activity each time it is resumed, paused or stopped.
 */
package unnamed;

import android.app.Activity;

public interface ActivityStateListener {
   void onActivityResumed(Activity activity);

   void onActivityPaused(Activity activity);

   void onActivityStopped(Activity activity);
}
