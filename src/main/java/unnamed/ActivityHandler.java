/*
 * Declares one lookup that takes an activity and non-null location options and may return a status
 * listener or null.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface ActivityHandler {
    @Nullable
    StatusListener resolve(Activity activity, @NonNull LocationOptions options);
}
