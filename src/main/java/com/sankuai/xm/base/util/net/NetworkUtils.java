package com.sankuai.xm.base.util.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.xm.base.SdkConfig;
import com.sankuai.xm.base.service.DeviceInfo;

/**
 * The network state for the IM SDK. Calls without a context use the SDK's context.
 */
public final class NetworkUtils {
    /** No active network. */
    public static final int TYPE_NONE = -1;

    private static volatile DeviceInfo.DeviceInfoListener listener;
    private static volatile boolean receiverRegistered;

    private NetworkUtils() {
    }

    private static Context context() {
        return SdkConfig.getInstance().getContext();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return 1 when a network is connected, 0 when not.
     */
    public static int getNetworkState() {
        return isConnected() ? 1 : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return the active network's ConnectivityManager type, or {@link #TYPE_NONE}.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? TYPE_NONE : info.getType();
    }

    public static boolean isConnected() {
        return isNetworkAvailable(context());
    }

    public static boolean isWifi() {
        return getNetworkType(context()) == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return the active network's type name ("WIFI", "MOBILE"), with its subtype name when
     *         {@code withSubtype} is set; "" when there is none.
     */
    public static String getNetworkName(Context context, boolean withSubtype) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "";
        }
        String name = info.getTypeName();
        if (withSubtype && !TextUtils.isEmpty(info.getSubtypeName())) {
            name = name + "_" + info.getSubtypeName();
        }
        return name;
    }

    public static String getOperator() {
        Context context = context();
        if (context == null) {
            return "";
        }
        MtTelephonyManager tm = Privacy.createTelephonyManager(context, "xm-base");
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Sets the listener told the network name each time connectivity changes.
     */
    public static synchronized void setListener(DeviceInfo.DeviceInfoListener l) {
        listener = l;
        final Context context = context();
        if (l == null || receiverRegistered || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                DeviceInfo.DeviceInfoListener current = listener;
                if (current != null) {
                    current.onValue(getNetworkName(ctx, false));
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        receiverRegistered = true;
    }
}
