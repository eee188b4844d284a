/*
 * Callback receiving a non-null TaskResult and a separate finish notification.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResultCallback17 {
    void onResult(@NonNull TaskResult result);

    void onFinish();
}
