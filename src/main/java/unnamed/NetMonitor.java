/*
 * Reports whether the active network is available, using an application context stored by the
 * first init call. Any failure, including a call made before init, yields false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetMonitor {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(Context context) {
        // Only the first call sets the context; later calls are ignored.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        try {
            return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            LogUtils3.logThrowable("NetMonitor", e);
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(NetMonitor.appContext);
            // A null manager makes this call throw; the exception is caught below and false is
            // returned.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        } catch (Exception e) {
            LogUtils3.logThrowable("NetMonitor", e);
        }
        return result;
    }
}
