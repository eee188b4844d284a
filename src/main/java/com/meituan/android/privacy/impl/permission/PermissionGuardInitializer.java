/*
 * Sets up the privacy permission components once per process. It stores the policy page config on
 * the shared guard, initialises configuration, and installs the config provider. It then registers
 * the activity lifecycle and tracker callbacks and gives the monitor a history bound to the
 * guard's context.
 */
package com.meituan.android.privacy.impl.permission;

import android.app.Application;

import com.meituan.android.privacy.histories.PrivacyHistory;
import com.meituan.android.privacy.impl.config.ConfigManager;
import com.meituan.android.privacy.impl.config.ConfigProvider;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.config.ConfigRegistry;
import com.meituan.android.privacy.interfaces.monitor.PrivacyMonitor;

import unnamed.AppInitializer;
import unnamed.InitListener;
import unnamed.PolicyPageConfig;

/**
 * 功能描述：初始化入口，只执行一次
 */
public class PermissionGuardInitializer {

    private static boolean initialized = false;

    public static void init(Application application, PolicyPageConfig initConfig) {
        // Repeat calls return at once. The flag is set only after every step below finishes, so a
        // call that throws partway leaves it false and a later call runs all steps again.
        if (initialized) return;
        PermissionGuard.Holder.INSTANCE.setInitConfig(initConfig);
        ConfigManager.getInstance(application).init();
        AppInitializer.init(application, new InitListener() {
        });
        ConfigRegistry.provider = ConfigProvider.create();
        PermissionGuardLifecycle.getInstance().register(application);
        ActivityTracker.getInstance().register(application);
        PrivacyMonitor.history = PrivacyHistory.getInstance(PermissionGuard.Holder.INSTANCE.getContext(application));
        initialized = true;
    }
}
