package com.meituan.android.privacy.interfaces.def;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The default MtTelephonyManager: passes each call on to the system TelephonyManager of the
 * context given, for the use {@code token}. A call the system refuses (no permission) or that the
 * device cannot answer gives the fallback the privacy hooks use: "" for strings, null for objects,
 * an empty list for cell info, 0 (unknown) for the network type.
 */
public class DefaultTelephonyManager implements MtTelephonyManager {
    private final Context context;
    private TelephonyManager telephonyManager;

    public DefaultTelephonyManager(Context context, String token) {
        this.context = context;
        try {
            this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDeviceId() {
        try {
            return telephonyManager == null ? "" : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getDeviceId(int slotIndex) {
        try {
            return telephonyManager == null ? "" : telephonyManager.getDeviceId(slotIndex);
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getImei() {
        try {
            return telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? "" : telephonyManager.getImei();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getMeid() {
        try {
            return telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? "" : telephonyManager.getMeid();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getSimSerialNumber() {
        try {
            return telephonyManager == null ? "" : telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getSubscriberId() {
        try {
            return telephonyManager == null ? "" : telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getSimOperator() {
        return telephonyManager == null ? "" : telephonyManager.getSimOperator();
    }

    @Override
    public String getLine1Number() {
        try {
            return telephonyManager == null ? "" : telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getNetworkOperatorName() {
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperatorName();
    }

    @Override
    public int getNetworkType() {
        try {
            return telephonyManager == null ? TelephonyManager.NETWORK_TYPE_UNKNOWN : telephonyManager.getNetworkType();
        } catch (SecurityException e) {
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    @Override
    public ServiceState getServiceState() {
        try {
            return telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? null : telephonyManager.getServiceState();
        } catch (SecurityException e) {
            return null;
        }
    }

    @Override
    public List<CellInfo> getAllCellInfo() {
        try {
            List<CellInfo> cells = telephonyManager == null ? null : telephonyManager.getAllCellInfo();
            return cells == null ? new ArrayList<CellInfo>() : cells;
        } catch (SecurityException e) {
            return new ArrayList<CellInfo>();
        }
    }

    @Override
    public CellLocation getCellLocation() {
        try {
            return telephonyManager == null ? null : telephonyManager.getCellLocation();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Without a system manager, or when the system refuses, the request is dropped and the callback
     * is never invoked.
     */
    @Override
    public void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback) {
        if (telephonyManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            telephonyManager.requestCellInfoUpdate(executor, callback);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSerial() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            return "";
        }
    }

    @Override
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
