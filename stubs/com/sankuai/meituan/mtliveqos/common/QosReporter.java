// Stand-in for the live-QoS SDK's QosReporter (com.sankuai.meituan.mtliveqos.common, not served
// here): what the app tells the QoS reports about itself and the stream. Each value has a plain
// default, so an app reporter supplies only the values it knows.
package com.sankuai.meituan.mtliveqos.common;

public interface QosReporter {

    default String getAppId() {
        return null;
    }

    default String getStreamName() {
        return null;
    }

    default int getBusinessType() {
        return 0;
    }

    default String getSdkVersion() {
        return null;
    }

    default boolean isEnabled() {
        return false;
    }

    default boolean isDebugEnabled() {
        return false;
    }

    default String getStreamId() {
        return null;
    }

    default String getPlayerVersion() {
        return null;
    }

    default int getNetworkType() {
        return 0;
    }

    default String getDeviceId() {
        return null;
    }

    default boolean isSoftDecode() {
        return false;
    }
}
