package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's default preferences.
 */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    /**
     * The boolean stored under key in the default preferences; false when none is.
     */
    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
}
