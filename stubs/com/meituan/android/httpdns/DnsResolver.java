// Stand-in for the vendor HTTP DNS SDK (not served here): asks the HTTP DNS requester when the network is up, else (or when it has no answer) the
// system resolver.
package com.meituan.android.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public class DnsResolver {

    private final DnsConfig dnsConfig;
    private final DnsNetworkInfo networkInfo;
    private final LocalDnsResolver localResolver;
    private final HttpDnsRequester requester;

    public DnsResolver(DnsConfig dnsConfig, DnsNetworkInfo networkInfo, LocalDnsResolver localResolver, HttpDnsRequester requester) {
        this.dnsConfig = dnsConfig;
        this.networkInfo = networkInfo;
        this.localResolver = localResolver;
        this.requester = requester;
    }

    public List<InetAddress> lookup(String host, boolean useHttpDns) throws UnknownHostException {
        if (useHttpDns && requester != null && (networkInfo == null || networkInfo.isConnected())) {
            List<InetAddress> list = requester.request(host);
            if (list != null && !list.isEmpty()) {
                log("httpdns " + host + " -> " + list);
                HttpDnsRecord.record(host, "httpdns", list);
                return list;
            }
        }
        List<InetAddress> list = localResolver.lookup(host);
        log("localdns " + host + " -> " + list);
        HttpDnsRecord.record(host, "localdns", list);
        return list;
    }

    private void log(String msg) {
        if (dnsConfig instanceof HttpDnsLogListener) {
            ((HttpDnsLogListener) dnsConfig).onLog(msg);
        }
    }
}
