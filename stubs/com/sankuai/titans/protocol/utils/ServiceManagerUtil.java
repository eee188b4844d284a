// Stand-in for the web container's (Titans) protocol (the container is not in this build):
// where the running container leaves its service manager. No container runs in this build, so
// it stays null until one sets it.
package com.sankuai.titans.protocol.utils;

import com.sankuai.titans.protocol.services.IServiceManager;

public final class ServiceManagerUtil {

    private static volatile IServiceManager serviceManager;

    private ServiceManagerUtil() {
    }

    public static IServiceManager getServiceManager() {
        return serviceManager;
    }

    public static void setServiceManager(IServiceManager manager) {
        serviceManager = manager;
    }
}
