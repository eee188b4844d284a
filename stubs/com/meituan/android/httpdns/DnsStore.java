// Stand-in for the vendor HTTP DNS SDK (not served here): the store of resolved addresses, kept in memory by host.
package com.meituan.android.httpdns;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsStore {

    private final Map<String, List<InetAddress>> addresses = new ConcurrentHashMap<>();

    public List<InetAddress> get(String host) {
        return addresses.get(host);
    }

    public void put(String host, List<InetAddress> list) {
        if (host != null && list != null && !list.isEmpty()) {
            addresses.put(host, list);
        }
    }

    public void clear() {
        addresses.clear();
    }
}
