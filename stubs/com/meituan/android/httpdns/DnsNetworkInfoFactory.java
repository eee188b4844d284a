// Stand-in for the vendor HTTP DNS SDK (not served here): builds the network info for a context (which may be null).
package com.meituan.android.httpdns;

import android.content.Context;

public class DnsNetworkInfoFactory {

    public static DnsNetworkInfo create(Context context) {
        return new DnsNetworkInfo(context);
    }
}
