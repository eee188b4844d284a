// Stand-in for the vendor HTTP DNS SDK (not served here): asks the HTTP DNS server. This build has no such server: it answers nothing (null), so the
// resolver falls back to the system resolver.
package com.meituan.android.httpdns;

import android.content.Context;

import java.net.InetAddress;
import java.util.List;

public class HttpDnsRequester {

    public HttpDnsRequester(Context context) {
    }

    public List<InetAddress> request(String host) {
        return null;
    }
}
