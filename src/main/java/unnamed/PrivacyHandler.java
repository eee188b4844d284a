package unnamed;

import android.content.Context;

/**
 * Says whether the host app runs in its privacy (reduced) mode, in which the passport offers no
 * recommend log-in.
 */
public interface PrivacyHandler {

    boolean isPrivacyMode(Context context);
}
