/*
 * Reports outcomes of the more channel as share_more_response with a fixed display name, and
 * inherits payload building and sending from ShareResultMonitor.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class MoreResultMonitor extends ShareResultMonitor {

    public MoreResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return "share_more_response";
    }

    @Override
    String getDisplayName() {
        return "更多渠道分享结果";
    }
}
