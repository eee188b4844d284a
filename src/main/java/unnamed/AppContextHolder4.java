package unnamed;

import android.content.Context;

/**
 * 保存全局 Context
 */
public class AppContextHolder4 {

    /**
     * The field is volatile so a context set on one thread is seen by others. It is null until
     * set.
     */
    private static volatile Context appContext;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /** The context set here, else the application's (which the app's start keeps in PageNameHolder). */
    public static Context getAppContext() {
        return appContext != null ? appContext : PageNameHolder.getAppContext();
    }
}
