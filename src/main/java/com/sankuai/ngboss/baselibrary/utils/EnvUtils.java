package com.sankuai.ngboss.baselibrary.utils;

import android.content.Context;

import com.sankuai.ng.common.env.AppEnv;
import com.sankuai.ng.common.env.EnvCenter;
import com.sankuai.ng.common.env.bean.EnvConfig;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * The app's environment switch: whether it is in use, and which environment the app runs against.
 */
public final class EnvUtils {

    private EnvUtils() {
    }

    /**
     * Whether the environment switch is in use: only builds that are not release builds honour a
     * chosen environment (EnvCenter).
     */
    public static boolean isEnabled() {
        return !RuntimeEnv.getInstance().isRelease();
    }

    /**
     * Whether the app runs against the environment named envKey (an {@link AppEnv} description,
     * such as "test"). The environment is the process's current one, whatever the context.
     */
    public static boolean matches(Context context, String envKey) {
        EnvConfig config = EnvCenter.getInstance().getCurrentEnvConfig();
        AppEnv appEnv = config == null ? null : config.appEnv;
        return appEnv != null && appEnv.getDesc().equals(envKey);
    }
}
