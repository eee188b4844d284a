/*
 * Static wrappers for TelephonyManager queries that all go through one MtTelephonyManager, created
 * lazily by Privacy.createTelephonyManager with the privacy-hook tag. Until the application is
 * available, each wrapper falls back instead of querying: an empty list for cell info, null for
 * cell location and service state, an empty string for identifiers and numbers, and no action for
 * the cell info update request.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PrivacyTelephonyUtils {

    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed instance from
     * the double-checked lock below.
     */
    private volatile static MtTelephonyManager telephonyManager = null;

    public static MtTelephonyManager getTelephonyManager() {
        if (telephonyManager == null) {
            synchronized (PrivacyTelephonyUtils.class) {
                if (telephonyManager == null) {
                    // Returns null without caching when the application is not set, so a later
                    // call tries again; once created, the instance is never cleared here.
                    if (SdkHolder.getApplication() == null) return null;
                    telephonyManager = Privacy.createTelephonyManager(SdkHolder.getApplication(), "privacy-hook");
                }
            }
        }
        return telephonyManager;
    }

    /**
     * Callers must check API 29 here, as with the other API levels marked below; when no manager
     * is available the request is skipped and the callback never runs.
     */
    @RequiresApi(29)
    public static void requestCellInfoUpdate2(TelephonyManager manager, @NonNull Executor executor, @NonNull TelephonyManager.CellInfoCallback callback) {
        // Each wrapper calls getTelephonyManager twice; since the instance is never reset once
        // set, the second call yields the same object that passed the check.
        if (getTelephonyManager() != null)
            getTelephonyManager().requestCellInfoUpdate(executor, callback);
    }

    public static List<CellInfo> getAllCellInfo2(TelephonyManager manager) {
        // The fallback is a new mutable empty list on each call.
        return getTelephonyManager() == null ? new ArrayList<>() : getTelephonyManager().getAllCellInfo();
    }

    public static CellLocation getCellLocation2(TelephonyManager manager) {
        return getTelephonyManager() == null ? null : getTelephonyManager().getCellLocation();
    }

    public static String getDeviceId2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getDeviceId();
    }


    @RequiresApi(23)
    public static String getDeviceIdForSlot(TelephonyManager manager, int n) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getDeviceId(n);
    }

    @RequiresApi(26)
    public static String getImei2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getImei();
    }

    public static String getLine1Number2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getLine1Number();
    }

    @RequiresApi(26)
    public static String getMeid2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getMeid();
    }

    public static String getSerial2() {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getSerial();
    }

    @RequiresApi(26)
    public static ServiceState getServiceState2(TelephonyManager manager) {
        return getTelephonyManager() == null ? null : getTelephonyManager().getServiceState();
    }

    public static String getSimOperator2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getSimOperator();
    }

    public static String getSimSerialNumber2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getSimSerialNumber();
    }

    public static String getSubscriberId2(TelephonyManager manager) {
        return getTelephonyManager() == null ? "" : getTelephonyManager().getSubscriberId();
    }
}
