package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

/**
 * Result monitor for both Weixin channels. It reports share_wx_response and the friend display
 * name only when the channel is WEIXIN_FRIEDN; every other channel reports share_pyq_response with
 * the moments display name.
 */
public class WeixinResultMonitor extends ShareResultMonitor {

    public WeixinResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return (channel == ShareChannels.Channel2.WEIXIN_FRIEDN) ? "share_wx_response" : "share_pyq_response";
    }

    @Override
    String getDisplayName() {
        return (channel == ShareChannels.Channel2.WEIXIN_FRIEDN) ? "微信好友渠道分享结果" : "微信朋友圈渠道分享结果";
    }
}
