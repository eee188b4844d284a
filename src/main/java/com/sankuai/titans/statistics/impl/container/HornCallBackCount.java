/*
 * Builds statistics records for horn callbacks. Each public factory passes its own code to one
 * private builder, which sets the type HornCallbackCount, the current time in milliseconds and the
 * version, kept under the JSON key version.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class HornCallBackCount extends BaseInfo {

    /**
     * 本地版本
     */
    @SerializedName("version")
    @Expose
    public String version;

    /**
     * horn webview拦截开发者需求埋点
     *
     * @param version
     * @return
     */
    public static HornCallBackCount hornWebViewCount(String version) {
        return getHornCallBackCount(version, "32041");
    }

    /**
     * horn 下发离线包配置开发者需求埋点
     */
    public static HornCallBackCount hornOfflineReportCount(String version) {
        return getHornCallBackCount(version, "32042");
    }

    /**
     * horn 下发离线包配置开发者需求埋点
     */
    public static HornCallBackCount hornOfflineCount(String version) {
        return getHornCallBackCount(version, "32040");
    }

    /**
     * Takes version before code, the reverse of the HornParseException builder, so swapped
     * arguments would still compile.
     */
    private static HornCallBackCount getHornCallBackCount(String version, String code) {
        HornCallBackCount callBackCount = new HornCallBackCount();
        callBackCount.code = code;
        callBackCount.type = "HornCallbackCount";
        callBackCount.recordTime = System.currentTimeMillis();
        callBackCount.version = version;
        return callBackCount;
    }
}
