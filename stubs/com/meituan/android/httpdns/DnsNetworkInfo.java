// Stand-in for the vendor HTTP DNS SDK (not served here): the current network as the resolver sees it.
package com.meituan.android.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DnsNetworkInfo {

    private final Context context;

    public DnsNetworkInfo(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        if (context == null) {
            return true;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return true;
        }
    }
}
