/*
 * Static entry points that hand the privacy framework its implementations. initPrivacy ignores the
 * provider it is given, runs PrivacyInitializer.init and returns HookResult.proceed(). The getters
 * return the singleton permission guard, the singleton permission info provider, or the permission
 * config looked up in ConfigManager.
 */
package com.meituan.android.privacy.aop;

import com.meituan.android.privacy.impl.PermissionInfoProviderImpl;
import com.meituan.android.privacy.impl.PrivacyInitializer;
import com.meituan.android.privacy.impl.config.ConfigManager;
import com.meituan.android.privacy.impl.permission.PermissionGuardImpl;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionInfoProvider;
import com.meituan.android.privacy.interfaces.PrivacyServiceProvider;
import com.meituan.android.privacy.interfaces.config.PermissionConfig;
import com.sankuai.waimai.manipulator.runtime.HookResult;

public class PrivacyHooks {

    public static HookResult<Void> initPrivacy(PrivacyServiceProvider provider) {
        PrivacyInitializer.init();
        return HookResult.proceed();
    }

    public static IPermissionGuard getPermissionGuard() {
        return PermissionGuardImpl.getInstance();
    }

    /**
     * The three arguments are passed unchanged to ConfigManager's singleton as the lookup key.
     */
    public static PermissionConfig getPermissionConfig(String requestMode, String permissionName, String methodSignature) {
        return ConfigManager.getInstance().getPermissionConfig(requestMode, permissionName, methodSignature);
    }

    public static PermissionInfoProvider getPrivacyProvider() {
        return PermissionInfoProviderImpl.getInstance();
    }
}
