// Stand-in for the vendor HTTP DNS SDK (not served here): whether the HTTP DNS server is asked before the system resolver.
package com.meituan.android.httpdns;

public interface DnsStrategy {
    boolean useHttpDns(String host);
}
