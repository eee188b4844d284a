package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The skeleton module's debug switch: the "debug" setting of its debug screen (DebugFragment),
 * read from the default preferences once init has given the context.
 */
public final class DebugConfig {

    /** The key the debug screen's "debug" switch writes (DebugFragment.KEY_DEBUG). */
    private static final String KEY_DEBUG = "eh_debug";

    private static final DebugConfig INSTANCE = new DebugConfig();

    private Context context;

    private DebugConfig() {
    }

    public static DebugConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** False until init has run. */
    public boolean isDebugEnabled() {
        return context != null
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_DEBUG, false);
    }
}
