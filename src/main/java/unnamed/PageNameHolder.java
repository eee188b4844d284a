package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by the Application at start, for code that has no Context of
 * its own, and the simple name of the page (fragment) that is showing now.
 */
public class PageNameHolder {
    private static Application application;

    /**
     * Simple class name of the fragment that is resumed now; empty when none is.
     */
    public static String currentPage = "";

    /**
     * Stores the application. Called by the Application's onCreate before anything reads it.
     */
    public static void init(Application app) {
        application = app;
    }

    public static Application get() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
