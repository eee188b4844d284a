/*
 * Base for per-channel share result monitors: it holds the channel and share bean and sends
 * success, failure and cancel events to SkyeyeMonitor under the business name and the subclass's
 * event name. The outcome is added as a suffix, so a failure on share_wx_response goes out as
 * share_wx_response_fail. Failure and cancel pass the display name and a parameter map, while
 * success passes null as its last argument and builds no map.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.util.ShareBeanUtils;
import com.sankuai.android.share.util.ShareEventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享渠道结果监测类
 *
 */
public abstract class ShareResultMonitor extends BaseShareMonitor {

    protected ShareBaseBean shareBean;
    protected ShareChannels.Channel2 channel;

    public ShareResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        this.channel = channel;
        this.shareBean = shareBean;
    }


    /**
     * 上报成功
     */
    void reportSuccess() {
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(getBizName(), getEventName(), getEventName() + "_success", null);
    }

    /**
     * 上报失败
     */
    void reportFail(String pageName, int code, String message) {
        Map<String, Object> params = buildParams(pageName, code, message);
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(getBizName(), getEventName(), getEventName() + "_fail",
                getDisplayName(), params);
    }

    /**
     * 上报用户取消
     */
    void reportCancel(String pageName, int code, String message) {
        Map<String, Object> params = buildParams(pageName, code, message);
        com.sankuai.meituan.skyeye.library.core.SkyeyeMonitor.getInstance().reportEvent(getBizName(), getEventName(), getEventName() + "_cancel",
                getDisplayName(), params);
    }

    /**
     * @return display名
     */
    abstract String getDisplayName();


    /**
     * cid and main title come from the share bean, and shareType from the channel and bean
     * together. The code and message are wrapped in a MonitorErrorMsg under the error key.
     */
    Map<String, Object> buildParams(String pageName, int code, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", ShareBeanUtils.getCid(shareBean));
        params.put("shareType", ShareEventLogger.getShareType(channel, shareBean));
        params.put("pageName", pageName);
        params.put("mainTitle", ShareBeanUtils.getMainTitle(shareBean));
        MonitorErrorMsg errorMsg = new MonitorErrorMsg(code, message);
        params.put("error", errorMsg);
        return params;
    }

}
