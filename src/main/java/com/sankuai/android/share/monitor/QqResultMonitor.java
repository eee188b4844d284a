/*
 * Result monitor for both QQ channels. The event name and display name are those for
 * share_qq_response only when the channel is QQ; any other channel, null included, reports as
 * share_qqzone_response.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class QqResultMonitor extends ShareResultMonitor {

    public QqResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return (channel == ShareChannels.Channel2.QQ) ? "share_qq_response" : "share_qqzone_response";
    }

    @Override
    String getDisplayName() {
        return (channel == ShareChannels.Channel2.QQ) ? "QQ好友渠道分享结果" : "QQ空间渠道分享结果";
    }
}
