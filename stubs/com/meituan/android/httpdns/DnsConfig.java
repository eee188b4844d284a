// Stand-in for the vendor HTTP DNS SDK (not served here): the DNS settings handed to a resolver.
package com.meituan.android.httpdns;

public interface DnsConfig {

    DnsConfig DEFAULT = new DnsConfig() {
    };
}
