/*
 * Stores the application-level Context from the first init call that supplies a non-null one, and
 * prefetches a UUID at that point. Every init call with a client id other than -1000 passes that
 * id to MonitorStats.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder3 {
    private static Context appContext;

    public static void init(Context application, int clientId, String defaultDeviceId) {
        // When the stored context is still null, including after a call with a null argument, the
        // next init stores a context and prefetches again.
        if (appContext == null) {
            if(application != null && application.getApplicationContext() != null) {
                appContext = application.getApplicationContext();
            } else {
                appContext = application;
            }
            UuidUtils.prefetchUuid(defaultDeviceId);
        }

        if(clientId != -1000) {
            MonitorStats.setVersion(clientId);
        }
    }

    public static void init(Context application) {
        // -1000 is the value init checks for to skip MonitorStats.setVersion, so this overload
        // never sets a version.
        init(application, -1000, "-1");
    }

    public static Context getContext() {
        return appContext;
    }
}
