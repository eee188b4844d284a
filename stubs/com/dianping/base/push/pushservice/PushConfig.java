// Stand-in for the push-service SDK's app settings (com.dianping.base.push.pushservice, not served
// here): the values the app hands the push service when it registers.
package com.dianping.base.push.pushservice;

public abstract class PushConfig {

    /** Whether the push service logs for debugging. */
    public abstract boolean isDebug();

    /** The device UUID. */
    public abstract String getUuid();

    /** The logged-in user's id. */
    public abstract String getUserId();

    /** The device id. */
    public abstract String getDeviceId();

    /** The app's distribution channel. */
    public abstract String getDistributionChannel();

    /** The app's version code. */
    public abstract int getAppVersionCode();

    /** The chosen city id. */
    public abstract int getCityId();

    /** The located city id. */
    public abstract int getLocateCityId();

    /** The platform type. */
    public abstract int getPlatformType();
}
