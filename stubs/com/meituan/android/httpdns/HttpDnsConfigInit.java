// Stand-in for the vendor HTTP DNS SDK (not served here, names as the callers use them): the configuration
// hook the app registers under "ConfigInit"; the stand-in reads nothing from it.
package com.meituan.android.httpdns;

public interface HttpDnsConfigInit {
}
