package unnamed;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    /**
     * Null until setContext runs; the static field keeps the last stored context for the process
     * lifetime.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    private static OptionalProvider optionalProvider;

    /** The host's provider of the user's region, if one was set. */
    public static OptionalProvider getOptionalProvider() {
        return optionalProvider;
    }
}
