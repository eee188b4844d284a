// Stand-in for the vendor HTTP DNS SDK (not served here): settings that also receive the SDK's log lines.
package com.meituan.android.httpdns;

public interface HttpDnsLogListener extends DnsConfig {
    void onLog(String msg);
}
