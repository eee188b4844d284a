/*
 * Base settings the host app supplies: context, app key and secret, device, user and tenant ids,
 * environment, debug flag and auth provider.
 */
package com.sankuai.mtrasdk;

import android.content.Context;

/**
 * sdk基础配置信息
 */
public interface SdkConfig {
    Context getContext();
    String getAppKey();
    String getAppSecret();
    String getDeviceId();
    Environment2 getEnvironment();
    boolean isDebug();
    String getUserId();
    String getTenantId();
    AuthProvider getAuthProvider();
}
