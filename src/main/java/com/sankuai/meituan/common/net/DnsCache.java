/*
 * Keeps one process-wide map from host name to the last IP address text seen for it. The map is
 * filled as sockets connect and read back by callers that want a cached address. The single shared
 * instance is created lazily; recordAddress passes endpoints to cacheAddress, and getCachedAddress
 * reads the same concurrent map. resolveHost is a separate static helper that asks the resolver
 * directly and never touches the map.
 */
package com.sankuai.meituan.common.net;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Caches host name to IP address mappings of connected sockets.
 */
public class DnsCache {

    /**
     * Keys and values are never empty, and a later connect to the same host overwrites the earlier
     * entry, so only one address per host is kept.
     */
    private Map<String, String> hostAddresses =
            new ConcurrentHashMap<String, String>();
    private static volatile DnsCache instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    private static boolean isNullOrEmpty(CharSequence str) {
        return ((str == null) || (str.length() == 0));
    }

    private void cacheAddress(String host, String ipAddress) {
        if (!isNullOrEmpty(host) && !isNullOrEmpty(ipAddress)) {
            hostAddresses.put(host, ipAddress);
        }
    }

    void recordAddress(SocketAddress socketAddress) {
        if (socketAddress instanceof InetSocketAddress) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) socketAddress;
            if (inetSocketAddress.getAddress() != null) {
                cacheAddress(inetSocketAddress.getHostName(),
                        inetSocketAddress.getAddress().getHostAddress());
            }
        }
    }

    public String getCachedAddress(String host) {
        if (isNullOrEmpty(host)) {
            return null;
        }
        if (hostAddresses.containsKey(host)) {
            return hostAddresses.get(host);
        } else {
            return null;
        }
    }

    /**
     * Returns null, not an empty list, for an empty host or when the lookup throws
     * UnknownHostException.
     */
    public static List<String> resolveHost(String host) {
        if (isNullOrEmpty(host)) {
            return null;
        }
        try {
            List<String> ipAddresses = new ArrayList<String>();
            InetAddress[] addresses = InetAddress.getAllByName(host);
            for (InetAddress address : addresses) {
                String ipAddress = address.getHostAddress();
                if (!isNullOrEmpty(ipAddress)) {
                    ipAddresses.add(ipAddress);
                }
            }
            return ipAddresses;
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
