/*
 * Holds integer security settings: a security level, a login failure count, a lock duration and a
 * retry interval.
 */
package com.meituan.epassport.base.datastore;

public interface SecuritySettingsStore extends StoreLifecycle {

    int getSecurityLevel();

    void setSecurityLevel(int level);

    int getLoginFailCount();

    void setLoginFailCount(int loginFailCount);

    int getLockDuration();

    void setLockDuration(int lockDuration);

    int getRetryInterval();

    void setRetryInterval(int retryInterval);
}
