/*
 * Builds statistics records for the web container: failures such as cookie preset, initialization
 * and horn interception, plus start and URL-load counts. Each factory creates a fresh instance,
 * sets its own fixed type and code, stamps the current time in milliseconds and stores the version
 * as titansVersion. The failure factories also set message. ResponseFailInfo extends this class to
 * reuse titansVersion.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class WebContainerInfo extends BaseInfo {

    /**
     * 本地版本
     */
    @SerializedName("titansVersion")
    @Expose
    public String titansVersion;

    /**
     * 加载webview预置Cookie失败
     *
     * @param version
     * @param errorMsg
     * @return
     */
    public static WebContainerInfo cookieFailure(String version, String errorMsg) {
        WebContainerInfo exception = new WebContainerInfo();
        exception.type = "WebPresetCookieFailure";
        exception.code = "12020";
        exception.recordTime = System.currentTimeMillis();
        exception.titansVersion = version;
        exception.message = errorMsg;
        return exception;
    }

    /**
     * webview初始化失败
     *
     * @param version
     * @param throwable
     * @return
     */
    public static WebContainerInfo webInitFailure(String version, Throwable throwable) {
        // message holds the full stack trace text from Android's Log rather than only the
        // exception's own message.
        WebContainerInfo exception = new WebContainerInfo();
        exception.type = "WebInitialFailure";
        exception.code = "12340";
        exception.recordTime = System.currentTimeMillis();
        exception.titansVersion = version;
        exception.message = Log.getStackTraceString(throwable);
        return exception;
    }

    /**
     * horn webview拦截解析异常
     *
     * @param version
     * @param message
     * @return
     */
    public static WebContainerInfo hornWebViewFailure(String version, String message) {
        // message is stored exactly as passed; no throwable is taken here, unlike webInitFailure.
        WebContainerInfo exception = new WebContainerInfo();
        exception.type = "HornWebviewFailure";
        exception.code = "12290";
        exception.recordTime = System.currentTimeMillis();
        exception.titansVersion = version;
        exception.message = message;
        return exception;
    }

    /**
     * webview初始开发者需求埋点
     *
     * @param version
     * @return
     */
    public static WebContainerInfo webCreateStart(String version) {
        // Count-style record: message is left unset, so it keeps whatever default BaseInfo gives
        // it.
        WebContainerInfo create = new WebContainerInfo();
        create.type = "WebInitialStart";
        create.code = "32080";
        create.recordTime = System.currentTimeMillis();
        create.titansVersion = version;
        return create;
    }

    /**
     * webview加载URL数开发者需求埋点
     *
     * @param version
     */
    public static WebContainerInfo webLoadURL(String version) {
        // Same shape as webCreateStart, differing only in type and code.
        WebContainerInfo loadURL = new WebContainerInfo();
        loadURL.type = "WebLoadURL";
        loadURL.code = "32000";
        loadURL.recordTime = System.currentTimeMillis();
        loadURL.titansVersion = version;
        return loadURL;
    }
}
