/*
 * Declares accessors for an app key and an integer app version.
 */
package com.meituan.epassport.base.sso;

public interface SsoConfig {
    String getAppKey();

    int getAppVersion();
}
