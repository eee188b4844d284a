/*
 * Reports outcomes of the password channel as share_password_response with a fixed display name,
 * and inherits payload building and sending from ShareResultMonitor.
 */
package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

public class PasswordResultMonitor extends ShareResultMonitor {

    public PasswordResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return "share_password_response";
    }

    @Override
    String getDisplayName() {
        return "口令渠道分享结果";
    }
}
