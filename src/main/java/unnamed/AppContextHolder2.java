package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context for code that has none of its own; the Application stores
 * itself in {@link PageNameHolder} first thing in onCreate. This is a release build, so debug
 * mode is off.
 */
public final class AppContextHolder2 {

    private AppContextHolder2() {
    }

    public static Context getContext() {
        return PageNameHolder.getContext();
    }

    public static Context getAppContext() {
        return PageNameHolder.getAppContext();
    }

    public static Application getApplication() {
        return PageNameHolder.getApp();
    }

    /**
     * Whether debug-only behaviour (detailed error texts) is on; never in a release build.
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * The location picker service of the new choose-location path; this build registers none, so
     * null.
     */
    public static Object getPickerService() {
        return null;
    }

    /** The locale the app shows its texts in: its current configuration's. */
    public static LocaleProvider getLocaleProvider() {
        return () -> getAppContext().getResources().getConfiguration().locale;
    }

    /** The device's uuid. */
    public static UuidProvider getUuidProvider() {
        return UuidProvider.getInstance();
    }
}
