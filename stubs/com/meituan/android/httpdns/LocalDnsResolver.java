// Stand-in for the vendor HTTP DNS SDK (not served here): resolves through the system resolver.
package com.meituan.android.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class LocalDnsResolver {

    public List<InetAddress> lookup(String host) throws UnknownHostException {
        if (host == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
