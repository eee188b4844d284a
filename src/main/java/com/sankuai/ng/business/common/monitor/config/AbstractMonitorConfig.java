package com.sankuai.ng.business.common.monitor.config;

import com.sankuai.ng.business.common.monitor.bean.manage.MonitorModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for monitor configs that turns on a fixed set of modules by default. Subclasses can
 * override getModuleIds to change the set.
 */
public abstract class AbstractMonitorConfig implements MonitorConfig {
    @Override
    public List<Integer> getModuleIds() {
        List<Integer> moduleIds = new ArrayList<>();
        moduleIds.add(MonitorModule.ORDER_MAIN_MODULE.getId());
        moduleIds.add(MonitorModule.GROUP_COUPON_MODULE.getId());
        moduleIds.add(MonitorModule.MEMBER_PAY_MODULE.getId());
        return moduleIds;
    }
}
