package com.sankuai.android.share.monitor;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;

/**
 * Reports outcomes of the SMS channel as share_sms_response with a fixed display name, and
 * inherits payload building and sending from ShareResultMonitor.
 */
public class SmsResultMonitor extends ShareResultMonitor {

    public SmsResultMonitor(ShareChannels.Channel2 channel, ShareBaseBean shareBean) {
        super(channel, shareBean);
    }

    @Override
    public String getEventName() {
        return "share_sms_response";
    }

    @Override
    String getDisplayName() {
        return "短信渠道渠道分享结果";
    }
}
