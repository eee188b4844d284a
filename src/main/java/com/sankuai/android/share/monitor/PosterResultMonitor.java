/*
 * Reports outcomes of the poster channel as share_poster_response with a fixed display name, and
 * inherits payload building and sending from ShareResultMonitor.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class PosterResultMonitor extends ShareResultMonitor {

    public PosterResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return "share_poster_response";
    }

    @Override
    String getDisplayName() {
        return "生成分享图渠道分享结果";
    }
}
