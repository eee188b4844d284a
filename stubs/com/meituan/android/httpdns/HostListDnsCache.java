// Stand-in for the vendor HTTP DNS SDK (not served here): caches the answers of the listed hosts; a null list caches none.
package com.meituan.android.httpdns;

import java.util.List;

public class HostListDnsCache implements DnsCache {

    private final List<String> hosts;

    public HostListDnsCache(List<String> hosts) {
        this.hosts = hosts;
    }

    @Override
    public boolean shouldCache(String host) {
        return hosts != null && hosts.contains(host);
    }
}
