/*
 * Keeps one shared Context in a volatile static field; getAppContext returns null until it is set.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder5 {

    private static volatile Context appContext;

    public static void setAppContext(Context context) {
        AppContextHolder5.appContext = context;
    }

    public static Context getAppContext() {
        return appContext;
    }


}
