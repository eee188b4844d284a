/*
 * Collects performance timings for a web container page and labels them as one of several report
 * kinds. Callers chain the package-private setters, each returning this, to fill in the
 * measurements, then call one report method to set type and code. The class itself is
 * package-private, so only code in this package can build it. Unlike the container factories,
 * nothing here sets recordTime.
 */
package com.sankuai.titans.statistics.impl.performance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

class WebContainerPerformInfo extends BaseInfo {

    /**
     * An int rather than a boolean, so it is serialized as a number; the setter stores any value
     * passed.
     */
    @SerializedName("isTitansInited")
    @Expose
    public int isTitansInited;

    @SerializedName("titansVersion")
    @Expose
    public String titansVersion;

    @SerializedName("netLoad")
    @Expose
    public long netLoad;

    @SerializedName("kernel")
    @Expose
    public String kernel;

    @SerializedName("globalInitTime")
    @Expose
    public long globalInitTime;

    @SerializedName("nativeCreateTime")
    @Expose
    public long nativeCreateTime;

    @SerializedName("webViewCreateTime")
    @Expose
    public long webViewCreateTime;

    @SerializedName("webViewEnvInitTime")
    @Expose
    public long webViewEnvInitTime;

    @SerializedName("handleUrlTime")
    @Expose
    public long handleUrlTime;

    /**
     * 首次网络请求时间
     */
    WebContainerPerformInfo reportPageLoad() {
        // Report methods only overwrite type and code on this same instance. Calling two of them
        // leaves the labels of the last one, and the timing fields stay as they were.
        type = "PageLoad";
        code = "22010";
        return this;
    }

    /**
     * 页面加载
     */
    WebContainerPerformInfo reportFullPageLoad() {
        type = "FullPageLoad";
        code = "22020";
        return this;
    }

    /**
     * 页面可见
     */
    WebContainerPerformInfo reportRenderPageLoad() {
        type = "PageLoadFSP";
        code = "22030";
        return this;
    }

    /**
     * 页面渲染完成
     */
    WebContainerPerformInfo reportRenderFullPageLoad() {
        type = "FullPageLoadFSP";
        code = "22040";
        return this;
    }

    /**
     * Native加载时间
     */
    WebContainerPerformInfo reportNativeLoad() {
        type = "NativeLoadTime";
        code = "22000";
        return this;
    }

    /**
     * Setters mutate and return this, so a reused instance carries earlier timings into the next
     * report unless each one is set again.
     */
    WebContainerPerformInfo setIsTitansInited(int init) {
        this.isTitansInited = init;
        return this;
    }

    WebContainerPerformInfo setTitansVersion(String version) {
        this.titansVersion = version;
        return this;
    }

    WebContainerPerformInfo setNetLoad(long netLoad) {
        this.netLoad = netLoad;
        return this;
    }

    WebContainerPerformInfo setKernel(String kernel) {
        this.kernel = kernel;
        return this;
    }

    WebContainerPerformInfo setGlobalInitTime(long time) {
        this.globalInitTime = time;
        return this;
    }

    WebContainerPerformInfo setNativeCreateTime(long time) {
        this.nativeCreateTime = time;
        return this;
    }

    WebContainerPerformInfo setWebViewCreateTime(long time) {
        this.webViewCreateTime = time;
        return this;
    }

    WebContainerPerformInfo setWebViewEnvInitTime(long time) {
        this.webViewEnvInitTime = time;
        return this;
    }

    WebContainerPerformInfo setHandleUrlTime(long time) {
        this.handleUrlTime = time;
        return this;
    }
}
