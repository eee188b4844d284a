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

    public static Context getAppContext() {
        return appContext;
    }
}
