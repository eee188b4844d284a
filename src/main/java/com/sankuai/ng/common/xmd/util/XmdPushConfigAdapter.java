package com.sankuai.ng.common.xmd.util;

import com.dianping.base.push.pushservice.PushConfig;
import com.sankuai.ng.common.xmd.config.XmdPushConfig;

public final class XmdPushConfigAdapter {

    /**
     * The anonymous PushConfig keeps a reference to config, not copies. Each call reads the
     * config's current value, so later changes to config are seen.
     */
    public static PushConfig createPushConfig(final XmdPushConfig config){
        return new PushConfig() {
            // Each method forwards to the config getter of the same name.
            @Override
            public boolean isDebug() {
                return config.isDebug();
            }

            @Override
            public String getUuid() {
                return config.getUuid();
            }

            @Override
            public String getUserId() {
                return config.getUserId();
            }

            @Override
            public String getDeviceId() {
                return config.getDeviceId();
            }

            @Override
            public String getDistributionChannel() {
                return config.getDistributionChannel();
            }

            @Override
            public int getAppVersionCode() {
                return config.getAppVersionCode();
            }

            @Override
            public int getCityId() {
                return config.getCityId();
            }

            @Override
            public int getLocateCityId() {
                return config.getLocateCityId();
            }

            @Override
            public int getPlatformType() {
                return config.getPlatformType();
            }
        };
    }
}
