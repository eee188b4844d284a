/*
 * Holds a replaceable static DeviceInfoManager, which starts as a memberless default
 * implementation. setManager swaps it in and rejects null with a RuntimeException.
 */
package com.sankuai.ng.component.devicesdk.factory;

import com.sankuai.ng.component.devicesdk.common.DeviceInfoManager;

/**
 * DeviceInfoManager的工厂。
 */
public class DeviceInfoManagerFactory {

    private static DeviceInfoManager manager = new DefaultDeviceInfoManager();

    /**
     * 设置DeviceInfoManager, 不能为null。
     */
    public static void setManager(DeviceInfoManager manager) {
        // Rejecting null here keeps the static field non-null at all times.
        if (manager == null) {
            throw new RuntimeException("IDeviceInfoManager is null");
        } else {
            DeviceInfoManagerFactory.manager = manager;
        }
    }

    private static class DefaultDeviceInfoManager implements DeviceInfoManager {

    }
}
