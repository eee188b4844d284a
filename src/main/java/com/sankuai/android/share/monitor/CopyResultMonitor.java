/*
 * Reports copy-channel outcomes under the event share_copy_response with a fixed display name, and
 * takes its payload building and sending from ShareResultMonitor.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class CopyResultMonitor extends ShareResultMonitor {

    public CopyResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return "share_copy_response";
    }

    @Override
    String getDisplayName() {
        return "复制渠道分享结果";
    }
}
