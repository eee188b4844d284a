package com.sankuai.ng.common.xmd.util;

import com.dianping.base.push.pushservice.h;
import com.sankuai.ng.common.xmd.config.XmdPushConfig;

public final class XmdPushConfigAdapter {

    /**
     * The anonymous h keeps a reference to config, not copies. Each call reads the config's
     * current value, so later changes to config are seen.
     */
    public static h createPushConfig(final XmdPushConfig config){
        return new h() {
            // Each single-letter method forwards to exactly one config getter. If h's methods are
            // renamed or reordered, this mapping must change with them.
            @Override
            public boolean a() {
                return config.isDebug();
            }

            @Override
            public String b() {
                return config.getUuid();
            }

            @Override
            public String c() {
                return config.getUserId();
            }

            @Override
            public String d() {
                return config.getDeviceId();
            }

            @Override
            public String e() {
                return config.getDistributionChannel();
            }

            @Override
            public int f() {
                return config.getAppVersionCode();
            }

            @Override
            public int g() {
                return config.getCityId();
            }

            @Override
            public int h() {
                return config.getLocateCityId();
            }

            @Override
            public int i() {
                return config.getPlatformType();
            }
        };
    }
}
