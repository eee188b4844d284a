package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helpers of the operator one-key log-in SDK: error texts, the SIM subscription id, the device id,
 * the stored init config, the in-memory result cache and the operator table.
 */
public final class ExceptionMessages {

    /**
     * This build's choice: the SDK version reported to the server is stated nowhere else.
     */
    public static final int sdkVersion = 1;

    /**
     * Network operator code (MCC + MNC) to operator name.
     */
    public static final Map<String, String> operatorCodes = new HashMap<>();

    static {
        operatorCodes.put("46000", "CMCC");
        operatorCodes.put("46002", "CMCC");
        operatorCodes.put("46004", "CMCC");
        operatorCodes.put("46007", "CMCC");
        operatorCodes.put("46008", "CMCC");
        operatorCodes.put("46001", "CUCC");
        operatorCodes.put("46006", "CUCC");
        operatorCodes.put("46009", "CUCC");
        operatorCodes.put("46003", "CTCC");
        operatorCodes.put("46005", "CTCC");
        operatorCodes.put("46011", "CTCC");
    }

    /**
     * This build's choice of the preferences file name.
     */
    private static final String PREFS = "one_key_login";

    private static final Map<String, String> cache = new ConcurrentHashMap<>();

    private ExceptionMessages() {
    }

    public static String getMessage(Throwable e) {
        return e == null ? null : e.getClass().getName() + ": " + e.getMessage();
    }

    public static String toMessage(Throwable e) {
        return getMessage(e);
    }

    public static String getErrorMessage(Throwable e) {
        return getMessage(e);
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    /**
     * The default data subscription (SIM) id, or -1 when it cannot be read.
     */
    public static int getSubId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }

    /**
     * Suffix of the cached-token keys: the subscription id, as InitManager stores them.
     */
    public static String getSuffix() {
        return String.valueOf(getSubId());
    }

    private static SharedPreferences prefs() {
        Context context = AuthSdk.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * A random id made once and kept in the preferences.
     */
    public static synchronized String getDuid() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        String duid = prefs.getString("duid", null);
        if (duid == null) {
            duid = UUID.randomUUID().toString();
            prefs.edit().putString("duid", duid).apply();
        }
        return duid;
    }

    public static String readValue(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    public static void saveValue(String key, String value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getCache(String key) {
        return key == null ? null : cache.get(key);
    }

    /**
     * A null value removes the entry.
     */
    public static void putCache(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    /**
     * True when the active network is the mobile (cellular) one.
     */
    public static boolean isCellularEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when the phone's mobile-data switch is on (false when it cannot be read).
     */
    public static boolean isMobileDataEnabled(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager != null && manager.isDataEnabled();
        } catch (Exception e) {
            return false;
        }
    }
}
