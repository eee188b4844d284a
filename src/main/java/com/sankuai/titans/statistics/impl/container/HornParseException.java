/*
 * Builds statistics records for failures to parse horn content, adding the version and the horn
 * key to the BaseInfo fields. Each public factory supplies its own code and forwards to one
 * private builder. That builder fills in the type, the time, the version, the key and the error
 * text, which goes into message.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class HornParseException extends BaseInfo {
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("hornKey")
    @Expose
    public String hornKey;

    /**
     * 版本降级 horn含有其他属性 horn下发内容解析异常
     *
     * @param version
     * @param hornKey
     * @param errorMsg
     */
    public static HornParseException hornWebViewParseException(String version, String hornKey, String errorMsg) {
        return getHornParseException("12331", version, hornKey, errorMsg);
    }

    /**
     * horn 配置离线包模块开关信息 horn下发内容解析异常
     *
     * @param version
     * @param hornKey
     * @param errorMsg
     * @return
     */
    public static HornParseException hornOfflineParseException(String version, String hornKey, String errorMsg) {
        return getHornParseException("12330", version, hornKey, errorMsg);
    }

    /**
     * offline上报hornkey解析异常
     *
     * @param version
     * @param hornKey
     * @param errorMsg
     * @return
     */
    public static HornParseException hornOfflineReportParseException(String version, String hornKey, String errorMsg) {
        return getHornParseException("12332", version, hornKey, errorMsg);
    }

    /**
     * Code comes first here, unlike the HornCallBackCount builder. errorMsg goes into the
     * inherited message field, and recordTime is the wall-clock time in milliseconds at creation.
     */
    private static HornParseException getHornParseException(String code, String version, String hornKey, String errorMsg) {
        HornParseException horn = new HornParseException();
        horn.code = code;
        horn.type = "HornParseException";
        horn.recordTime = System.currentTimeMillis();
        horn.version = version;
        horn.hornKey = hornKey;
        horn.message = errorMsg;
        return horn;
    }
}
