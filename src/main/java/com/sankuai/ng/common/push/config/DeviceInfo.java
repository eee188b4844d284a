package com.sankuai.ng.common.push.config;

/**
 * The device and store a push report is about, supplied through PushConfig.getDeviceInfo().
 */
public interface DeviceInfo {
    public String getDeviceUuid();
    public long getPoiId();
    public long getAcctId();
    /** The server-synchronised time, in milliseconds. */
    public long getNtpTime();
}
