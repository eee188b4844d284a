// Stand-in for the vendor HTTP DNS SDK (not served here): answers from the store for cached hosts, else from the resolver.
package com.meituan.android.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class BaseHttpDns {

    protected final DnsConfig dnsConfig;
    protected final DnsStore store;
    protected final DnsResolver resolver;
    protected final DnsCache cache;
    protected final DnsStrategy strategy;

    public BaseHttpDns(DnsConfig dnsConfig, DnsStore store, DnsResolver resolver, DnsCache cache, DnsStrategy strategy) {
        this.dnsConfig = dnsConfig;
        this.store = store;
        this.resolver = resolver;
        this.cache = cache;
        this.strategy = strategy;
    }

    public List<InetAddress> resolve(String hostname) throws UnknownHostException {
        boolean cached = cache != null && cache.shouldCache(hostname);
        if (cached) {
            List<InetAddress> list = store.get(hostname);
            if (list != null) {
                return list;
            }
        }
        List<InetAddress> list = resolver.lookup(hostname, strategy != null && strategy.useHttpDns(hostname));
        if (cached) {
            store.put(hostname, list);
        }
        return list;
    }
}
