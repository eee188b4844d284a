package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network check of the enhance layer's pages (WebPageController.isOffline).
 */
public final class NetworkState {

    private NetworkState() {
    }

    /**
     * Whether the offline check is switched off. This build holds no switch for it, so the check
     * always runs.
     */
    public static boolean isCheckDisabled() {
        return false;
    }

    /**
     * Whether the device has a connected network. A missing service or any failure gives false.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable e) {
            return false;
        }
    }
}
