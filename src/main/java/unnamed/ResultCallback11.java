/*
 * Single-method callback delivering a non-null ActivityLifecycleListener through onResult.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResultCallback11 {

    void onResult(@NonNull ActivityLifecycleListener activity);

}
