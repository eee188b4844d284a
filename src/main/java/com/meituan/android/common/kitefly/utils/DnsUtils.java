/*
 * Chooses a host name by DNS lookup: a preferred name that resolves is cached in a shared
 * concurrent map and returned, otherwise the fallback name is chosen; failures are never cached,
 * so each call retries them.
 */
package com.meituan.android.common.kitefly.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsUtils {
    /**
     * Only names that resolved are stored, so presence alone marks a cached success.
     */
    static Map<String, Boolean> map = new ConcurrentHashMap<>();

    /**
     * 获取可用的域名.
     *
     * @param hostName    preferred host name
     * @param defaultName fallback host name
     * @return HostName
     */
    public static String getHostNameWithDnsCheck(String hostName, String defaultName) {
        boolean result;
        if (map.containsKey(hostName)) {
            result = true;
        } else {
            result = isHostNameEnable(hostName);
            if (result) {
                map.put(hostName, result);
            } else {
                // If the fallback fails to resolve, the preferred name is not retried and the
                // fallback is returned.
                result = isHostNameEnable(defaultName) && isHostNameEnable(hostName);
            }
        }
        return result ? hostName : defaultName;
    }

    /**
     * 判断Hostname是否可用.
     *
     * @param hostName host name to resolve
     * @return Boolean
     */
    public static boolean isHostNameEnable(String hostName) {
        boolean result = false;
        try {
            InetAddress[] addressArray = InetAddress.getAllByName(hostName);
            if (addressArray.length > 0) {
                result = true;
            }
        } catch (UnknownHostException e) {

        }
        return result;
    }
}
