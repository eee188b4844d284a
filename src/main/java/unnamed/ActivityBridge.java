/*
 * Contract for binding a session to a weakly held activity and sending text messages.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface ActivityBridge {

    void bindActivity(ExposureSession session, WeakReference<Activity> reference);

    void sendMessage(String message);
}
