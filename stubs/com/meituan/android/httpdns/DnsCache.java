// Stand-in for the vendor HTTP DNS SDK (not served here): decides which hosts' answers are kept in the store.
package com.meituan.android.httpdns;

public interface DnsCache {
    boolean shouldCache(String host);
}
