package com.android.meituan.multiprocess;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the bridge's services: a process key and the content provider address that serves it.
 */
public class IPCServiceRepository {
    private static final Map<String, String> services = new ConcurrentHashMap<>();

    public void addService(String processName, String providerUri) {
        services.put(processName, providerUri);
    }

    public static String get(String processName) {
        return services.get(processName);
    }
}
