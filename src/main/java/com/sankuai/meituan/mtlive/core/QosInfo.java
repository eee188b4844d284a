/*
 * Supplies the app, stream, business type and SDK version that LiveConfig's reporter forwards.
 */
package com.sankuai.meituan.mtlive.core;

public interface QosInfo {

    String getAppId();

    String getStreamName();

    int getBusinessType();

    String getSdkVersion();

}
