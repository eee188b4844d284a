package com.meituan.android.common.unionid.oneid.oaid.provider;

/**
 * The outcome of one OAID read: whether it worked, the id, the limit-ad-tracking flag and a
 * message, and, on Huawei devices, the HarmonyOS patch version.
 */
public class BaseResponse {
    public final boolean success;
    public final String oaid;
    public final boolean isLimitAdTrackingEnabled;
    public final String msg;
    public String harmonyOSVersion;

    public BaseResponse(boolean success, String oaid, boolean isLimitAdTrackingEnabled, String msg) {
        this.success = success;
        this.oaid = oaid;
        this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        this.msg = msg;
    }
}
