/*
 * Supplies a fixed default list of monitored module IDs and leaves the app key, reporter, logger,
 * storage and report switch to subclasses.
 */
package com.sankuai.ng.business.common.monitor.config;

import unnamed.ModuleType;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractMonitorConfig implements MonitorConfig {
    @Override
    public List<Integer> getModuleIds() {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        List<Integer> moduleIds = new ArrayList<>();
        moduleIds.add(ModuleType.ORDER_MAIN_MODULE.getCode());
        moduleIds.add(ModuleType.GROUP_COUPON_MODULE.getCode());
        moduleIds.add(ModuleType.MEMBER_PAY_MODULE.getCode());
        return moduleIds;
    }
}
