// Stand-in for the vendor HTTP DNS SDK (not served here): the default strategy. This build has no HTTP DNS server, so it always uses the system resolver.
package com.meituan.android.httpdns;

import android.content.Context;

public class DnsStrategyFactory {

    public static DnsStrategy create(Context context) {
        return new DnsStrategy() {
            @Override
            public boolean useHttpDns(String host) {
                return false;
            }
        };
    }
}
